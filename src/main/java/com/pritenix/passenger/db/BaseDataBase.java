/*
 * Room database base class: straight after Room's own init, it opens the writable database and
 * caps its size at the subclass's getMaxSize(), logging a warning when SQLite applies a different
 * limit.
 */
package com.pritenix.passenger.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.pritenix.passenger.utils.LogUtil;

public abstract class BaseDataBase extends RoomDatabase {
    private static final String TAG = "BaseDataBase";


    @Override
    public void init(DatabaseConfiguration configuration) {
        super.init(configuration);
        final long maxSize = getMaxSize();
        final long size =
                getOpenHelper().getWritableDatabase().setMaximumSize(maxSize);
        // SQLite rounds the limit up to whole pages: with 4096-byte pages, 10000 becomes 12288,
        // and that mismatch logs this warning.
        if (size != maxSize) {
            LogUtil.w(TAG, "init: fail to set max size - " + maxSize + ", new max size - " + size);
        }
    }

    protected abstract long getMaxSize();

}
