/*
 * Singleton wrapper around the order DAO from DataBaseMaster that turns DAO row ids and counts
 * into booleans and logs each write. Writes go through insertOrUpdate (insert or update chosen by
 * an id lookup), insertAll and full-row update. The targeted updateOrderStatus and updateMileage
 * change a single field of the order with the given id. Reads pass through by id, type or status,
 * and updateReturnBean writes a row and then reads it back.
 */
package com.pritenix.passenger.db;

import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

public class DBOrderBeanManager {
    private static volatile DBOrderBeanManager instance;

    private DataBaseMaster dtabase = null;
    private OrderBeanDao orderBeanDao = null;

    public DBOrderBeanManager() {
        dtabase = DataBaseMaster.getInstance();
        orderBeanDao = dtabase.getOrderBeanDao();
    }

    /**
     * Double-checked locking on the volatile field, so concurrent first calls still share one
     * instance.
     */
    public static DBOrderBeanManager getInstance() {
        if (instance == null) {
            synchronized (DBOrderBeanManager.class) {
                if (instance == null) {
                    instance = new DBOrderBeanManager();
                }
            }
        }
        return instance;
    }

    /**
     * The existence check and the write are separate DAO calls; the result is true only for a
     * positive insert row id or a nonzero update count.
     */
    public boolean insertOrUpdate(OrderBean beanInfo) {
        boolean isExists = queryExists(beanInfo.getId());
        LogUtil.i("isExists:" + isExists);
        if (!isExists) {
            long insertOk = orderBeanDao.insert(beanInfo);//插入
            LogUtil.i("insertOk:" + insertOk);
            if (insertOk > 0) {
                return true;
            }
        } else {
            int isUpdateNum = orderBeanDao.update(beanInfo);
            LogUtil.i("isUpdateNum:" + isUpdateNum);
            return isUpdateNum > 0;
        }
        return false;
    }

    public boolean queryExists(long id) {
        OrderBean isExists = orderBeanDao.queryById(id);
        return null != isExists;
    }

    /**
     * A null or empty list returns false before any DAO call; success needs one id per input
     * element, so 3 orders must give 3 ids.
     */
    public boolean insertAll(List<OrderBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        OrderBean[] beanArray = list.toArray(new OrderBean[0]);
        LogUtil.i("beanArray:" + GsonUtil.getInstance().toJson(beanArray));
        if (beanArray.length > 0) {
            long[] insertOk = orderBeanDao.insertAll(beanArray);
            if (insertOk != null && insertOk.length == list.size()) {
                return true;
            }
        }
        return false;
    }

    public boolean update(OrderBean beanInfo) {
        long updateInt = orderBeanDao.update(beanInfo);
        LogUtil.i("updateInt:" + updateInt);
        return updateInt > 0;
    }

    /**
     * Returns false when no order has this id, because the DAO then reports zero changed rows.
     */
    public boolean updateOrderStatus(long id, int orderStatus) {
        long updateInt = orderBeanDao.updateOrderStatus(id, orderStatus);
        LogUtil.i("更新订单状态 updateInt:" + updateInt + " orderStatus:" + orderStatus);
        return updateInt > 0;
    }

    public boolean updateMileage(long id, double mileage) {
        long updateInt = orderBeanDao.updateMileage(id, mileage);
        LogUtil.i("更新里程 updateInt:" + updateInt + " mileage:" + mileage);
        return updateInt > 0;
    }

    /**
     * Returns the row as stored after the update, read again by the bean's id, or null when the
     * update changed nothing.
     */
    public OrderBean updateReturnBean(OrderBean beanInfo) {
        long updateInt = orderBeanDao.update(beanInfo);
        LogUtil.i("updateInt:" + updateInt);
        if (updateInt > 0) {
            return orderBeanDao.queryById(beanInfo.getId());
        }
        return null;
    }

    public OrderBean queryById(long id) {
        return orderBeanDao.queryById(id);
    }

    public List<OrderBean> queryByIds(long id) {
        return orderBeanDao.queryByIds(id);
    }

    public List<OrderBean> queryByType(String type) {
        return orderBeanDao.queryByType(type);
    }

    public List<OrderBean> queryByOrderStatus(int orderStatus) {
        return orderBeanDao.queryByOrderStatus(orderStatus);
    }

    public List<OrderBean> queryAll() {
        return orderBeanDao.queryAll();
    }

    public boolean delete(OrderBean beanInfo) {
        int deleteInt = orderBeanDao.delete(beanInfo);
        LogUtil.i("deleteInt:" + deleteInt);
        return deleteInt > 0;
    }

    /**
     * Returns how many orders were removed; the date string goes to the DAO unchanged.
     */
    public int deleteNearDay30(String date) {
        return orderBeanDao.deleteNearDay30(date);
    }
}
