/*
 * Declares Room access for the MqttBaseMsgBean table. Inserts and updates replace any row that
 * collides on a key. Deletes can remove one row, every row, or rows below a detTime cutoff. Reads
 * fetch one row by id or all rows, highest id first.
 */
package com.pritenix.passenger.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;

import java.util.List;

@Dao
public abstract class MqttBaseMsgBeanDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(MqttBaseMsgBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(MqttBaseMsgBean... orderBeans);

    @Delete
    public abstract int delete(MqttBaseMsgBean bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(MqttBaseMsgBean bean);

    @Query("delete from MqttBaseMsgBean")
    public abstract int deleteAll();

    /**
     * Keeps rows whose detTime is equal to or greater than the argument. detTime is compared as
     * text, so "9" sorts after "10", and values need a fixed-width form to compare like numbers.
     */
    @Query("delete from MqttBaseMsgBean where `detTime` <?")
    public abstract int deleteNearDay30(String time);


    /**
     * Returns null when no row has this id.
     */
    @Query("select * from MqttBaseMsgBean where `id` =?")
    public abstract MqttBaseMsgBean queryById(long id);

    @Query("select * from MqttBaseMsgBean order by `id` DESC")
    public abstract List<MqttBaseMsgBean> queryAll();

}
