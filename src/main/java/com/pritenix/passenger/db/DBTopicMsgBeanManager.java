/*
 * Singleton wrapper around the topic message DAO from DataBaseMaster that turns DAO results into
 * booleans. insertOrUpdate chooses insert or update after looking the id up, and insertAll inserts
 * a whole list in one DAO call. The remaining methods pass reads and deletes straight to the DAO.
 */
package com.pritenix.passenger.db;

import com.pritenix.passenger.entity.TopicMsgBean;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

public class DBTopicMsgBeanManager {
    private static volatile DBTopicMsgBeanManager instance;

    private DataBaseMaster dtabase = null;
    private TopicMsgBeanDao beanDao = null;

    public DBTopicMsgBeanManager() {
        dtabase = DataBaseMaster.getInstance();
        beanDao = dtabase.getTopicMsgBeanDao();
    }

    /**
     * Double-checked locking on the volatile field gives one shared instance across threads.
     */
    public static DBTopicMsgBeanManager getInstance() {
        if (instance == null) {
            synchronized (DBTopicMsgBeanManager.class) {
                if (instance == null) {
                    instance = new DBTopicMsgBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only for a positive insert row id or at least one updated row; any other
     * outcome returns false.
     */
    public boolean insertOrUpdate(TopicMsgBean beanInfo) {
        boolean isExists = queryExists(beanInfo.getId());
        LogUtil.i("isExists:" + isExists);
        if (!isExists) {
            long insertOk = beanDao.insert(beanInfo);//插入
            LogUtil.i("insertOk:" + insertOk);
            if (insertOk > 0) {
                return true;
            }
        } else {
            int isUpdateNum = beanDao.update(beanInfo);
            LogUtil.i("isUpdateNum:" + isUpdateNum);
            return isUpdateNum > 0;
        }
        return false;
    }

    public boolean queryExists(long id) {
        TopicMsgBean isExists = beanDao.queryById(id);
        return null != isExists;
    }

    /**
     * A null or empty list returns false; otherwise the call succeeds only when the DAO returns
     * one id per element, so 4 beans need 4 ids.
     */
    public boolean insertAll(List<TopicMsgBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        TopicMsgBean[] beanArray = list.toArray(new TopicMsgBean[0]);
        LogUtil.i("beanArray:" + GsonUtil.getInstance().toJson(beanArray));
        if (beanArray.length > 0) {
            long[] insertOk = beanDao.insertAll(beanArray);
            if (insertOk != null && insertOk.length == list.size()) {
                return true;
            }
        }
        return false;
    }

    public boolean update(TopicMsgBean beanInfo) {
        long updateInt = beanDao.update(beanInfo);
        LogUtil.i("updateInt:" + updateInt);
        return updateInt > 0;
    }

    public TopicMsgBean queryById(long id) {
        return beanDao.queryById(id);
    }

    public List<TopicMsgBean> queryAll() {
        return beanDao.queryAll();
    }

    /**
     * Returns false when the DAO removed no matching row.
     */
    public boolean delete(TopicMsgBean beanInfo) {
        int deleteNum = beanDao.delete(beanInfo);
        return deleteNum > 0;
    }

    //删除所有数据
    public boolean deleteAll() {
        // On a table that is already empty this returns false, even though nothing failed.
        int deleteNum = beanDao.deleteAll();
        return deleteNum > 0;
    }
}
