/*
 * Holds one ride order as the app receives and sends it: ids, pickup and drop-off names with
 * coordinate strings, a timestamp for each stage, amounts, invoice data, and nested driver, car,
 * user, payment and pricing beans. Order type, status, flow type and payment codes are public int
 * constants. Boolean predicates group those codes into phases such as running, ended, grabbing or
 * canceled, so callers can test a phase instead of comparing raw numbers. Label methods turn the
 * codes into display text, partly through string resources of the application context. Two
 * builders render colored multi-line driver summaries, coordinate getters parse the seat strings
 * on demand, and equality and hashing depend on id alone.
 */
package com.pritenix.passenger.entity;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Java serialization writes every non-transient instance field, including the nested beans and the
 * grab list. Each of those types therefore has to be serializable as well for writeObject to
 * succeed.
 */
public class OrderBean implements Serializable {

    private String phone;
    private String orderId;
    /**
     * Starts at 0.0 rather than null, so reading it through the getter and unboxing it is fine on
     * a freshly built bean.
     */
    private Double distance = 0.0;
    private Long id;
    /**
     * The start and end names, the end time and the expected boarding time also default to an
     * empty string. Fields without an initializer, such as startSeat and endSeat, start as null.
     */
    private String createTime = "";
    private String expectedBoardingTime = "";
    private Long tenantId;
    private Long wxUserId;
    private Long schedulId;
    private String appointTime;
    private String bussinessNo;
    private String startName = "";
    /**
     * Parsed as comma-separated "longitude,latitude": getStartLng reads index 0 and getStartLat
     * reads index 1.
     */
    private String startSeat;
    private String endTime = "";
    private String endName = "";
    /**
     * Uses the same "longitude,latitude" layout as startSeat and is read by getEndLng and
     * getEndLat.
     */
    private String endSeat;
    /**
     * Splits TYPE_FIXED_CALL orders between isTypeFixedWx and isTypeFixedDevice. Both unbox it, so
     * setting it to null makes them throw NullPointerException.
     */
    private Boolean isWxFixed = false;
    /**
     * The default 1 equals PAY_TYPE_DOWN, not PAY_TYPE_UP.
     */
    private Integer payType = 1;

    /**
     * The default 3 equals PAY_METHOD_ALL. Payment method codes differ from payType codes: "up" is
     * 2 here but 0 in PAY_TYPE_UP.
     */
    private Integer paymentMethod = 3;
    private Double goodsAmount = 0.0;//扣款金额
    /**
     * Read through getPayedAmount, which can return payInfo's amount instead of this field; see
     * there.
     */
    private Double payedAmount = 0.0;//已支付金额
    private Double orderAmount;//总订单费用

    private Double accountAmount = 0.0;//结算金额
    private Double commissionAmount = 0.0;//平台佣金
    private String commissionRemarks;//平台佣金说明
    private String refundTime;
    private Double refundAmount;
    private Integer payStatus = 0;//0未支付，1已支付，2抵消，3退款
    private String driverOutTime;
    private String driverOutSeat;
    private String driverArriveTime;
    private String driverArriveSeat;
    private String breachTime;
    private String abandoningTime;
    private String abandoningSeat;
    private String paymentTime;
    private String receivingTime;
    private String passengerUpTime;
    private String passengerDowTime;
    private String driverCollectionTime;
    private String accomplishTime;
    private String platformClosTime;

    private String taxType;//发票类型
    private String taxCode;//税号
    private String taxTitle;//纳税人抬头

    /**
     * Primitive, so it is never null and defaults to 0 when a deserializer leaves it unset.
     */
    private double mileage;
    private Integer timePrice = 0;
    private double nowPrice = 0;
    private double nowPriceLocal = 0;
    private String msg;
    private String payQrCode;
    /**
     * Separate from isWxFixed; none of the type predicates below read this flag.
     */
    private Boolean isFixed = false;

    public static final int TYPE_PROMPTLY = 0;//即时
    public static final int TYPE_BOOKING = 1;//预约
    public static final int TYPE_ROAD = 2;//路边即时
    public static final int TYPE_PLATFORM_PROMPTLY = 3;//平台即时
    public static final int TYPE_PLATFORM_BOOKING = 4;//平台预约
    public static final int TYPE_FIXED_CALL = 5;//固定用车
    public static final int TYPE_TAXI_PING = 6;//出租拼车
    public static final int TYPE_CITY_PING = 7;//城际拼车

