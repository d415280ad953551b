/*
 * Keeps the passenger app's small persisted settings and recent-use data behind one shared
 * instance, writing them through an SPUtil opened on SPNAME, mostly as JSON built by GsonUtil.
 * Some values are also held in memory: the location, address-tip, city and city-line lists and the
 * current order sit in static fields, and the map type and key beans sit in per-instance caches,
 * each filled from storage on first read. List adders put the newest entry first, move a repeat to
 * the front and trim to a fixed length. Order and login clean-up also post EventBus events, send a
 * location heartbeat and disconnect MQTT. A countdown record lives in its own SharedPreferences
 * file rather than in SPNAME.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.help.Tip;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.CityLineSearchBean;
import com.pritenix.passenger.entity.CouponDateMarkBean;
import com.pritenix.passenger.entity.LocationInfoBean;
import com.pritenix.passenger.entity.MapKeyInfoBean;
import com.pritenix.passenger.entity.MapTypeBean;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.SystemParamsBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.mqtt.APIMqtt;
import com.pritenix.passenger.mqtt.MqttUtil;
import com.pritenix.passenger.receiver.MyReceiver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * 获取和设置SharedPreferences数据
 */
public class SPManager {
    /**
     * Name of a second preferences file, used only by setLastCountTimestamp and
     * clearLastCountTimestamp through Android's SharedPreferences directly, not through sdspUtil.
     */
    public static final String SHARED_PREFERENCES_FILE = "CountDownTextView";
    /**
     * 当前时间的时间戳
     */
    public static final String SHARED_PREFERENCES_FIELD_TIME = "last_count_time";
    /**
     * 最后的结束时间的时间戳
     */
    public static final String SHARED_PREFERENCES_FIELD_TIMESTAMP = "last_count_timestamp";
    /**
     * 时间间隔
     */
    public static final String SHARED_PREFERENCES_FIELD_INTERVAL = "count_interval";
    /**
     * 倒计时还是正计时
     */
    public static final String SHARED_PREFERENCES_FIELD_COUNTDOWN = "is_countdown";
    /**
     * BuildConfig中 build Type
     */
    private static final String BUILD_TYPE = "build_type";
    /**
     * 用户信息
     */
    private static final String USER_INFO = "user_info";
    /**
     * 是否登录
     */
    private static final String IS_LOGIN = "is_login";
    /**
     * Keys for permission-request results; every getter for these defaults to true when nothing
     * was stored.
     */
    private static final String IS_REQ_LOC_PERMISSION = "is_req_loc_permission";
    private static final String IS_PERMISSION_PHONE = "is_permission_phone";
    private static final String IS_PERMISSION_PHONE_STATE = "is_permission_READ_PHONE_STATE";
    private static final String IS_PERMISSION_CAMERA = "is_permission_camera";
    private static final String IS_PERMISSION_CAMERA_ADVICE = "is_permission_camera_advice";
    private static final String IS_PERMISSION_CAMERA_COMPLAINT = "is_permission_camera_complaint";
    private static final String IS_PERMISSION_CAMERA_LOST = "is_permission_camera_lost";

    /**
     * 是否是关怀模式
     */
    private static final String CARE_MODE = "care_mode";
    /**
     * 是否显示协议事项
     */
    private static final String SHOW_AGREEMENT = "show_agreement";
    /**
     * GPS key holds a single bean, while the AMAP key holds a JSON array of the last two
     * locations.
     */
    private static final String LOCATION_INFO_GPS = "location_info_GPS";
    private static final String LOCATION_INFO_AMAP = "location_info_AMAP";
    private static final String ADDRESS_NEARS = "address_nears";
    /**
     * 历史城市名称
     */
    private static final String CITY_NAMES = "city_names";
    /**
     * 跨城名称
     */
    private static final String CITY_INTERT_NAMES = "CITY_INTERT_NAMES";
    private static final String ADDRESS_HOME = "address_home";
    private static final String ADDRESS_COMPANY = "address_company";
    /**
     * 时间查询参数
     */
    private static final String TIME_PARAMS = "time_params";
    private static final String TIME_YEAR_MONTH = "time_year_month";
    private static final String MILEAGE = "mileage";
    private static final String SCHEDUED_STATE = "schedued_state";
    /**
     * 地图类型
     */
    private static final String MAP_TYPE = "AMAP";
    /**
     * 地图key
     */
    private static final String MAP_KEY_INFO = "MAP_KEY_INFO_AMap";
    private static final String MAP_KEY_INFO_BMAP = "MAP_KEY_INFO_BMAP";
    private static final String ORDER_INFO = "order_info";
    private static final String NIGHT_MODE = "night_mode";
    private static final String COUPON_DATE_MARK = "coupon_date_mark";

