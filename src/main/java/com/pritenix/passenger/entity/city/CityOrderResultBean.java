/*
 * Holds one intercity order as parsed from JSON and turns its raw fields into values the passenger
 * screens show. Amounts arrive in fen and are divided by 100 and passed to DataUtils.bigDecimal2
 * with 2 to give yuan. The PAY_STATUS codes apply to both payStatus and rebookPayStatus; the
 * isPayed checks read one or both depending on isRebook. Order status, its name and the boarding
 * time are taken from the first entry of ticketInfo when one exists. The "Seat" coordinate strings
 * are split on a comma, and toBoardTimeInfos builds gray-labelled boarding text using the
 * application context.
 */
package com.pritenix.passenger.entity.city;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.JsonBean;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.LogUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 城际订单相关bean
 */

public class CityOrderResultBean extends JsonBean implements Serializable {

    /////////////////////////////////////////////////////////////////////////////
    //// 订单状态

    public final static int PAY_STATUS_NOT = 0;           //未支付
    /**
     * The same code set applies to rebookPayStatus, so the name and isPayed helpers below compare
     * both fields against these constants.
     */
    public final static int PAY_STATUS_PAYED = 1;         //已支付
    public final static int PAY_STATUS_REBOOKING = 2;     //已申请改签退款，改签中
    public final static int PAY_STATUS_REBOOKED = 3;      //已改签退款
    public final static int PAY_STATUS_REBOOK_FAIL = 4;   //改签退款失败
    public final static int PAY_STATUS_CANCEL = 5;         //取消交易
    /**
     * Closing uses 99, not the next number after 5, so a switch or range check over these codes
     * cannot assume they are contiguous.
     */
    public final static int PAY_STATUS_CLOSE = 99;        //订单关闭


    /**
     * Only 1 is tested, in getDepartureStatusName, where it overrides departureStatus.
     */
    private int tripStatus;         //行程状态：0未开始,1已结束
    private long fleetId;           //车队id
    private int direction;          //行程方向，1去程，2返程
    private String mchid;           //商户号
    private String verificationCode;//验证码
    private String onBoardTime;////上车时间
    private String onBoardLocation;////上车地点
    private String onBoardLocationName;////上车地点名称
    private String offBoardTime;////下车时间
    private String offBoardLocation;////下车地点
    private String offBoardLocationName; ////下车地点名称
    private String noSeenTime;       ////未见乘客时间
    private String noSeenLocation;   ////未见乘客地点
    private String noSeenLocationName;   ////未见乘客地点名称


    /**
     * The stop ids and their info beans are set separately, so nothing here keeps an id matched to
     * its bean.
     */
    private long startStopSpotId;             //起点上车点id
    private StartStopSpotInfoBean startStopSpotInfo;        //起点上车点信息
    private long endStopSpotId;               //终点下车点id
    private StartStopSpotInfoBean endStopSpotInfo;        //终点下车点信息


    /**
     * Read as "longitude,latitude": index 0 feeds getStartLng and index 1 feeds getStartLat. For
     * example, "116.40,39.90" gives longitude 116.40 and latitude 39.90.
     */
    private String startAddressSeat;              //起点坐标
    private String startAddressName;              //起点地址
    private String endAddressSeat;                //终点坐标
    private String endAddressName;                //终点地址
    /**
     * getPassengerBoardTime returns this value only when ticketInfo is null or empty; otherwise
     * the time comes from the first ticket's trip info.
     */
    private String boardTime;           //上车时间

    /**
     * getPriceYuan divides by 100, so 1234 fen becomes 12.34 yuan.
     */
    private int price;                   //价格（分）
    private int rebookPayStatus;          ////改签支付状态：0未支付 1已支付,99关闭
    private int rebookType;            //改签类型：0退款1补差价

    /**
     * Although it is a double, getRebookPriceYuan divides it by 100 like the int fen fields.
     * noRebookPrice has no yuan converter and is returned as stored.
     */
    private double rebookPrice;        ////改签退款金额
    private double noRebookPrice;        ////未改签退款金额
    /**
     * refPrice and payPrice are also in fen; their Yuan getters divide by 100.
     */
    private int refPrice;
    private int payPrice;
    private long userId;               //用户id
    private String orderId;            //订单号
    private String payTimeDown;        //支付倒数时间
    private String payTime;            //支付时间
    private int userNum;               //乘车人数
    private int payStatus;
    /**
     * getOrderStatus returns this only when there is no usable first ticket, so a value set here
     * can be shadowed by ticket data.
     */
    private int orderStatus;        //订单状态
    private int departureStatus;        //发车状态，0等待出发，1执勤中，2已完成
    private int discountPrice;     //优惠金额，单位：分
    private long discountId;          //优惠券id
    private List<TicketInfoBean> ticketInfo;//票据数组
    private long tenantId;
    private long id;
    private LineInfoBean lineInfo;  //线路信息
    private FleetInfoBean fleetInfo;   //车队信息
    /**
     * Read by both getIsRebook and isRebook, and written by both setIsRebook and setRebook. The
     * four accessors are interchangeable for the same field.
     */
    private boolean isRebook;         //是否已申请改签退款