    /**
     * Separate from orderType. Every type predicate and label in this class reads orderType, never
     * this field.
     */
    private Integer type;//类型
    private String remarks;//订单备注
    /**
     * The default 0 is TYPE_PROMPTLY, so the type predicates work on a new bean. They compare it
     * with == against int constants, which unboxes it, and a null value throws
     * NullPointerException.
     */
    private Integer orderType = 0;
    /**
     * Has no default. The switch in getOrderStateName and getOrderStateHint unboxes it, as do most
     * status predicates, so a null value throws NullPointerException there. Only isFlowTypeing and
     * isGrabbeding check it for null first.
     */
    private Integer orderStatus;
    private Integer flowType = 0;//0 正在流转 2正在抢单  5抢单成功  6抢单失败
    public static final int FLOW_TYPE_DISPATCHING = 0;//正在调度
    public static final int FLOW_TYPE_GRABBED = 2;//正在抢单
    public static final int FLOW_TYPE_GRABBED_SUCCESS = 5;//抢单成功
    public static final int FLOW_TYPE_GRABBED_FAIL = 6;//抢单失败


    /**
     * Status values are not contiguous. Progress runs 0, 1, 2, 21, 22, 3, 4, 5, 61, 62, and the
     * end states sit at 996 to 999, so status ordering can't be tested with < or >; use the
     * predicates instead.
     */
    public static final int STATE_ORDERED = 0; //已下单
    public static final int STATE_BOOKED = 1; //已预定
    public static final int STATE_RECEIVED = 2; //已接单
    public static final int STATE_GO_PICK = 21;//去接乘客
    public static final int STATE_PICK_UP_POINT = 22;//到达上车点
    public static final int STATE_PICKED = 3; //已接客，前往目的地
    public static final int STATE_DELIVERED = 4; //已送达
    public static final int STATE_PAYED = 5; //已支付
    public static final int STATE_EVALUATED = 61; //司机已评价
    public static final int STATE_EVALUATED_PASSENGER = 62; //乘客已评价
    public static final int STATE_COMPLETED = 999;   //已完成
    public static final int STATE_CANCELED = 998;    //订单已取消
    public static final int STATE_CANCELED_PLATFORM = 996;    //平台强制关闭
    public static final int STATE_FAILED = 997;    //叫车失败

    /**
     * Shares the value 3 with STATE_PICKED. A switch that listed both as case labels would not
     * compile.
     */
    public static final int STATE_FULL = 3;


    /**
     * STATE_NULL and STATE_ERROR are both -1. Only STATE_ERROR appears as a case label, in
     * getPayStateName.
     */
    public static final int STATE_NULL = -1;
    public static final int STATE_ERROR = -1;
    /**
     * Differs from every other status value. isGrabbeding, getOrderStateName, getOrderStateHint
     * and getPayStateName all recognize it.
     */
    public static final int STATE_GRABBED = -10;//正在抢单

    public static final int STATE_ALL = -100; //所有状态


    /**
     * getPayTypeName maps these two values. Any other payType value gets an empty label.
     */
    public static final int PAY_TYPE_UP = 0;
    public static final int PAY_TYPE_DOWN = 1;

    public static final int PAY_METHOD_ALL = 3;
    public static final int PAY_METHOD_DOWN = 1;
    public static final int PAY_METHOD_UP = 2;

    /**
     * getPayStateName switches on these together with STATE_GRABBED and STATE_ERROR, so all six
     * values must stay distinct.
     */
    public static final int PAY_STATUS_NO = 0;
    public static final int PAY_STATUS_YES = 1;
    public static final int PAY_STATUS_CAL = 2;
    public static final int PAY_STATUS_EXT = 3;


    public static final int RESULT_TYPE_FAIL = 0;
    public static final int RESULT_TYPE_SUCCESS = 1;


    /**
     * Primitive flag with no other use in this class. It starts false and changes only through
     * setChecked.
     */
    private boolean checked;
    private WxUserBean wechatUser;
    private UserInfoBean userInfo;
    private PayInfoBean payInfo;
    private CarInfoBean carInfo;
    /**
     * Supplies the phone for getUserPhoneNum and the name, VIP grade and service score for the two
     * summary builders. All three methods handle it being null.
     */
    private DriverInfoBean dDrive;
    private SpecialConditionBean specialCondition;
    private ConfigPriceBean config;
    private List<DriverGrabOrderBean> driverGrabList;
    /**
     * Starts empty, so getRrandomCode returns "0000" until a non-empty value is set.
     */
    private String rrandomCode = "";

    private Boolean isMeter = false; //是否开启计价器   true开启  false 不开启
    private Boolean isAutomatic = false; //是否开启自动分单  true开启  false 不开启
    private Boolean isHand = false;
    private Long driveUserId;
    private Long createUserId;
    private Long updateUserId;
    private String updateTime;
    private EvaluateBean diverEvaluate;
    private EvaluateBean weChatEvaluate;


    public OrderBean() {
    }

    /**
     * Sets only these five fields; everything else keeps its declared default. Because orderStatus
     * arrives as int, this path never leaves it null.
     */
    public OrderBean(int orderType, int orderStatus, String startName, String startSeat, String createTime) {
        this.orderType = orderType;
        this.orderStatus = orderStatus;
        this.startName = startName;
        this.startSeat = startSeat;
        this.createTime = createTime;
    }

