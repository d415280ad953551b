/*
 * Declares Room access for the RecordingInfoBean table, where ord_time is used for lookups,
 * ordering and cutoffs. Besides whole-row writes, it sets order_status on the row matched by
 * ord_time and deletes rows whose ord_time is below a numeric cutoff. It selects recordings after
 * a time cutoff with a given status, by upload_status, or those with a given order_status and
 * upload_status 0, oldest first.
 */
package com.pritenix.passenger.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritenix.passenger.entity.RecordingInfoBean;

import java.util.List;

@Dao
public abstract class RecordingBeanDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(RecordingInfoBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(RecordingInfoBean... orderBeans);

    /**
     * Returns nothing, unlike the int-returning deletes in the sibling DAOs here, so callers
     * cannot learn whether a row was removed.
     */
    @Delete
    public abstract void delete(RecordingInfoBean bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(RecordingInfoBean bean);

    /**
     * The first argument is compared against ord_time, so callers must pass the recording's
     * ord_time value.
     */
    @Query("UPDATE RecordingInfoBean SET order_status = :orderStatus WHERE `ord_time`=:orderid")
    public abstract int updateOrderStatus(long orderid,int orderStatus);

    /**
     * ord_time is compared as a number here. With cutoff 1000, a row at 999 is deleted and a row
     * at 1000 is kept.
     */
    @Query("delete from RecordingInfoBean where `ord_time` <?")
    public abstract int deleteOut3Day(long time);


    @Query("select * from RecordingInfoBean where ord_time =?")
    public abstract List<RecordingInfoBean> queryByIds(long id);

    /**
     * Runs the same query as queryByIds but yields a single bean instead of a list.
     */
    @Query("select * from RecordingInfoBean where ord_time =?")
    public abstract RecordingInfoBean queryById(long id);

    @Query("select * from RecordingInfoBean order by `ord_time` DESC")
    public abstract List<RecordingInfoBean> queryAll();

    // Positional arguments are bound in parameter order: day3 first, then orderStatus
    @Query("select * from RecordingInfoBean where ord_time >? and order_status =? order by `ord_time` DESC")
    public abstract List<RecordingInfoBean> queryByOut3Day(long day3,int orderStatus);

    /**
     * Only recordings with upload_status 0 are returned, earliest ord_time first, so index 0 holds
     * the oldest pending one.
     */
    @Query("select * from RecordingInfoBean where order_status =? and upload_status =0 ORDER BY ord_time asc")
    public abstract List<RecordingInfoBean> queryNotUpList(int orderStatus);


    @Query("select * from RecordingInfoBean where upload_status =? order by `ord_time` DESC")
    public abstract List<RecordingInfoBean> queryByUploadState(int type);
}