    public String getPayStateName(){
        // Starts at the unpaid label so a code outside the switch, such as 6, still yields "未支付".
        String payStateName="未支付";
        switch (payStatus){
            case PAY_STATUS_NOT:
                payStateName="未支付";
                break;
            case PAY_STATUS_PAYED:
                payStateName="已支付";
                break;
            case PAY_STATUS_REBOOKING:
                payStateName="退款中";
                break;
            case PAY_STATUS_REBOOKED:
                payStateName="已退款";
                break;
            case PAY_STATUS_REBOOK_FAIL:
                payStateName="退款失败";
                break;
            case PAY_STATUS_CANCEL:
                payStateName="已取消";
                break;
            case PAY_STATUS_CLOSE:
                payStateName="已关闭";
                break;
        }
        return payStateName;
    }

    public String getRebookPayStateName(){
        // The default differs from the PAY_STATUS_NOT label. An unknown code gives "未支付", while 0
        // gives "改签未支付".
        String rebookPayStateName="未支付";
        switch (rebookPayStatus){
            case PAY_STATUS_NOT:
                rebookPayStateName="改签未支付";
                break;
            case PAY_STATUS_PAYED:
                rebookPayStateName="已支付";
                break;
            case PAY_STATUS_REBOOKING:
                rebookPayStateName="退款中";
                break;
            case PAY_STATUS_REBOOKED:
                rebookPayStateName="已退款";
                break;
            case PAY_STATUS_REBOOK_FAIL:
                rebookPayStateName="退款失败";
                break;
            case PAY_STATUS_CANCEL:
                rebookPayStateName="已取消";
                break;
            case PAY_STATUS_CLOSE:
                rebookPayStateName="已关闭";
                break;
        }
        return rebookPayStateName;
    }


    public long getFleetId() {
        return fleetId;
    }

    public void setFleetId(long fleetId) {
        this.fleetId = fleetId;
    }




    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getMchid() {
        return mchid;
    }

