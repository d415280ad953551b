/*
 * Declares the Room queries for UserBean rows, and Room generates their implementation. Inserts
 * and updates replace a row they clash with, and delete matches by primary key. The phone and name
 * lookups return a single bean, or null when no row matches, while the list queries return a list
 * that may be empty.
 */
package com.pritenix.passenger.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritenix.passenger.entity.UserBean;

import java.util.List;

@Dao
public abstract class UserInfoBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(UserBean user);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(UserBean... users);

    @Delete
    public abstract int delete(UserBean user);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(UserBean user);

    @Query("select * from UserBean where `phone` =?")
    public abstract UserBean queryByPhone(String phone);

    @Query("select * from UserBean where `name` =?")
    public abstract UserBean queryByUserName(String userName);

    /**
     * Since this filters on a single id, the descending order only matters if several rows share
     * that id.
     */
    @Query("select * from UserBean where `id` =? order by `id` desc")
    public abstract List<UserBean> queryById(String id);

    /**
     * Rows with the most recent loginTime come first, compared as the stored values.
     */
    @Query("select * from UserBean order by `loginTime` desc")
    public abstract List<UserBean> queryAll();
}