    /**
     * Store name passed to SPUtil; every key above except the countdown fields lives here.
     */
    private static final String SPNAME = "ecall_info";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile SPManager loginSPManager;
    private SPUtil sdspUtil = null;
    /**
     * Static in-memory copies of the persisted lists; an empty list means "not loaded yet", so
     * getters fall back to storage.
     */
    private static LinkedList<LocationInfoBean> LocationLinkedList = new LinkedList<>();
    private static List<Tip> tipBeans = new ArrayList<>();
    private static List<CityBean> cityBeans = new ArrayList<>();
    private static List<CityLineSearchBean> cityLineSearchBeans = new ArrayList<>();
    /**
     * Per-instance caches: the constructor is public, so a separately constructed SPManager starts
     * with its own empty caches here, while the static lists above are shared.
     */
    private MapTypeBean mapTypeBeanCur = null;
    private MapKeyInfoBean mapKeyInfoBeanCur = null;
    private MapKeyInfoBean mapKeyInfoBeanBMapCur = null;
    /**
     * Static cache of the current order, filled by saveOrderInfo or lazily by getOrderBean, and
     * set to null by clearOrderInfo.
     */
    private static OrderBean orderBeanCur;

    public SPManager() {
        sdspUtil = new SPUtil(SPNAME);
    }

    /**
     * Lazy singleton: the unsynchronized first check skips locking once the instance exists, and
     * the second check inside the lock stops two threads from both constructing.
     */
    public static SPManager getInstance() {
        if (loginSPManager == null) {
            synchronized (SPManager.class) {
                if (loginSPManager == null) {
                    loginSPManager = new SPManager();
                }
            }
        }
        return loginSPManager;
    }

    public void setBuildType(String type) {
        sdspUtil.put(BUILD_TYPE, type);
    }

    public String getBuildType() {
        // Returns "pro" when no build type was ever saved.
        return sdspUtil.getString(BUILD_TYPE, "pro");
    }

    /**
     * 保存已登录用户信息
     */
    public void saveUserInfoBean(UserBean bean) {
        // A null bean logs the user out of storage: the key is overwritten with "" and then
        // removed, so getUserInfoBean returns null either way.
        if (bean == null) {
            sdspUtil.put(USER_INFO, "");
            sdspUtil.remove(USER_INFO);
        } else {
            GsonUtil gson = GsonUtil.getInstance();
            sdspUtil.put(USER_INFO, gson.toJson(bean));
        }
    }

    /*
     * 获取已经登录的用户信息
     */
    public UserBean getUserInfoBean() {
        // An absent or empty entry yields null rather than an empty UserBean.
        String str = sdspUtil.getString(USER_INFO, "");
        if (!TextUtils.isEmpty(str)) {
            GsonUtil gson = GsonUtil.getInstance();
            return gson.gsonToBean(str, UserBean.class);
        } else {
            return null;
        }
    }

    /**
     * 清空登录用户信息
     */
    public void clearUserInfoBean() {
        sdspUtil.put(USER_INFO, "");
        sdspUtil.remove(USER_INFO);
        LogUtil.i("clearUserBean:" + sdspUtil.getString(USER_INFO, ""));
    }

