/*
 * Declares Room access for the TopicMsgBean table. Single or batch inserts replace rows that share
 * a key. Delete and update act on one row and return the count of rows affected. It can clear the
 * table, and reads one row by id or all rows by descending id.
 */
package com.pritenix.passenger.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pritenix.passenger.entity.TopicMsgBean;

import java.util.List;

@Dao
public abstract class TopicMsgBeanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long insert(TopicMsgBean bean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract long[] insertAll(TopicMsgBean... orderBeans);

    @Delete
    public abstract int delete(TopicMsgBean bean);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract int update(TopicMsgBean bean);

    @Query("delete from TopicMsgBean")
    public abstract int deleteAll();


    @Query("select * from TopicMsgBean where `id` =?")
    public abstract TopicMsgBean queryById(long id);

    @Query("select * from TopicMsgBean order by `id` DESC")
    public abstract List<TopicMsgBean> queryAll();

}
