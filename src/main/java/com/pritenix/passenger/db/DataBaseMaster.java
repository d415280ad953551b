/*
 * Keeps one process-wide Room database for passenger data, built lazily from the application
 * context with a 1-to-2 migration, and exposes four DAO accessors.
 */
package com.pritenix.passenger.db;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pritenix.passenger.application.MyApplication;

/**
 * 主程序数据库
 */
public abstract class DataBaseMaster extends BaseDataBase {
    private static final String TAG = "DataBaseMaster";
    /**
     * Volatile so the unlocked null check in getInstance sees a fully built database once another
     * thread has published it.
     */
    private static volatile DataBaseMaster instance;
    private static final String DATABASE_NAME = "ecall_passenger.db";
    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, handed to the base class through getMaxSize.
     */
    private static final long MAX_SIZE = 100 * 1024 * 1024;

    /**
     * Adds isLoginSucces to UserBean with default 0 so existing rows satisfy NOT NULL; an
     * exception from the ALTER is printed and migrate still returns normally.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                database.execSQL("ALTER TABLE UserBean " +
                        " ADD COLUMN isLoginSucces INTEGER NOT NULL DEFAULT 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Double-checked locking means only the first caller builds the database and later calls skip
     * the lock; queries on it may run on the main thread.
     */
    public static DataBaseMaster getInstance() {
        if (instance == null) {
            synchronized (DataBaseMaster.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(MyApplication.getContext(),
                            DataBaseMaster.class,
                            DATABASE_NAME).allowMainThreadQueries().addMigrations(MIGRATION_1_2).build();
                }
            }
        }

        return instance;
    }

    public abstract UserInfoBeanDao getDriverInfoBeanDao();
    public abstract OrderBeanDao getOrderBeanDao();
    public abstract TopicMsgBeanDao getTopicMsgBeanDao();
    public abstract MqttBaseMsgBeanDao getMqttBaseMsgBeanDao();

    @Override
    protected long getMaxSize() {
        return MAX_SIZE;
    }
}
