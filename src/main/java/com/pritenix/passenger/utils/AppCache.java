/*
 * Holds process-wide references as a singleton: an `ACache` built from the application on first
 * request, plus the running `MyService`, `LocationService` and `LocationHelperService`. The
 * service references are static fields written by their setters, and each getter returns null
 * until its setter has run. Instance creation and `ACache` creation both use double-checked
 * locking on `AppCache.class`.
 */
package com.pritenix.passenger.utils;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.service.LocationHelperService;
import com.pritenix.passenger.service.LocationService;
import com.pritenix.passenger.service.MyService;

public class AppCache {
    /**
     * Volatile and per-instance; built on the first call to `getACahce`.
     */
    private volatile ACache aCache = null;
    private static volatile AppCache appCache;
    /**
     * Static, so every caller sees the last service passed to `setService`.
     */
    private static MyService service;
    private static LocationService locationService;
    // 定位辅助服务
    private static LocationHelperService locationHelperService;

    /**
     * 单例
     */
    public static AppCache getInstance() {
        // Double-checked, so the lock is taken only while the instance does not exist yet.
        if (appCache == null) {
            synchronized (AppCache.class) {
                if (appCache == null) {
                    appCache = new AppCache();
                }
            }
        }
        return appCache;
    }

    /**
     * 初始化
     */
    public void init() {

    }

    public ACache getACahce() {
        if (aCache == null) {
            // Locks on the same class monitor as `getInstance`, so both lazy creations share one
            // lock.
            synchronized (AppCache.class) {
                if (aCache == null) {
                    aCache = ACache.get(MyApplication.getApplication());
                }
            }
        }
        return aCache;
    }

    public MyService getService() {
        if (service == null) {
            return null;
        } else {
            return service;
        }
    }

    public void setService(MyService mservice) {
        service = mservice;
    }

    public LocationService getLocationService() {
        if (locationService == null) {
            return null;
        } else {
            return locationService;
        }
    }

    public void setLocationService(LocationService locationService) {
        // Writes the static field through `this`, so the value is shared process-wide and not per
        // instance.
        this.locationService = locationService;
    }

    /**
     * 获取定位辅助服务
     */
    public LocationHelperService getLocationHelperService() {
        if (locationHelperService == null) {
            return null;
        } else {
            return locationHelperService;
        }
    }

    /**
     * 设置定位辅助服务
     */
    public void setLocationHelperService(LocationHelperService locationHelperService) {
        this.locationHelperService = locationHelperService;
    }

}
