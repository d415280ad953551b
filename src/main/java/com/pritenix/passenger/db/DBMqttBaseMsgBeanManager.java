/*
 * Singleton wrapper around the MQTT message DAO taken from DataBaseMaster, turning the DAO's row
 * ids and row counts into booleans and logging each result. insertOrUpdate chooses insert or
 * update by first looking the id up. insertAll, update, delete and deleteAll report success from
 * the DAO return values. deleteNearDay30 passes its date string straight through and returns the
 * count of removed rows.
 */
package com.pritenix.passenger.db;

import com.pritenix.passenger.mqtt.bean.MqttBaseMsgBean;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

public class DBMqttBaseMsgBeanManager {
    private static volatile DBMqttBaseMsgBeanManager instance;

    private DataBaseMaster dtabase = null;
    private MqttBaseMsgBeanDao beanDao = null;

    public DBMqttBaseMsgBeanManager() {
        dtabase = DataBaseMaster.getInstance();
        beanDao = dtabase.getMqttBaseMsgBeanDao();
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the lock ensures getInstance creates it at most once.
     */
    public static DBMqttBaseMsgBeanManager getInstance() {
        if (instance == null) {
            synchronized (DBMqttBaseMsgBeanManager.class) {
                if (instance == null) {
                    instance = new DBMqttBaseMsgBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only when an insert gives a positive row id or an update changes at least one
     * row; an update that changes no row returns 0 and so false.
     */
    public boolean insertOrUpdate(MqttBaseMsgBean beanInfo) {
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
        MqttBaseMsgBean isExists = beanDao.queryById(id);
        return null != isExists;
    }

    /**
     * A null or empty list returns false without calling the DAO; otherwise success needs one
     * returned id for each element, for example 5 messages and 5 ids.
     */
    public boolean insertAll(List<MqttBaseMsgBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        MqttBaseMsgBean[] beanArray = list.toArray(new MqttBaseMsgBean[0]);
        LogUtil.i("beanArray:" + GsonUtil.getInstance().toJson(beanArray));
        if (beanArray.length > 0) {
            long[] insertOk = beanDao.insertAll(beanArray);
            if (insertOk != null && insertOk.length == list.size()) {
                return true;
            }
        }
        return false;
    }

    public boolean update(MqttBaseMsgBean beanInfo) {
        long updateInt = beanDao.update(beanInfo);
        LogUtil.i("updateInt:" + updateInt);
        return updateInt > 0;
    }

    public MqttBaseMsgBean queryById(long id) {
        return beanDao.queryById(id);
    }

    public List<MqttBaseMsgBean> queryAll() {
        return beanDao.queryAll();
    }

    public boolean delete(MqttBaseMsgBean beanInfo) {
        return beanDao.delete(beanInfo) > 0;
    }
    //删除所有数据
    public boolean deleteAll() {
        // Also returns false when the table was already empty, because zero rows were removed.
        return beanDao.deleteAll() > 0;
    }

    public int deleteNearDay30(String date) {
        return beanDao.deleteNearDay30(date);
    }
}