    public void setMchid(String mchid) {
        this.mchid = mchid;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public long getStartStopSpotId() {
        return startStopSpotId;
    }

    public void setStartStopSpotId(long startStopSpotId) {
        this.startStopSpotId = startStopSpotId;
    }

    public StartStopSpotInfoBean getStartStopSpotInfo() {
        return startStopSpotInfo;
    }

    public void setStartStopSpotInfo(StartStopSpotInfoBean startStopSpotInfo) {
        this.startStopSpotInfo = startStopSpotInfo;
    }

    public long getEndStopSpotId() {
        return endStopSpotId;
    }

    public void setEndStopSpotId(long endStopSpotId) {
        this.endStopSpotId = endStopSpotId;
    }

    public StartStopSpotInfoBean getEndStopSpotInfo() {
        return endStopSpotInfo;
    }

    public void setEndStopSpotInfo(StartStopSpotInfoBean endStopSpotInfo) {
        this.endStopSpotInfo = endStopSpotInfo;
    }

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    /**
     * Declared between methods, but it is an ordinary instance field like the others and is filled
     * the same way.
     */
    private long lineId;             //线路id

    public LineInfoBean getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(LineInfoBean lineInfo) {
        this.lineInfo = lineInfo;
    }

    public FleetInfoBean getFleetInfo() {
        return fleetInfo;
    }

    public void setFleetInfo(FleetInfoBean fleetInfo) {
        this.fleetInfo = fleetInfo;
    }

    public String getStartAddressSeat() {
        return startAddressSeat;
    }

    public void setStartAddressSeat(String startAddressSeat) {
        this.startAddressSeat = startAddressSeat;
    }

    public String getStartAddressName() {
        return startAddressName;
    }

    public void setStartAddressName(String startAddressName) {
        this.startAddressName = startAddressName;
    }

    public String getEndAddressSeat() {
        return endAddressSeat;
    }

    public void setEndAddressSeat(String endAddressSeat) {
        this.endAddressSeat = endAddressSeat;
    }

    public String getEndAddressName() {
        return endAddressName;
    }

    public void setEndAddressName(String endAddressName) {
        this.endAddressName = endAddressName;
    }


    /***
     * 获取起点纬度
     */
    public double getStartLat() {
        // Returns 0 when startAddressSeat is null or empty. A value with no comma makes seats[1]
        // throw ArrayIndexOutOfBoundsException, and a non-numeric part makes parseDouble throw
        // NumberFormatException.
        double startLat = 0;
        if (!TextUtils.isEmpty(startAddressSeat)) {
            // String.split never returns null, so whether index 1 exists depends only on the
            // string containing a comma.
            String[] seats = startAddressSeat.split(",");
            if (seats != null) {
                startLat = Double.parseDouble(seats[1]);
            }
        }
        return startLat;
    }

    /***
     * 获取起点经度
     */
    public double getStartLng() {
        // Uses the part before the comma, so "116.40" alone still parses and returns 116.40,
        // unlike getStartLat. A null or empty value gives 0.
        double startLng = 0;
        if (!TextUtils.isEmpty(startAddressSeat)) {
            String[] seats = startAddressSeat.split(",");
            if (seats != null) {
                startLng = Double.parseDouble(seats[0]);
            }
        }
        return startLng;
    }

    /**
     * 获取终点纬度
     */
    public double getEndLat() {
        double endLat = 0;
        if (!TextUtils.isEmpty(endAddressSeat)) {
            // Logs the raw string before parsing, so a failure in parseDouble or at seats[1] still
            // leaves the input in the log.
            LogUtil.i("endAddressSeat:" +endAddressSeat);
            String[] seats = endAddressSeat.split(",");
            if (seats != null) {
                endLat = Double.parseDouble(seats[1]);
            }
        }
        return endLat;
    }

    /***
     * 获取终点经度
     */
    public double getEndLng() {
        // Reads index 0 (longitude) of endAddressSeat, following the same 0-on-empty rule as the
        // start getters.
        double endLatLng = 0;
        if (!TextUtils.isEmpty(endAddressSeat)) {
            String[] seats = endAddressSeat.split(",");
            if (seats != null) {
                endLatLng = Double.parseDouble(seats[0]);
            }
        }
        return endLatLng;
    }

    public int getPrice() {
        return price;
    }

    public double getPriceYuan() {
        // Result of the division is passed with 2 to DataUtils.bigDecimal2; zero fen gives 0.0.
        return DataUtils.bigDecimal2(price/100.0,2);
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getPayPrice() {
        return payPrice;
    }

    public double getPayPriceYuan() {
        return DataUtils.bigDecimal2(payPrice/100.0,2);
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public double getDiscountPriceYuan() {
        return DataUtils.bigDecimal2(discountPrice/100.0,2);
    }


    public long getDiscountId() {
        return discountId;
    }

    public void setDiscountId(long discountId) {
        this.discountId = discountId;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getRefPriceYuan() {
        return  DataUtils.bigDecimal2(refPrice/100.0,2);
    }

    public void setRefPrice(int refPrice) {
        this.refPrice = refPrice;
    }

    public String getBoardTime() {
        return boardTime;
    }

    public String getPassengerBoardTime() {
        // Only with no tickets does the order's own boardTime answer. With tickets, a null first
        // ticket or null trip info yields an empty string instead of falling back.
        if (ticketInfo == null || ticketInfo.isEmpty())
            return boardTime;

        TicketInfoBean ticket = ticketInfo.get(0);
        if (ticket == null)
            return "";

        TripInfoBean info =  ticket.getTripInfo();
        if (info == null)
            return "";

        // Keeps only the text before the first space. For example, "D 10:00" becomes "D". An empty
        // tripTime is left unchanged, and a null one appears as "null" in the result.
        String tripTime      = info.getTripTime();
        try {
            if (!TextUtils.isEmpty(tripTime)){
                String[] times = tripTime.split(" ");
                if (times != null){
                    tripTime = times[0];
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        String departureTime = info.getDepartureTime();
        try {
            if (!TextUtils.isEmpty(departureTime)){
                // Pads a time with fewer than three colon-separated parts with seconds. For
                // example, "08:30" becomes "08:30:00", while "08:30:15" stays unchanged. The
                // result is the date part, a space, then this time.
                String[] times = departureTime.split(":");
                if (times != null && times.length < 3){
                    departureTime = departureTime+":00";
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        LogUtil.i("pBoardTime tripTime:"+tripTime+" departureTime:"+departureTime);

        return tripTime+" "+departureTime;
    }

    public void setBoardTime(String boardTime) {
        this.boardTime = boardTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayTimeDown() {
        return payTimeDown;
    }

    public void setPayTimeDown(String payTimeDown) {
        this.payTimeDown = payTimeDown;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getUserNum() {
        return userNum;
    }

    public void setUserNum(int userNum) {
        this.userNum = userNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * 是否支付完成
     */
    public boolean isPayed() {
        // Without a rebook only payStatus counts. With a rebook only rebookPayStatus counts, so an
        // original payStatus of PAYED does not make a rebooked order paid.
        if (!isRebook){
            if(payStatus==PAY_STATUS_PAYED){
                return true;
            }
        }else{
            // With rebookType 1, the order counts as paid once the difference has been paid.
            if (rebookType == 1 && rebookPayStatus == PAY_STATUS_PAYED){
                return true;
            }
            // Any rebook type reaches this check, so rebookType does not change the result when
            // rebookPayStatus is PAYED.
            if(rebookPayStatus==PAY_STATUS_PAYED){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否未支付
     */
    public boolean isPayedNot() {
        // payStatus NOT is checked first and wins even when a rebook exists. With isRebook, an
        // unpaid rebook payment returns true as well.
        if(payStatus==PAY_STATUS_NOT){
            // An order with payStatus 0 is reported unpaid here whatever its rebook fields hold.
            return true;
        }
        if (isRebook ) {
            if (rebookPayStatus==PAY_STATUS_NOT){
                return true;
            }
        }
        return false;
    }

    /**
     * With isRebook, a closed or cancelled rebook payment also counts as closed.
     * The rebook type alone does not decide the result.
     */
    public boolean isPayedClose() {
        //支付关闭或取消
        if (payStatus == PAY_STATUS_CLOSE ||payStatus == PAY_STATUS_CANCEL ){
            // Close and cancel on the main payment are checked without looking at isRebook, so
            // they win even for rebooked orders.
            return true;
        }else if (isRebook){
            if (rebookPayStatus == PAY_STATUS_CLOSE || rebookPayStatus==PAY_STATUS_CANCEL){
                return true;
            }
        }

        return false;
    }

    public int getRebookType() {
        return rebookType;
    }

    public void setRebookType(int rebookType) {
        this.rebookType = rebookType;
    }


    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderStatus() {
        // The first ticket's status replaces the stored orderStatus whenever that ticket is
        // non-null. Later tickets are ignored.
        int status = orderStatus;
        if (ticketInfo != null && !ticketInfo.isEmpty()){
            TicketInfoBean bean = ticketInfo.get(0);
            if (bean != null){
                status = bean.getStatus();
            }
        }
        return status;
    }

    public String getOrderStateName() {
        // Returns an empty string when there is no usable first ticket; the stored orderStatus is
        // not mapped to a name here.
        String statusName = "";
        if (ticketInfo != null && !ticketInfo.isEmpty()) {
            TicketInfoBean bean = ticketInfo.get(0);
            if (bean != null) {
                statusName = bean.getStateName();
            }
        }
        return statusName;
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getDepartureStatus() {
        return departureStatus;
    }

    public void setDepartureStatus(int departureStatus) {
        this.departureStatus = departureStatus;
    }

    public String getDepartureStatusName() {
        // A departureStatus outside 0 to 2 keeps this default "等待出发" label.
        String orderStatusDesc="等待出发";
        // A finished trip (tripStatus 1) is labelled closed before departureStatus is consulted,
        // so departureStatus 2 is never shown for it.
        if(tripStatus == 1){
            orderStatusDesc="已关闭";
        }else {
            switch (departureStatus) {
                case 0:
                    orderStatusDesc = "等待出发";
                    break;
                case 1:
                    orderStatusDesc = "执勤中";
                    break;
                case 2:
                    orderStatusDesc = "已完成";
                    break;
            }
        }
        return orderStatusDesc;
    }

    public int getTripStatus() {
        return tripStatus;
    }

    public void setTripStatus(int tripStatus) {
        this.tripStatus = tripStatus;
    }

    public List<TicketInfoBean> getTicketInfo() {
        return ticketInfo;
    }

    public void setTicketInfo(List<TicketInfoBean> ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public boolean getIsRebook() {
        return isRebook;
    }

    public void setIsRebook(boolean rebook) {
        isRebook = rebook;
    }

    //获取改签后退款金额
    public double getRebookPrice() {
        return rebookPrice;
    }

    public double getRebookPriceYuan() {
        // Uses the same fen-to-yuan step as the int prices. For example, a rebookPrice of 500.0
        // gives 5.0.
        return DataUtils.bigDecimal2(rebookPrice/100.0,2);
    }

    public void setRebookPrice(double rebookPrice) {
        this.rebookPrice = rebookPrice;
    }

    //获取未改签退款金额
    public double getNoRebookPrice() {
        return noRebookPrice;
    }

    public void setNoRebookPrice(double noRebookPrice) {
        this.noRebookPrice = noRebookPrice;
    }

    public int getRefPrice() {
        return refPrice;
    }

    public boolean isRebook() {
        return isRebook;
    }

    public void setRebook(boolean rebook) {
        isRebook = rebook;
    }

    public int getRebookPayStatus() {
        return rebookPayStatus;
    }

    public void setRebookPayStatus(int rebookPayStatus) {
        this.rebookPayStatus = rebookPayStatus;
    }

    public long getTenantId() {
        return tenantId;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOnBoardTime() {
        return onBoardTime;
    }

    public void setOnBoardTime(String onBoardTime) {
        this.onBoardTime = onBoardTime;
    }

    public String getOnBoardLocation() {
        return onBoardLocation;
    }

    public void setOnBoardLocation(String onBoardLocation) {
        this.onBoardLocation = onBoardLocation;
    }

    public String getOnBoardLocationName() {
        return onBoardLocationName;
    }

    public void setOnBoardLocationName(String onBoardLocationName) {
        this.onBoardLocationName = onBoardLocationName;
    }

    public String getOffBoardTime() {
        return offBoardTime;
    }

    public void setOffBoardTime(String offBoardTime) {
        this.offBoardTime = offBoardTime;
    }

    public String getOffBoardLocation() {
        return offBoardLocation;
    }

    public void setOffBoardLocation(String offBoardLocation) {
        this.offBoardLocation = offBoardLocation;
    }

    public String getOffBoardLocationName() {
        return offBoardLocationName;
    }

    public void setOffBoardLocationName(String offBoardLocationName) {
        this.offBoardLocationName = offBoardLocationName;
    }

    public String getNoSeenTime() {
        return noSeenTime;
    }

    public void setNoSeenTime(String noSeenTime) {
        this.noSeenTime = noSeenTime;
    }

    public String getNoSeenLocation() {
        return noSeenLocation;
    }

    public void setNoSeenLocation(String noSeenLocation) {
        this.noSeenLocation = noSeenLocation;
    }

    public String getNoSeenLocationName() {
        return noSeenLocationName;
    }

    public void setNoSeenLocationName(String noSeenLocationName) {
        this.noSeenLocationName = noSeenLocationName;
    }

    public SpannableStringBuilder toBoardTimeInfos(){
        // Needs MyApplication.getContext() to be available and the gray_text color resource to
        // exist, since the color is resolved on each call.
        int grayColor = ContextCompat.getColor(MyApplication.getContext(),R.color.gray_text);

        // Each non-empty field adds a gray label followed by its plain value. Empty fields are
        // skipped, so the builder may end up with no text.
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();

        if(!TextUtils.isEmpty(onBoardTime)){
            // SPAN_INCLUSIVE_EXCLUSIVE colours only the label: text appended right after it, the
            // value, is not taken into the span.
            spannableBuilder.append("上车时间:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(onBoardTime);
        }

        if(!TextUtils.isEmpty(onBoardLocationName)){
            // Every section after the first starts with a line break, so when onBoardTime is empty
            // the text begins with a newline.
            spannableBuilder.append("\n");
            // Shows the location name; the onBoardLocation value itself is not used in this text.
            // The off-board and not-seen sections below follow the same rule.
            spannableBuilder.append("上车地点:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(onBoardLocationName);
        }

        if(!TextUtils.isEmpty(offBoardTime)){
            spannableBuilder.append("\n");
            spannableBuilder.append("下车时间:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(offBoardTime);
        }

        if(!TextUtils.isEmpty(offBoardLocationName)){
            spannableBuilder.append("\n");
            spannableBuilder.append("下车地点:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(offBoardLocationName);
        }

        if(!TextUtils.isEmpty(noSeenTime)){
            spannableBuilder.append("\n");
            spannableBuilder.append("未见乘客时间:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(noSeenTime);
        }

        if(!TextUtils.isEmpty(noSeenLocationName)){
            spannableBuilder.append("\n");
            spannableBuilder.append("未见乘客地点:",new ForegroundColorSpan(grayColor),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableBuilder.append(noSeenLocationName);
        }

        // Sections always appear in this order: boarding, alighting, then passenger not seen.
        // Callers get a new builder on each call.
        return spannableBuilder;
    }
}
