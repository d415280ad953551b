/*
 * Singleton wrapper around the user DAO, which DataBaseMaster returns from getDriverInfoBeanDao,
 * turning its row ids and counts into booleans. Unlike the other managers, insertOrUpdate chooses
 * between insert and update by looking the user up by name, not by id. Lookups by phone, by id
 * string and for all rows pass straight through to the DAO.
 */
package com.pritenix.passenger.db;

import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

public class DBUserInfoBeanManager {
    private static volatile DBUserInfoBeanManager instance;

    private DataBaseMaster dtabase = null;
    private UserInfoBeanDao userInfoBeanDao = null;

    public DBUserInfoBeanManager() {
        dtabase = DataBaseMaster.getInstance();
        userInfoBeanDao = dtabase.getDriverInfoBeanDao();
    }

    /**
     * Double-checked locking on the volatile field, so getInstance builds one shared instance even
     * when first called from several threads.
     */
    public static DBUserInfoBeanManager getInstance() {
        if (instance == null) {
            synchronized (DBUserInfoBeanManager.class) {
                if (instance == null) {
                    instance = new DBUserInfoBeanManager();
                }
            }
        }
        return instance;
    }

    public boolean insertOrUpdate(UserBean beanInfo) {
        // A name that is not yet stored takes the insert path and a stored one takes the update
        // path; the result is true only for a positive row id or a nonzero update count.
        boolean isExists = queryExists(beanInfo.getName());
        LogUtil.i("isExists:" + isExists);
        if (!isExists) {
            long insertOk = userInfoBeanDao.insert(beanInfo);//插入
            LogUtil.i("insertOk:" + insertOk);
            if (insertOk > 0) {
                return true;
            }
        } else {
            int isUpdateNum = userInfoBeanDao.update(beanInfo);
            LogUtil.i("isUpdateNum:" + isUpdateNum);
            return isUpdateNum > 0;
        }
        return false;
    }

    public UserBean queryByPhone(String phone) {
        return userInfoBeanDao.queryByPhone(phone);
    }

    public boolean queryExists(String name) {
        UserBean user = userInfoBeanDao.queryByUserName(name);
        return null != user;
    }

    /**
     * A null or empty list returns false without calling the DAO; success needs as many returned
     * ids as there are users in the list.
     */
    public boolean insertAll(List<UserBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        UserBean[] beanArray = list.toArray(new UserBean[0]);
        LogUtil.i("beanArray:" + GsonUtil.getInstance().toJson(beanArray));
        if (beanArray.length > 0) {
            long[] insertOk = userInfoBeanDao.insertAll(beanArray);
            if (insertOk != null && insertOk.length == list.size()) {
                return true;
            }
        }
        return false;
    }

    public boolean update(UserBean beanInfo) {
        long updateInt = userInfoBeanDao.update(beanInfo);
        LogUtil.i("updateInt:" + updateInt);
        return updateInt > 0;
    }

    /**
     * Takes the id as a string and can return several users; the list comes from the DAO
     * unchanged.
     */
    public List<UserBean> queryById(String user_Id) {
        return userInfoBeanDao.queryById(user_Id);
    }

    public List<UserBean> queryAll() {
        return userInfoBeanDao.queryAll();
    }

    /**
     * Returns true only when the DAO reports at least one deleted row.
     */
    public boolean delete(UserBean beanInfo) {
        long deleteNum = userInfoBeanDao.delete(beanInfo);
        LogUtil.i("deleteNum:" + deleteNum);
        return deleteNum > 0;
    }
}