    public String toJson() {
        // Delegates to the shared GsonUtil instance; this bean keeps no JSON state of its own.
        return GsonUtil.getInstance().toJson(this);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getExpectedBoardingTime() {
        return expectedBoardingTime;
    }

    public void setExpectedBoardingTime(String expectedBoardingTime) {
        this.expectedBoardingTime = expectedBoardingTime;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getStartSeat() {
        return startSeat;
    }

    public LatLng getLatLngStart() {
        // Parses startSeat twice, once per axis. An empty seat gives (0, 0), and a malformed one
        // throws from the parsers.
        return new LatLng(getStartLat(), getStartLng());
    }

    public LatLng getLatLngEnd() {
        // Same as getLatLngStart but reads endSeat, which also logs the raw string once through
        // getEndLat.
        return new LatLng(getEndLat(), getEndLng());
    }

    public void setStartSeat(String startSeat) {
        this.startSeat = startSeat;
    }

    public String getStartName() {
        return startName;
    }

    public void setStartName(String startName) {
        this.startName = startName;
    }

    public String getEndSeat() {
        return endSeat;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndSeat(String endSeat) {
        this.endSeat = endSeat;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public WxUserBean getWechatUser() {
        return wechatUser;
    }

    public String getUserPhoneNum() {
        // Only the driver's phone is considered here. The result is never null: it is empty when
        // there is no driver or the driver's phone is empty.
        String phone = "";
        DriverInfoBean driver = this.getDDrive();
        if (driver != null && !TextUtils.isEmpty(driver.getPhone())) {
            phone = driver.getPhone();
        }
        return phone;
    }

    /**
     * Masks a phone number for display. It prefers the driver's phone, falls back to the platform
     * contact phone, and returns an empty string when the chosen number is shorter than 11
     * characters.
     */
    public String getUserPhoneNumTail() {
        String phone = "";
        String phoneNum = "";
        // getUserPhoneNum is called twice here; each call re-reads dDrive, so the same phone comes
        // back both times.
        if (!TextUtils.isEmpty(this.getUserPhoneNum())) {
            phoneNum = this.getUserPhoneNum();
        } else {
            phoneNum = this.getPlatformMobile();
        }
        if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() >= 11) {
            phone = phoneNum.substring(phoneNum.length() - 4, phoneNum.length());
            phone = phone.substring(0, 1) + "***";
            LogUtil.i("尾号:" + phone);
        }
        return phone;
    }

    public void setWechatUser(WxUserBean wechatUser) {
        this.wechatUser = wechatUser;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getPlatformMobile() {
        // Returns the contact phone of userInfo, or an empty string when userInfo is null.
        UserInfoBean userInfo = this.getUserInfo();
        if (userInfo != null) {
            return userInfo.getContactPhone();
        }
        return "";
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public PayInfoBean getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(PayInfoBean payInfo) {
        this.payInfo = payInfo;
    }

    public CarInfoBean getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfoBean carInfo) {
        this.carInfo = carInfo;
    }

    public DriverInfoBean getDDrive() {
        return dDrive;
    }

    public void setDDrive(DriverInfoBean dDrive) {
        this.dDrive = dDrive;
    }

    public List<DriverGrabOrderBean> getDriverGrabList() {
        return driverGrabList;
    }

    public void setDriverGrabList(List<DriverGrabOrderBean> driverGrabList) {
        this.driverGrabList = driverGrabList;
    }

    public SpecialConditionBean getSpecialCondition() {
        return specialCondition;
    }

    public void setSpecialCondition(SpecialConditionBean specialCondition) {
        this.specialCondition = specialCondition;
    }

    public Long getDriveUserId() {
        return driveUserId;
    }

    public void setDriveUserId(Long driveUserId) {
        this.driveUserId = driveUserId;
    }

    public String getBussinessNo() {
        return bussinessNo;
    }

    public void setBussinessNo(String bussinessNo) {
        this.bussinessNo = bussinessNo;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }


    /**
     * Like the other instance type predicates, this unboxes orderType, so a null orderType throws
     * NullPointerException.
     */
    public boolean isTypeRoad() {
        return orderType == TYPE_ROAD;
    }

    /**
     * The groups overlap. Platform covers 3 and 4, user-net covers 0 and 1, booking covers 1 and
     * 4, and promptly covers 0, 3 and 5. An order of type 4 is therefore both platform and
     * booking.
     */
    public boolean isTypePlatform() {
        return (orderType == TYPE_PLATFORM_PROMPTLY || orderType == TYPE_PLATFORM_BOOKING);
    }

    public boolean isTypeWxUserNet() {
        return (orderType == TYPE_PROMPTLY || orderType == TYPE_BOOKING);
    }

    public boolean isTypeBooking() {
        return (orderType == TYPE_BOOKING || orderType == TYPE_PLATFORM_BOOKING);
    }

    public boolean isTypePromptly() {
        // Fixed-call orders (5) count as immediate here as well as in isTypeFixEdCall; the static
        // isTypePromptly(int) uses the same set.
        return (orderType == TYPE_PROMPTLY || orderType == TYPE_PLATFORM_PROMPTLY || orderType == TYPE_FIXED_CALL);
    }

    public boolean isTypeFixEdCall() {
        return orderType == TYPE_FIXED_CALL;
    }

    public boolean isTypeFixedWx() {
        // Together with isTypeFixedDevice this splits TYPE_FIXED_CALL in two by isWxFixed. For any
        // other type, both return false.
        return orderType == TYPE_FIXED_CALL && isWxFixed;
    }

    public boolean isTypeFixedDevice() {
        return orderType == TYPE_FIXED_CALL && !isWxFixed;
    }

    public Boolean getWxFixed() {
        return isWxFixed;
    }

    public void setWxFixed(Boolean wxFixed) {
        isWxFixed = wxFixed;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(Integer paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Double getGoodsAmount() {
        return goodsAmount;
    }

    public void setGoodsAmount(Double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }


    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public Integer getTimePrice() {
        return timePrice;
    }

    public void setTimePrice(Integer timePrice) {
        this.timePrice = timePrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public double getNowPriceLocal() {
        return nowPriceLocal;
    }

    public void setNowPriceLocal(double nowPriceLocal) {
        this.nowPriceLocal = nowPriceLocal;
    }

    public String getPayQrCode() {
        return payQrCode;
    }

    public void setPayQrCode(String payQrCode) {
        this.payQrCode = payQrCode;
    }

    public Boolean getFixed() {
        return isFixed;
    }

    public void setFixed(Boolean fixed) {
        isFixed = fixed;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Long getWxUserId() {
        return wxUserId;
    }

    public void setWxUserId(Long wxUserId) {
        this.wxUserId = wxUserId;
    }

    public Long getSchedulId() {
        return schedulId;
    }

    public void setSchedulId(Long schedulId) {
        this.schedulId = schedulId;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public Double getPayedAmount() {
        // A non-positive local amount is treated as not yet known and defers to payInfo when
        // payInfo exists. For example, 0.0 with payInfo present returns payInfo's amount, 12.5
        // returns 12.5, and a null field returns null without consulting payInfo.
        if (payedAmount != null && payedAmount <= 0 && payInfo != null) {
            return payInfo.getPayedAmount();
        }
        return payedAmount;
    }

    public void setPayedAmount(Double payedAmount) {
        this.payedAmount = payedAmount;
    }

    public Double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(Double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public Double getAccountAmount() {
        return accountAmount;
    }

    public void setAccountAmount(Double accountAmount) {
        this.accountAmount = accountAmount;
    }

    public Double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(Double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public String getCommissionRemarks() {
        return commissionRemarks;
    }

    public void setCommissionRemarks(String commissionRemarks) {
        this.commissionRemarks = commissionRemarks;
    }


    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public Double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(Double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public Integer getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public String getDriverOutTime() {
        return driverOutTime;
    }

    public void setDriverOutTime(String driverOutTime) {
        this.driverOutTime = driverOutTime;
    }

    public String getDriverOutSeat() {
        return driverOutSeat;
    }

    public void setDriverOutSeat(String driverOutSeat) {
        this.driverOutSeat = driverOutSeat;
    }

    public String getDriverArriveTime() {
        return driverArriveTime;
    }

    public void setDriverArriveTime(String driverArriveTime) {
        this.driverArriveTime = driverArriveTime;
    }

    public String getDriverArriveSeat() {
        return driverArriveSeat;
    }

    public void setDriverArriveSeat(String driverArriveSeat) {
        this.driverArriveSeat = driverArriveSeat;
    }

    public String getBreachTime() {
        return breachTime;
    }

    public void setBreachTime(String breachTime) {
        this.breachTime = breachTime;
    }

    public String getAbandoningTime() {
        return abandoningTime;
    }

    public void setAbandoningTime(String abandoningTime) {
        this.abandoningTime = abandoningTime;
    }

    public String getAbandoningSeat() {
        return abandoningSeat;
    }

    public void setAbandoningSeat(String abandoningSeat) {
        this.abandoningSeat = abandoningSeat;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public String getPassengerUpTime() {
        return passengerUpTime;
    }

    public void setPassengerUpTime(String passengerUpTime) {
        this.passengerUpTime = passengerUpTime;
    }

    public String getPassengerDowTime() {
        return passengerDowTime;
    }

    public void setPassengerDowTime(String passengerDowTime) {
        this.passengerDowTime = passengerDowTime;
    }

    public String getDriverCollectionTime() {
        return driverCollectionTime;
    }

    public void setDriverCollectionTime(String driverCollectionTime) {
        this.driverCollectionTime = driverCollectionTime;
    }

    public String getAccomplishTime() {
        return accomplishTime;
    }

    public void setAccomplishTime(String accomplishTime) {
        this.accomplishTime = accomplishTime;
    }

    public String getPlatformClosTime() {
        return platformClosTime;
    }

    public void setPlatformClosTime(String platformClosTime) {
        this.platformClosTime = platformClosTime;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxTitle() {
        return taxTitle;
    }

    public void setTaxTitle(String taxTitle) {
        this.taxTitle = taxTitle;
    }

    public EvaluateBean getDiverEvaluate() {
        return diverEvaluate;
    }

    public void setDiverEvaluate(EvaluateBean diverEvaluate) {
        this.diverEvaluate = diverEvaluate;
    }

    public EvaluateBean getWeChatEvaluate() {
        return weChatEvaluate;
    }

    public void setWeChatEvaluate(EvaluateBean weChatEvaluate) {
        this.weChatEvaluate = weChatEvaluate;
    }


    public String getRrandomCode() {
        // TextUtils.isEmpty treats null and "" alike, so either one returns the literal "0000"
        // instead of an empty code.
        if (TextUtils.isEmpty(rrandomCode)) {
            return "0000";
        }
        return rrandomCode;
    }

    public void setRrandomCode(String rrandomCode) {
        this.rrandomCode = rrandomCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public Boolean getMeter() {
        return isMeter;
    }

    public void setMeter(Boolean meter) {
        isMeter = meter;
    }

    public Boolean getAutomatic() {
        return isAutomatic;
    }

    public void setAutomatic(Boolean automatic) {
        isAutomatic = automatic;
    }

    public Boolean getHand() {
        return isHand;
    }

    public void setHand(Boolean hand) {
        isHand = hand;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public ConfigPriceBean getConfig() {
        return config;
    }

    public void setConfig(ConfigPriceBean config) {
        this.config = config;
    }

    /**
     * Splits startSeat on commas and parses index 1, so "120.15,30.28" gives 30.28. An empty or
     * null seat gives 0. A seat with no comma throws ArrayIndexOutOfBoundsException, and
     * non-numeric text throws NumberFormatException. String.split never returns null, so the ss
     * check always passes.
     */
    public double getStartLat() {
        if (!TextUtils.isEmpty(this.startSeat)) {
            String[] ss = startSeat.split(",");
            if (ss != null) {
                return Double.parseDouble(ss[1]);
            }
        }
        return 0;
    }

    /**
     * Parses index 0 of the same split, so "120.15,30.28" gives 120.15. It has the same 0 fallback
     * and the same exceptions as getStartLat.
     */
    public double getStartLng() {
        if (!TextUtils.isEmpty(this.startSeat)) {
            String[] ss = startSeat.split(",");
            if (ss != null) {
                return Double.parseDouble(ss[0]);
            }
        }
        return 0;
    }

    public double getEndLat() {
        if (!TextUtils.isEmpty(this.endSeat)) {
            // Logs the raw endSeat on every call, including every getLatLngEnd call.
            LogUtil.i("endSeat:" + endSeat);
            String[] ss = endSeat.split(",");
            if (ss != null) {
                return Double.parseDouble(ss[1]);
            }
        }
        return 0;
    }

    /**
     * Reads index 0 of endSeat as longitude; empty, missing-comma and non-numeric cases behave as
     * in getStartLat.
     */
    public double getEndLng() {
        if (!TextUtils.isEmpty(this.endSeat)) {
            String[] ss = endSeat.split(",");
            if (ss != null) {
                return Double.parseDouble(ss[0]);
            }
        }
        return 0;
    }


    /**
     * Builds the lines driver name, star grade, car brand and boarding time, with gray labels and
     * black values. Colors are resolved from the application context before the null check, so
     * that context must be available even when the result is empty.
     */
    public SpannableStringBuilder toDriveInfos() {
        int gray = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        int black = ContextCompat.getColor(MyApplication.getContext(), R.color.black_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (dDrive == null) {
            return builder;
        }
        // append with a span attaches the span to exactly the appended text. The
        // INCLUSIVE_EXCLUSIVE flag means text appended later is not pulled into this span.
        builder.append("司机:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String name = dDrive.getName();
        name = TextUtils.isEmpty(name) ? "" : name;
        builder.append(name, new ForegroundColorSpan(black), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append("\n");
        // A null grade leaves only the suffix, so the line reads "星级:  星司机" with no number.
        String strGrade = dDrive.getVipGrade() == null ? "" : String.valueOf(dDrive.getVipGrade());
        builder.append("星级:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(strGrade + "星司机", new ForegroundColorSpan(black), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append("\n");

        // When carInfo is null the brand line is skipped, but the newline appended after the grade
        // line stays, so the text ends with a line break unless a boarding time follows.
        if (carInfo != null) {
            String carNo = carInfo.getCarBrand();
            carNo = TextUtils.isEmpty(carNo) ? "" : carNo;
            builder.append("车辆品牌:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(carNo, new ForegroundColorSpan(black), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // The boarding-time line is added only when that time is non-empty. It supplies its own
        // leading newline.
        if (!TextUtils.isEmpty(passengerUpTime)) {
            builder.append("\n");
            builder.append("上车时间:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append(passengerUpTime, new ForegroundColorSpan(black), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Returns an empty builder unless both the driver and the car are present. Otherwise it builds
     * four lines: plate, driver name, brand and service score.
     */
    public SpannableStringBuilder toDriveInfos2() {
        int gray = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        int black = ContextCompat.getColor(MyApplication.getContext(), R.color.black_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (dDrive == null || carInfo == null) {
            return builder;
        }
        builder.append("车牌号码:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String carNo = carInfo.getCarNo();
        carNo = TextUtils.isEmpty(carNo) ? "" : carNo;
        // Appended without a span, so the plate shows in the default text color, unlike the black
        // driver name. The brand and the score are appended the same way.
        builder.append(carNo);

        builder.append("\n");
        builder.append("司机姓名:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String name = dDrive.getName();
        name = TextUtils.isEmpty(name) ? "" : name;
        builder.append(name, new ForegroundColorSpan(black), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        builder.append("\n");
        builder.append("车辆品牌:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Reuses the carNo variable to hold the brand.
        carNo = carInfo.getCarBrand();
        carNo = TextUtils.isEmpty(carNo) ? "" : carNo;
        builder.append(carNo);

        builder.append("\n");
        // Stored in an int before being appended as decimal text.
        int serviceScore = dDrive.getServiceScore();
        builder.append("服务分:  ", new ForegroundColorSpan(gray), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.valueOf(serviceScore));

        return builder;
    }

    /**
     * Equality uses only id, so two beans with equal ids match even if every other field differs.
     * Two beans that both have a null id are also equal, because Objects.equals(null, null) is
     * true.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OrderBean)) {
            return false;
        }
        OrderBean bean = (OrderBean) o;
        return Objects.equals(getId(), bean.getId());
    }

    /**
     * Hashes the same single field that equals compares, which keeps hashed collections consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId());
    }

    /**
     * Despite the parameter name, this mostly maps payStatus codes 0 to 3 to labels. It also
     * recognizes STATE_GRABBED (-10) and STATE_ERROR (-1), and returns an empty string for any
     * other value, for example 5.
     */
    public static String getPayStateName(int orderStatus) {
        String pay = "";
        switch (orderStatus) {
            case STATE_GRABBED:
                pay = "已抢单";
                break;
            case STATE_ERROR:
                pay = "订单异常";
                break;
            case PAY_STATUS_NO:
                pay = "未支付";
                break;
            case PAY_STATUS_YES:
                pay = "已支付";
                break;
            case PAY_STATUS_CAL:
                pay = "已取消";
                break;
            case PAY_STATUS_EXT:
                pay = "已退款";
                break;
        }
        return pay;
    }

    /**
     * 根据状态值返回状态名称
     */
    public String getOrderStateName() {
        // The switch unboxes orderStatus, so a null status throws NullPointerException. A status
        // not listed below returns an empty string.
        String state = "";
        switch (orderStatus) {
            case STATE_ORDERED:
                // Status 0 is the only case whose label depends on the order type: a roadside
                // order gets a different label from every other type.
                state = isTypeRoad() ? "载客中" : "已下单";
                break;
            case STATE_BOOKED:
                state = "已预定";
                break;
            case STATE_RECEIVED:
                state = "已接单";
                break;
            case STATE_PICKED:
                state = "已接客";
                break;
            case STATE_DELIVERED:
                state = "已送达";
                break;
            case STATE_PAYED:
                state = "已支付";
                break;
            case STATE_EVALUATED:
                state = "司机已评价";
                break;
            case STATE_EVALUATED_PASSENGER:
                state = "乘客已评价";
                break;
            case STATE_CANCELED:
                state = "订单已取消";
                break;
            case STATE_GO_PICK:
                state = "去接乘客";
                break;
            case STATE_PICK_UP_POINT:
                state = "到达上车点";
                break;
            case STATE_GRABBED:
                state = "已抢单";
                break;
            case STATE_CANCELED_PLATFORM:
                state = "平台强制关闭";
                break;
            case STATE_FAILED:
                state = "叫车失败";
                break;
            case STATE_COMPLETED:
                state = "已完成";
                break;
        }
        return state;
    }

    /**
     * 根据状态值返回状态提示
     */
    public String getOrderStateHint() {
        // Matches the same status codes as getOrderStateName but returns a longer prompt text. It
        // uses the same road-type special case, the same empty-string fallback and the same
        // NullPointerException on a null status.
        String state = "";
        switch (orderStatus) {
            case STATE_ORDERED:
                state = isTypeRoad() ? "载客中" : "已下单";
                break;
            case STATE_BOOKED:
                state = "已预定,待出发";
                break;
            case STATE_RECEIVED:
                state = "司机已接单";
                break;
            case STATE_PICKED:
                state = "前往目的地";
                break;
            case STATE_DELIVERED:
                state = "已送达,待支付";
                break;
            case STATE_PAYED:
                state = "订单已支付";
                break;
            case STATE_EVALUATED:
                state = "待支付";
                break;
            case STATE_EVALUATED_PASSENGER:
                state = "乘客已评价";
                break;
            case STATE_CANCELED:
                state = "订单已取消";
                break;
            case STATE_GO_PICK:
                state = "司机接驾中";
                break;
            case STATE_PICK_UP_POINT:
                state = "司机到达上车点";
                break;
            case STATE_GRABBED:
                state = "待乘客确认";
                break;
            case STATE_CANCELED_PLATFORM:
                state = "平台强制关闭";
                break;
            case STATE_FAILED:
                state = "叫车失败";
                break;
            case STATE_COMPLETED:
                state = "订单已完成";
                break;
        }
        return state;
    }

    /**
     * 获取订单类型名称
     */
    public String getOrderTypeName() {
        // Labels come from the application's string resources, so MyApplication's context must be
        // available. An unlisted type, such as 8, returns an empty string.
        String type = "";
        // Names types 0–7, matching the String overload below.
        switch (orderType) {
            case TYPE_PROMPTLY:
                type = MyApplication.getContext().getString(R.string.bar_instant_order);
                break;
            case TYPE_BOOKING:
                type = MyApplication.getContext().getString(R.string.bar_appointment_order);
                break;
            case TYPE_ROAD:
                type = MyApplication.getContext().getString(R.string.bar_roadblock_order);
                break;
            case TYPE_PLATFORM_PROMPTLY:
                type = MyApplication.getContext().getString(R.string.bar_instant_order_p);
                break;
            case TYPE_PLATFORM_BOOKING:
                type = MyApplication.getContext().getString(R.string.bar_appointment_order_p);
                break;
            case TYPE_FIXED_CALL:
                type = MyApplication.getContext().getString(R.string.bar_fixed_order);
                break;
            case TYPE_TAXI_PING:
                type = MyApplication.getContext().getString(R.string.bar_taxi_pinche);
                break;
            case TYPE_CITY_PING:
                type = MyApplication.getContext().getString(R.string.bar_city_order);
                break;
        }
        return type;
    }

    /**
     * Takes a bare int, so it has no null-unboxing risk. It groups the same codes as the instance
     * isTypePromptly.
     */
    public static boolean isTypePromptly(int orderType) {
        return (orderType == TYPE_PROMPTLY || orderType == TYPE_PLATFORM_PROMPTLY || orderType == TYPE_FIXED_CALL);
    }

    /**
     * Same code set as the instance isTypeBooking: 1 and 4.
     */
    public static boolean isTypeBooking(int orderType) {
        return (orderType == TYPE_BOOKING || orderType == TYPE_PLATFORM_BOOKING);
    }

    public boolean isStartCalePrice() {
        // The method returns true for exactly the four statuses from the driver setting out
        // through delivery: 21, 22, 3 and 4. The isMeter check on this line is unboxed, so a null
        // flag throws NullPointerException when the status is 21.
        if (isMeter && orderStatus == STATE_GO_PICK) {
            return true;
        }
        return orderStatus == STATE_GO_PICK || orderStatus == STATE_PICK_UP_POINT
                || orderStatus == STATE_PICKED || orderStatus == STATE_DELIVERED;
    }

    /**
     * Keys on PAY_TYPE_* values, where 0 is online and 1 is offline; PAY_METHOD_* codes do not map
     * the same way. Other values return an empty string.
     */
    public static String getPayTypeName(int payType) {
        String type = "";
        switch (payType) {
            case PAY_TYPE_UP:
                type = "线上支付";
                break;
            case PAY_TYPE_DOWN:
                type = "线下支付";
                break;
        }
        return type;
    }

    /**
     * 获取订单类型名称
     */
    public static String getOrderTypeName(String orderType) {
        // Keys are the decimal text of the TYPE_* constants, so "05" or " 5" give an empty string.
        // A switch on a null String throws NullPointerException.
        String type = "";
        switch (orderType) {
            case "0":
                type = MyApplication.getContext().getString(R.string.bar_instant_order);
                break;
            case "1":
                type = MyApplication.getContext().getString(R.string.bar_appointment_order);
                break;
            case "2":
                type = MyApplication.getContext().getString(R.string.bar_roadblock_order);
                break;
            case "3":
                type = MyApplication.getContext().getString(R.string.bar_instant_order_p);
                break;
            case "4":
                type = MyApplication.getContext().getString(R.string.bar_appointment_order_p);
                break;
            case "5":
                type = MyApplication.getContext().getString(R.string.bar_fixed_order);
                break;
            case "6":
                type = MyApplication.getContext().getString(R.string.bar_taxi_pinche);
                break;
            case "7":
                type = MyApplication.getContext().getString(R.string.bar_city_order);
                break;

        }
        return type;
    }

    public boolean isOrderStateFail() {
        // Matches exactly the same three end statuses as isOrderCanceledClose: 997, 996 and 998.
        return orderStatus == STATE_FAILED || orderStatus == STATE_CANCELED_PLATFORM || orderStatus == STATE_CANCELED;
    }

    public boolean isOrderStateDelivered() {
        // True for 4, 61 and 62. A paid order (5) is not counted as delivered here.
        return orderStatus == STATE_DELIVERED || orderStatus == STATE_EVALUATED || orderStatus == STATE_EVALUATED_PASSENGER;
    }

    public boolean isFlowTypeing() {
        // Checks orderStatus for null but unboxes flowType. Because flowType defaults to 0, a
        // fresh order at status 0 counts as dispatching.
        return orderStatus != null && orderStatus == STATE_ORDERED && flowType == FLOW_TYPE_DISPATCHING;
    }

    public boolean isFlowTypeGrabbed() {
        // This and the two predicates below unbox flowType, so a null flowType throws
        // NullPointerException.
        return flowType == FLOW_TYPE_GRABBED;
    }

    public boolean isFlowTypeGrabbedSuccess() {
        return flowType == FLOW_TYPE_GRABBED_SUCCESS;
    }

    public boolean isFlowTypeGrabbedFail() {
        return flowType == FLOW_TYPE_GRABBED_FAIL;
    }


    public Integer getFlowType() {
        return flowType;
    }

    public void setFlowType(Integer flowType) {
        this.flowType = flowType;
    }

    /**
     * 订单是否正在进行
     */
    public boolean isOrderRunning() {
        // True for 2, 21, 22, 3, 4 and 61. Statuses 0 and 1 are not running yet, and 5 and 62 fall
        // under isOrderCanceled instead.
        return orderStatus == STATE_RECEIVED
                || orderStatus == STATE_GO_PICK
                || orderStatus == STATE_PICK_UP_POINT
                || orderStatus == STATE_PICKED
                || orderStatus == STATE_DELIVERED
                || orderStatus == STATE_EVALUATED;
    }

    /**
     * 订单是否正在进行(司机已出发)
     */
    public boolean isOrderRunningGo() {
        // The same set as isOrderRunning minus STATE_RECEIVED, so an order that has been accepted
        // but not yet set out returns false here.
        return orderStatus == STATE_GO_PICK
                || orderStatus == STATE_PICK_UP_POINT
                || orderStatus == STATE_PICKED
                || orderStatus == STATE_DELIVERED
                || orderStatus == STATE_EVALUATED;
    }

    /**
     * 订单是否已结束(已支付、已完成、已取消或失败)
     */
    public boolean isOrderCanceled() {
        // Adds 5, 62 and 999 to the three end statuses of isOrderCanceledClose. No status is
        // counted both here and in isOrderRunning.
        return orderStatus == STATE_PAYED
                || orderStatus == STATE_EVALUATED_PASSENGER
                || orderStatus == STATE_COMPLETED
                || (orderStatus == STATE_FAILED || orderStatus == STATE_CANCELED_PLATFORM || orderStatus == STATE_CANCELED);
    }

    /**
     * 订单是否已取消或失败
     */
    public boolean isOrderCanceledClose() {
        return (orderStatus == STATE_FAILED || orderStatus == STATE_CANCELED_PLATFORM || orderStatus == STATE_CANCELED);
    }

    /**
     * 订单是否正在抢单
     */
    public boolean isGrabbeding() {
        // Roadside orders are never grabbing. Otherwise either signal is enough. For example,
        // status -10 returns true, status 0 with flowType 2 returns true, and a roadside order
        // with flowType 2 returns false.
        if (isTypeRoad()) {
            return false;
        }
        boolean isIng = false;
        // The null check lets an order without a status still reach the flowType test.
        if (orderStatus != null && orderStatus == STATE_GRABBED) {
            return true;
        }
        if (isFlowTypeGrabbed()) {
            return true;
        }
        return isIng;
    }

    /**
     * 载客是否正在进行
     */
    public boolean isLoadRunning() {
        // The road-type test applies to STATE_PICKED and STATE_ORDERED. STATE_DELIVERED counts
        // for every order type.
        return ((orderType == TYPE_ROAD && (orderStatus == STATE_PICKED || orderStatus == STATE_ORDERED)) || orderStatus == STATE_DELIVERED);
    }
}