    /**
     * The login flag is cleared at once on the caller's thread, so clearOrderInfo stops posting
     * its event even before the background clean-up below has run.
     */
    public void clearLoginInfoToLogin() {
        Constants.IS_LOGIN_SUESS = false;
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LogUtil.i("clearLoginInfo...");
                    // The offline message goes out before the MQTT disconnect, while the
                    // connection is still up. If sending throws, the exception is only printed
                    // and the clean-up steps below still run.
                    APIMqtt.getInstance().onSendOffline();
                    MainTimerUtil.getInstance().sendlocationStateHeartBeat();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Inside this block an exception in one step skips the later ones, e.g. a failing
                // MQTT disconnect leaves setStartLogoutCount uncalled, but the user info is
                // already cleared by then.
                try {
                    SPManager.getInstance().clearUserInfoBean();
                    MqttUtil.getInstance().disconnect();
                    MyReceiver.setStartLogoutCount(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void saveOrderInfo(OrderBean orderBean) {
        saveOrderInfo(orderBean, true);
    }

    /**
     * Writes the order three ways in order: the database, the static cache, then JSON in
     * preferences. A null order is ignored entirely, with no write and no event.
     */
    public synchronized void saveOrderInfo(OrderBean orderBean, boolean isSendEvent) {
        if (orderBean != null) {
            boolean isOk = DBOrderBeanManager.getInstance().insertOrUpdate(orderBean);
            LogUtil.i("isOk:" + isOk);
            orderBeanCur = orderBean;
            sdspUtil.put(ORDER_INFO, orderBean.toJson());
            /*发送相关订单信息*/
            if (isSendEvent) {
                EventBusUtils.getInstance().sendEventPost(
                        "code_order_status_changed", "订单保存", "更新状态", orderBean);
            }
        }

    }

    /**
     * 更新一下订单中的里程
     */
    public synchronized void saveOrderInfoMileage(double mileage) {
        // Reads through getOrderBean, so the cached or stored order is changed in place and saved
        // again with no status event; with no current order nothing happens.
        OrderBean orderBean = getOrderBean();
        if (orderBean != null) {
            orderBean.setMileage(mileage);
            saveOrderInfo(orderBean, false);
        }
    }

    /**
     * 获取订单信息
     */
    public synchronized OrderBean getOrderBean() {
        // The cache wins over storage, so after saveOrderInfo the stored JSON is not re-parsed
        // until clearOrderInfo nulls the cache.
        if (orderBeanCur != null) {
            return orderBeanCur;
        }
        String str = sdspUtil.getString(ORDER_INFO, "");
        if (!TextUtils.isEmpty(str)) {
            GsonUtil gson = GsonUtil.getInstance();
            orderBeanCur = gson.gsonToBean(str, OrderBean.class);
        }
        return orderBeanCur;
    }

    /**
     * Clears stored JSON, the countdown file and the cache before any notice goes out, so a
     * listener that calls getOrderBean sees null.
     */
    public synchronized void clearOrderInfo() {
        sdspUtil.put(ORDER_INFO, "");
        sdspUtil.remove(ORDER_INFO);
        clearLastCountTimestamp();
        orderBeanCur = null;
        LogUtil.i("clearOrderInfo:" + sdspUtil.getString(ORDER_INFO, ""));
        // The status event is posted only while logged in; after clearLoginInfoToLogin has reset
        // the flag only the heartbeat still goes out.
        if (Constants.IS_LOGIN_SUESS) {
            EventBusUtils.getInstance().sendEventPost("code_order_status_changed", "订单完成-更新状态");
        }
        MainTimerUtil.getInstance().sendlocationStateHeartBeat();
    }

    /**
     * The status must be non-null, since contains is called on it. The order is cleared first,
     * then the order screens are closed, then the status point event is posted.
     */
    public void clearOrderFinishPageSendEvent(String status) {
        LogUtil.i("clearOrderFinishPageSendEvent:" + status);
        clearOrderInfo();
        ActManager.getInstance().finishAllOrdersActs();
        EventBusUtils.getInstance().sendEventPost("code_update_status_point", status);
        if (status.contains("已收款")) {

        } else if (status.contains("支付")) {

        }
    }

    /**
     * 保存上一次的GPS定位数据
     */
    public void saveLocationInfoGps(LocationInfoBean locationInfoBean) {
        if (locationInfoBean == null) {
            sdspUtil.put(LOCATION_INFO_GPS, "");
            sdspUtil.remove(LOCATION_INFO_GPS);
        } else {
            // Overwrites the single stored GPS location; unlike the AMAP list there is no history
            // here.
            sdspUtil.put(LOCATION_INFO_GPS, locationInfoBean.toJson());
        }

    }

    /**
     * 获取上一次GPS定位数据
     */
    public LocationInfoBean getLocationInfoGPS() {
        String str = sdspUtil.getString(LOCATION_INFO_GPS, "");
        if (!TextUtils.isEmpty(str)) {
            GsonUtil gson = GsonUtil.getInstance();
            return gson.gsonToBean(str, LocationInfoBean.class);
        } else {
            return null;
        }
    }

    /**
     * 添加定位数据
     */
    public synchronized void addLocationInfoAMap(LocationInfoBean locationInfoBean) {
        // A null location is ignored. Otherwise the list keeps only the two newest entries, e.g.
        // holding [A, B], adding C gives [A, B, C], size 3 > 2 removes A, and [B, C] is saved.
        if (locationInfoBean != null) {
            if (LocationLinkedList == null) {
                LocationLinkedList = new LinkedList<>();
            }
            LocationLinkedList.add(locationInfoBean);
            //保存的数据缩短到2条
            if (LocationLinkedList.size() > 2) {
                LocationLinkedList.removeFirst();
            }
            if (!LocationLinkedList.isEmpty()) {
                sdspUtil.put(LOCATION_INFO_AMAP, GsonUtil.getInstance().toJson(LocationLinkedList));
            }
        }
    }

    /**
     * 获取最后一条定位的缓存数据
     */
    public synchronized LocationInfoBean getLocationInfoBean() {
        // Serves from memory when possible; otherwise loads the saved array into the static list
        // so later calls skip parsing, and returns its last, newest entry. Nothing stored yields
        // null.
        if (LocationLinkedList != null && !LocationLinkedList.isEmpty()) {
            return LocationLinkedList.getLast();
        } else {
            LocationInfoBean locationInfoBean = null;
            String str = sdspUtil.getString(LOCATION_INFO_AMAP, "");
            if (!TextUtils.isEmpty(str)) {
                LinkedList<LocationInfoBean> linkedList = GsonUtil.getInstance().jsonToLinkedList(str, LocationInfoBean.class);
                if (!linkedList.isEmpty()) {
                    if (LocationLinkedList == null) {
                        LocationLinkedList = new LinkedList<>();
                    }
                    LocationLinkedList.addAll(linkedList);
                    if (!LocationLinkedList.isEmpty()) {
                        locationInfoBean = LocationLinkedList.getLast();
                    }
                    linkedList.clear();
                }
            }
            return locationInfoBean;
        }
    }

    /**
     * Empties only the in-memory list; the saved array stays, so the next getLocationInfoBean
     * reloads it.
     */
    public synchronized void clearLocationLinkedList() {
        if (LocationLinkedList != null && !LocationLinkedList.isEmpty()) {
            LocationLinkedList.clear();
        }
    }

    /**
     * 添加最近的地址信息保存到本地
     */
    public synchronized void addAddssTipBeans(Tip tip) {
        // Assigning the getter's result here is what puts a freshly loaded list into the static
        // field, since getAddressTipBeans returns a new list without storing it.
        if (tip != null) {
            tipBeans = getAddressTipBeans();
            // A match is removed and re-added at index 0, so a reused address moves to the front
            // without growing the list.
            int index = tipContains(tipBeans, tip);
            if (index >= 0) {
                tipBeans.remove(index);
                tipBeans.add(0, tip);
            } else {
                tipBeans.add(0, tip);
            }
            int size = tipBeans.size();
            // The list is at most 20 before an add, so size 21 is the only overflow case; e.g. 20
            // saved plus a new tip gives 21 and the oldest, at index 20, is dropped.
            if (size >= 21) {
                tipBeans.remove(size - 1);
            }
            if (!tipBeans.isEmpty()) {
                String json = GsonUtil.getInstance().toJson(tipBeans);
                sdspUtil.put(ADDRESS_NEARS, json);
            }
        }
    }

    /**
     * 判断地址是否包含在存储列表
     */
    private int tipContains(List<Tip> localTipBeans, Tip tip) {
        // Returns the last index whose POI id or name equals the tip's, both non-empty, or -1.
        // E.g. an id match at 1 and a name match at 3 returns 3. Null entries are skipped.
        int indexLocal = -1;
        for (int i = 0; i < localTipBeans.size(); i++) {
            Tip tipSave = localTipBeans.get(i);
            if (tipSave != null) {
                String id1 = tipSave.getPoiID();
                String id2 = tip.getPoiID();
                if (!TextUtils.isEmpty(id1) && !TextUtils.isEmpty(id2) && id1.equals(id2)) {
                    indexLocal = i;
                }
                String name1 = tipSave.getName();
                String name2 = tip.getName();
                if (!TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2) && name1.equals(name2)) {
                    indexLocal = i;
                }
            }
        }
        return indexLocal;
    }

    public List<Tip> getAddressTipBeans() {
        // A loaded non-empty static list is returned as is, so callers share it and any change
        // they make shows up here.
        if (tipBeans != null && !tipBeans.isEmpty()) {
            return tipBeans;
        } else {
            // This local list shadows the static field; it is returned but not cached, so each
            // call while the static list is empty parses storage again.
            List<Tip> tipBeans = new ArrayList<>();
            String str = sdspUtil.getString(ADDRESS_NEARS, "");
            if (!TextUtils.isEmpty(str)) {
                List<Tip> localTipBeans = GsonUtil.getInstance().jsonToList(str, Tip.class);
                if (!localTipBeans.isEmpty()) {
                    tipBeans.addAll(localTipBeans);
                }
            }
            return tipBeans;
        }
    }

    public void clearAddressTipBeans() {
        if (tipBeans != null && !tipBeans.isEmpty()) {
            tipBeans.clear();
        }
        // Stores "" rather than removing the key; the getter treats an empty string as nothing
        // saved and returns an empty list.
        sdspUtil.put(ADDRESS_NEARS, "");
    }

    public synchronized void addCityBean(CityBean cityBean) {
        if (cityBean != null) {
            cityBeans = getCityBeanList();
            // Repeat detection uses CityBean's equals, so two cities count as the same only as far
            // as that method says.
            int index = cityBeans.indexOf(cityBean);
            if (index >= 0) {
                cityBeans.remove(index);
                cityBeans.add(0, cityBean);
            } else {
                cityBeans.add(0, cityBean);
            }

            int size = cityBeans.size();
            // Same trimming as the address list with a cap of 8, e.g. 8 saved plus a new city
            // gives 9 and the last one is dropped.
            if (size >= 9) {
                cityBeans.remove(size - 1);
            }
            if (!cityBeans.isEmpty()) {
                String json = GsonUtil.getInstance().toJson(cityBeans);
                sdspUtil.put(CITY_NAMES, json);
            }
        }
    }

    /**
     * 获取当前城市
     */
    public CityBean getCityBeanCur() {
        // Index 0 is the city added most recently, since addCityBean always inserts at the front.
        List<CityBean> cityBeansList = getCityBeanList();
        if (cityBeansList != null && !cityBeansList.isEmpty()) {
            return cityBeansList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 获取城市列表
     */
    public List<CityBean> getCityBeanList() {
        if (cityBeans != null && !cityBeans.isEmpty()) {
            return cityBeans;
        } else {
            // As with address tips, this local list is not stored in the static field until
            // addCityBean assigns it.
            List<CityBean> cityBeans = new ArrayList<>();
            String str = sdspUtil.getString(CITY_NAMES, "");
            if (!TextUtils.isEmpty(str)) {
                List<CityBean> localTipBeans = GsonUtil.getInstance().jsonToList(str, CityBean.class);
                if (!localTipBeans.isEmpty()) {
                    cityBeans.addAll(localTipBeans);
                }
            }
            return cityBeans;
        }
    }

    public void clearCityBeans() {
        if (cityBeans != null && !cityBeans.isEmpty()) {
            cityBeans.clear();
        }
        sdspUtil.put(CITY_NAMES, "");
    }

    //***************************************************************************************************

    /**
     * 跨城线路查询条件
     */
    public synchronized void addCityLineBean(CityLineSearchBean cityLineSearchBean) {
        if (cityLineSearchBean != null) {
            cityLineSearchBeans = getCityLineBeanList();
            // Repeats are found through CityLineSearchBean's equals; a repeat moves to the front.
            int index = cityLineSearchBeans.indexOf(cityLineSearchBean);
            if (index >= 0) {
                cityLineSearchBeans.remove(index);
                cityLineSearchBeans.add(0, cityLineSearchBean);
            } else {
                cityLineSearchBeans.add(0, cityLineSearchBean);
            }

            int size = cityLineSearchBeans.size();
            // Keeps at most 5 search conditions: 5 saved plus a new one gives 6 and the last is
            // dropped.
            if (size >= 6) {
                cityLineSearchBeans.remove(size - 1);
            }
            if (!cityLineSearchBeans.isEmpty()) {
                String json = GsonUtil.getInstance().toJson(cityLineSearchBeans);
                sdspUtil.put(CITY_INTERT_NAMES, json);
            }
        }
    }

    /**
     * 跨城线路查询条件-------获取当前城市
     */
    public CityLineSearchBean getCityLineBeanCur() {
        List<CityLineSearchBean> cityLineSearchBeansList = getCityLineBeanList();
        if (cityLineSearchBeansList != null && !cityLineSearchBeansList.isEmpty()) {
            return cityLineSearchBeansList.get(0);
        } else {
            return null;
        }
    }

    /**
     * 跨城线路查询条件-------获取城市列表
     */
    public List<CityLineSearchBean> getCityLineBeanList() {
        if (cityLineSearchBeans != null && !cityLineSearchBeans.isEmpty()) {
            return cityLineSearchBeans;
        } else {
            // Fresh list each call while the static one is empty; addCityLineBean is what caches
            // it.
            List<CityLineSearchBean> cityLineSearchBeansList = new ArrayList<>();
            String str = sdspUtil.getString(CITY_INTERT_NAMES, "");
            if (!TextUtils.isEmpty(str)) {
                List<CityLineSearchBean> localTipBeans = GsonUtil.getInstance().jsonToList(str, CityLineSearchBean.class);
                if (!localTipBeans.isEmpty()) {
                    cityLineSearchBeansList.addAll(localTipBeans);
                }
            }
            return cityLineSearchBeansList;
        }
    }

    public void clearCityLineBeans() {
        if (cityLineSearchBeans != null && !cityLineSearchBeans.isEmpty()) {
            cityLineSearchBeans.clear();
        }
        sdspUtil.put(CITY_INTERT_NAMES, "");
    }


    //***************************************************************************************************
    /**
     * 保存常用地址最近一次使用信息
     */
    public void saveAddressHome(Tip tip) {
        // Home and company addresses each hold one Tip; null erases the entry, and the getters
        // then return null.
        if (tip == null) {
            sdspUtil.put(ADDRESS_HOME, "");
            sdspUtil.remove(ADDRESS_HOME);
        } else {
            sdspUtil.put(ADDRESS_HOME, GsonUtil.getInstance().toJson(tip));
        }
    }

    public Tip getAddressHome() {
        Tip tip = null;
        String str = sdspUtil.getString(ADDRESS_HOME, "");
        if (!TextUtils.isEmpty(str)) {
            tip = GsonUtil.getInstance().gsonToBean(str, Tip.class);
        }
        return tip;
    }

    /**
     * 保存常用地址最近一次使用信息
     */
    public void saveAddressCompany(Tip tip) {
        if (tip == null) {
            sdspUtil.put(ADDRESS_COMPANY, "");
            sdspUtil.remove(ADDRESS_COMPANY);
        } else {
            sdspUtil.put(ADDRESS_COMPANY, GsonUtil.getInstance().toJson(tip));
        }
    }

    public Tip getAddressCompany() {
        Tip tip = null;
        String str = sdspUtil.getString(ADDRESS_COMPANY, "");
        if (!TextUtils.isEmpty(str)) {
            tip = GsonUtil.getInstance().gsonToBean(str, Tip.class);
        }
        return tip;
    }

    /**
     * 保存时间查询参数
     */
    public void saveTimeParams(String timeParams) {
        // Null and empty strings both clear the entry, so getTimeParamsBeans then returns null,
        // not an empty list.
        if (TextUtils.isEmpty(timeParams)) {
            sdspUtil.put(TIME_PARAMS, "");
            sdspUtil.remove(TIME_PARAMS);
        } else {
            sdspUtil.put(TIME_PARAMS, timeParams);
        }
    }

    /**
     * Expects the saved string to be a JSON array of SystemParamsBean; returns null when nothing
     * is saved.
     */
    public List<SystemParamsBean> getTimeParamsBeans() {
        List<SystemParamsBean> tip = null;
        String str = sdspUtil.getString(TIME_PARAMS, "");
        if (!TextUtils.isEmpty(str)) {
            tip = GsonUtil.getInstance().jsonToList(str, SystemParamsBean.class);
        }
        return tip;
    }

    /**
     * 今日已接里程
     * 单位公里
     */
    public void setMileage(float mileage) {
        // Stored as a float, unlike OrderBean's mileage, which saveOrderInfoMileage sets from a
        // double.
        sdspUtil.put(MILEAGE, mileage);
    }

    public float getMileage() {
        return sdspUtil.getFloat(MILEAGE, 0.0f);
    }

    /**
     * 设置预约订单更新状态
     */
    public void setScheduedState(boolean isUpdateScheduled) {
        sdspUtil.put(SCHEDUED_STATE, isUpdateScheduled);
    }

    public boolean getScheduedState() {
        return sdspUtil.getBoolean(SCHEDUED_STATE, false);
    }

    /**
     * 是否登录
     */
    public void setIsLogin(boolean isLogin) {
        sdspUtil.put(IS_LOGIN, isLogin);
    }

    public boolean getIsLogin() {
        return sdspUtil.getBoolean(IS_LOGIN, false);
    }

    /**
     * 权限申请
     *
     * @param isSuess 是否成功
     */
    public void setIsLocPermission(boolean isSuess) {
        sdspUtil.put(IS_REQ_LOC_PERMISSION, isSuess);
    }

    public boolean getIsLocPermission() {
        // Defaults to true, so before any request result is saved the location permission counts
        // as granted.
        return sdspUtil.getBoolean(IS_REQ_LOC_PERMISSION, true);
    }

    /**
     * 电话权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStatePhone(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_PHONE, isSuess);
    }

    public boolean getPermissionStatePhone() {
        return sdspUtil.getBoolean(IS_PERMISSION_PHONE, true);
    }

    /**
     * 电话权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStatePhoneState(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_PHONE_STATE, isSuess);
    }

    public boolean getPermissionStatePhoneState() {
        return sdspUtil.getBoolean(IS_PERMISSION_PHONE_STATE, true);
    }

    /**
     * 意见反馈拍照权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStateCamera(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_CAMERA, isSuess);
    }

    public boolean getPermissionStateCamera() {
        return sdspUtil.getBoolean(IS_PERMISSION_CAMERA, true);
    }

    /**
     * 意见建议拍照权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStateCameraAdvice(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_CAMERA_ADVICE, isSuess);
    }

    public boolean getPermissionStateCameraAdvice() {
        return sdspUtil.getBoolean(IS_PERMISSION_CAMERA_ADVICE, true);
    }

    /**
     * 投诉建议拍照权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStateCameraComplaint(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_CAMERA_COMPLAINT, isSuess);
    }

    public boolean getPermissionStateCameraComplaint() {
        return sdspUtil.getBoolean(IS_PERMISSION_CAMERA_COMPLAINT, true);
    }

    /**
     * 失物招领拍照权限
     *
     * @param isSuess true 成功，false，失败
     */
    public void setPermissionStateCameraLost(boolean isSuess) {
        sdspUtil.put(IS_PERMISSION_CAMERA_LOST, isSuess);
    }

    public boolean getPermissionStateCameraLost() {
        return sdspUtil.getBoolean(IS_PERMISSION_CAMERA_LOST, true);
    }

    /**
     * 是否是关怀模式
     *
     * @param isCare
     */
    public void setCareMode(boolean isCare) {
        sdspUtil.put(CARE_MODE, isCare);
    }

    public boolean getCareMode() {
        // Care mode and the agreement flag both default to false until set.
        return sdspUtil.getBoolean(CARE_MODE, false);
    }

    /**
     * 是否显示协议事项
     */
    public void setShowAgreement(boolean isShow) {
        sdspUtil.put(SHOW_AGREEMENT, isShow);
    }

    public boolean getShowAgreement() {
        return sdspUtil.getBoolean(SHOW_AGREEMENT, false);
    }

    /**
     * 保存订单查询的年月 主要是记录数量拉取
     */
    public void setTimeYearMonth(String yearMonth) {
        sdspUtil.put(TIME_YEAR_MONTH, yearMonth);
    }

    public String getTimeYearMonth() {
        // Returns "" when no year-month was saved.
        return sdspUtil.getString(TIME_YEAR_MONTH, "");
    }

    /**
     * 保存日间模式设置
     */
    public void setNightModeBean(NightModeBean dayNightBean) {
        // The bean must be non-null, since toJson is called on it directly.
        sdspUtil.put(NIGHT_MODE, dayNightBean.toJson());
    }

    public NightModeBean getNightModeBean() {
        NightModeBean dayNightBean = null;
        // With no saved value the default JSON from NightModeBean is parsed, so a bean comes back
        // only if that default is non-empty.
        String data = sdspUtil.getString(NIGHT_MODE, NightModeBean.getDefaultNightModeData());
        if (!TextUtils.isEmpty(data)) {
            GsonUtil gson = GsonUtil.getInstance();
            dayNightBean = gson.gsonToBean(data, NightModeBean.class);
        }
        return dayNightBean;
    }

    /**
     * @param couponDateMarkBean 优惠券标记
     */
    public void setCouponDateMarkBean(CouponDateMarkBean couponDateMarkBean) {
        // The bean must be non-null, since toJson is called on it directly.
        sdspUtil.put(COUPON_DATE_MARK, couponDateMarkBean.toJson());
    }

    public CouponDateMarkBean getCouponDateMarkBean() {
        CouponDateMarkBean dataMark = null;
        // Unlike night mode there is no default, so with nothing saved this returns null.
        String data = sdspUtil.getString(COUPON_DATE_MARK, "");
        if (!TextUtils.isEmpty(data)) {
            GsonUtil gson = GsonUtil.getInstance();
            dataMark = gson.gsonToBean(data, CouponDateMarkBean.class);
        }
        return dataMark;
    }


    /**
     * 保存地图类型信息
     */
    public void saveMapTypeBean(MapTypeBean mapTypeBean) {
        // Writes storage only; the mapTypeBeanCur cache is not touched here.
        if (mapTypeBean == null) {
            sdspUtil.put(MAP_TYPE, "");
            sdspUtil.remove(MAP_TYPE);
        } else {
            sdspUtil.put(MAP_TYPE, mapTypeBean.toJson());
        }
    }

    /**
     * 获取地图类型信息
     */
    public MapTypeBean getMapTypeBean() {
        // Once parsed, the saved bean is cached for this instance's lifetime; the default below is
        // built fresh each call and never cached.
        if (mapTypeBeanCur != null) {
            return mapTypeBeanCur;
        }
        String str = sdspUtil.getString(MAP_TYPE, "");
        if (!TextUtils.isEmpty(str)) {
            mapTypeBeanCur = GsonUtil.getInstance().gsonToBean(str, MapTypeBean.class);
            LogUtil.i("mapTypeBean Cur:" + mapTypeBeanCur.toJson());
            return mapTypeBeanCur;
        }
        /*默认是高德地图*/
        return new MapTypeBean(MapTypeBean.MAP_TYPE_AMAP, "高德地图", true);
    }

    /**
     * 保存地图设置的key信息 高德地图
     */
    public void saveMapKeyInfoBean(MapKeyInfoBean mapKeyInfoBean) {
        if (mapKeyInfoBean == null) {
            sdspUtil.put(MAP_KEY_INFO, "");
            sdspUtil.remove(MAP_KEY_INFO);
        } else {
            sdspUtil.put(MAP_KEY_INFO, mapKeyInfoBean.toJson());
        }
    }

    /**
     * 获取地图设置的key信息 --高德地图
     */
    public MapKeyInfoBean getMapKeyInfoBean() {
        // Same caching as getMapTypeBean: a saved key is parsed once per instance, and the default
        // is rebuilt from the AMAP_KEY string resource on each call.
        if (mapKeyInfoBeanCur != null) {
            return mapKeyInfoBeanCur;
        }
        String str = sdspUtil.getString(MAP_KEY_INFO, "");
        if (!TextUtils.isEmpty(str)) {
            mapKeyInfoBeanCur = GsonUtil.getInstance().gsonToBean(str, MapKeyInfoBean.class);
            LogUtil.i("mapKeyInfoBeanCur Cur:" + mapKeyInfoBeanCur.toJson());
            return mapKeyInfoBeanCur;
        }
        return new MapKeyInfoBean("KEY", MapTypeBean.MAP_TYPE_AMAP, MyApplication.getContext().getString(R.string.AMAP_KEY));
    }

    //---------------------------------------------------------------------------------------------------

    /**
     * 保存地图设置的key信息 百度地图
     */
    public void saveMapKeyInfoBeanBMap(MapKeyInfoBean mapKeyInfoBean) {
        if (mapKeyInfoBean == null) {
            sdspUtil.put(MAP_KEY_INFO_BMAP, "");
            sdspUtil.remove(MAP_KEY_INFO_BMAP);
        } else {
            sdspUtil.put(MAP_KEY_INFO_BMAP, mapKeyInfoBean.toJson());
        }
    }

    /**
     * 获取地图设置的key信息 --百度地图
     */
    public MapKeyInfoBean getMapKeyInfoBeanBMap() {
        // The BMAP key is cached apart from the AMAP one, so each map type keeps its own saved or
        // resource default key.
        if (mapKeyInfoBeanBMapCur != null) {
            return mapKeyInfoBeanBMapCur;
        }
        String str = sdspUtil.getString(MAP_KEY_INFO_BMAP, "");
        if (!TextUtils.isEmpty(str)) {
            mapKeyInfoBeanBMapCur = GsonUtil.getInstance().gsonToBean(str, MapKeyInfoBean.class);
            LogUtil.i("mapKeyInfoBeanBMapCur Cur:" + mapKeyInfoBeanBMapCur.toJson());
            return mapKeyInfoBeanBMapCur;
        }
        return new MapKeyInfoBean("KEY", MapTypeBean.MAP_TYPE_BMAP, MyApplication.getContext().getString(R.string.BMAP_KEY));
    }


    /**
     * 保存记录最后请求接口的时间和进入时间
     */
    public void setLastCountTimestamp(long time, long interval, boolean isCountdown) {
        // Stores the duration, an end time of now plus that duration, the interval and the
        // direction, with commit writing synchronously. E.g. time 60000 at clock 1,000,000 stores
        // end 1,060,000.
        MyApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE).edit().putLong(SHARED_PREFERENCES_FIELD_TIME, time).putLong(SHARED_PREFERENCES_FIELD_TIMESTAMP, (Calendar.getInstance().getTimeInMillis() + time)).putLong(SHARED_PREFERENCES_FIELD_INTERVAL, interval).putBoolean(SHARED_PREFERENCES_FIELD_COUNTDOWN, isCountdown).commit();
    }

    /**
     * 清除记录最后请求接口的时间和进入时间
     */
    public void clearLastCountTimestamp() {
        // The editor's clear() empties the whole countdown file on commit regardless of its place
        // in the chain, so the four removes ahead of it change nothing more.
        MyApplication.getApplication().getSharedPreferences(SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE).edit().remove(SHARED_PREFERENCES_FIELD_TIME).remove(SHARED_PREFERENCES_FIELD_TIMESTAMP).remove(SHARED_PREFERENCES_FIELD_INTERVAL).remove(SHARED_PREFERENCES_FIELD_COUNTDOWN).clear().commit();
    }

}
