/*
 * Declares Room access for the OrderBean table, keyed by order_id. Besides whole-row insert,
 * replace, delete and update, it sets order_status or mileage for one order and deletes rows by an
 * order_ord_time cutoff. It looks orders up by id, kind type or status, and list results run from
 * the highest order_id down.
 */
package com.pritenix.passenger.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritenix.passenger.entity.OrderBean;

import java.util.List;

@Dao
public abstract class OrderBeanDao {


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(OrderBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(OrderBean... orderBeans);

    @Delete
    public abstract int delete(OrderBean bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(OrderBean bean);

    /**
     * Changes only order_status on the row whose order_id matches. Returns the number of rows
     * changed, which is 0 when no order has that id.
     */
    @Query("UPDATE OrderBean SET order_status = :orderStatus WHERE `order_id`=:orderid")
    public abstract int updateOrderStatus(long orderid,int orderStatus);

    /**
     * Overwrites mileage alone and leaves every other column of the order untouched.
     */
    @Query("UPDATE OrderBean SET mileage = :mileage WHERE `order_id`=:orderid")
    public abstract int updateMileage(long orderid,double mileage);

    /**
     * Removes orders whose order_ord_time sorts below the given string under text comparison.
     */
    @Query("delete from OrderBean where `order_ord_time` <?")
    public abstract int deleteNearDay30(String time);


    /**
     * Same SQL as queryById, but every matching row is returned in a list, which is empty when
     * none match.
     */
    @Query("select * from OrderBean where order_id =?")
    public abstract List<OrderBean> queryByIds(long id);

    @Query("select * from OrderBean where order_id =?")
    public abstract OrderBean queryById(long id);

    @Query("select * from OrderBean order by `order_id` DESC")
    public abstract List<OrderBean> queryAll();

    @Query("select * from OrderBean where order_kind_type =? order by `order_id` DESC")
    public abstract List<OrderBean> queryByType(String type);


    @Query("select * from OrderBean where order_status =? order by `order_id` DESC")
    public abstract List<OrderBean> queryByOrderStatus(int ordStatus);
}
