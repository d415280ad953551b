/*
 * Holds one stop on a line: which physical stop it refers to, its order, what passengers may do
 * there in each direction, and the travel minutes for each direction. It also carries working
 * state that LineInfoBean writes during a query: a remark marking boarding or alighting use, an
 * estimated time and a booking enabled flag. Stops compare equal by stopSpotId alone.
 */
package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.AddressAddBean;
import com.pritenix.passenger.entity.JsonBean;
import com.pritenix.passenger.entity.TimeInfoBean;

import java.io.Serializable;
import java.util.Objects;

/**
 路线站点
 */
public class LineStopSpotInfoBean extends JsonBean implements Serializable,Cloneable {

    /**
     * Values for goToPassengerAction and roundPassengerAction. LineInfoBean's filters exclude only
     * the opposite single action, so ACTION_BOTH and the default 0 pass both the boarding and the
     * alighting filter.
     */
    public static final int ACTION_ONLY_UP = 1;
    public static final int ACTION_ONLY_DOWN = 2;
    public static final int ACTION_BOTH = 3;
    /**
     * 线路id
     */
    private long lineId;
    /**
     * 站点Id
     */
    private long stopSpotId;
    private StopSpotInfoBean stopSpotInfo;

    /**
     * 是 前往行程
     */
    private boolean isGoto;
    /**
     * 0 无
     * 1 只能上车
     * 2 只能下车
     * 3 都可以
     */
    private int goToPassengerAction = 0;
    /**
     *  是 返回行程
     */
    private boolean isRound;
    /**
     * 0 无
     * 1 只能上车
     * 2 只能下车
     * 3 都可以
     */
    private int roundPassengerAction = 0;
    /**
     * 序号
     */
    private int orderNo;

    /**
     * 编号
     */
    private long id;
    /**
     * 时间标识
     */
    private TimeInfoBean timeInfoBean;
    /**
     * 地址
     */
    private AddressAddBean addressAddBean;


    /**
     * Starts true. isUpPotLastBeanEnble overwrites it for boarding stops only, so other stops keep
     * their last value.
     */
    private boolean isEnabled = true;
    /**
     * 站点备注
     */
    private String remark;
    /**
     * 站点备注 上车 spot_start 下车 Spot_End
     */
    public static final String REMARK_SPOTSTART = "spot_start";
    public static final String REMARK_SPOTEND = "Spot_End";

    public long getLineId() {
        return lineId;
    }

    public void setLineId(long lineId) {
        this.lineId = lineId;
    }

    public long getStopSpotId() {
        return stopSpotId;
    }

    /**
     * Gives the empty string, not null, when no stop info is attached, so LineInfoBean's name
     * joins never see a null for a missing stop info.
     */
    public String getStopSpotName() {
        return stopSpotInfo != null ? stopSpotInfo.getName() : "";
    }

    public void setStopSpotId(long stopSpotId) {
        this.stopSpotId = stopSpotId;
    }

    /**
     * isIsGoto/isGoto and setIsGoto/setGoto read and write the same field, as do the
     * isIsRound/isRound and setIsRound/setRound pairs.
     */
    public boolean isIsGoto() {
        return isGoto;
    }

    public void setIsGoto(boolean isGoto) {
        this.isGoto = isGoto;
    }

    public int getGoToPassengerAction() {
        return goToPassengerAction;
    }

    public void setGoToPassengerAction(int goToPassengerAction) {
        this.goToPassengerAction = goToPassengerAction;
    }

    public boolean isIsRound() {
        return isRound;
    }

    public void setIsRound(boolean isRound) {
        this.isRound = isRound;
    }

    public int getRoundPassengerAction() {
        return roundPassengerAction;
    }

    public void setRoundPassengerAction(int roundPassengerAction) {
        this.roundPassengerAction = roundPassengerAction;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isGoto() {
        return isGoto;
    }

    public void setGoto(boolean aGoto) {
        isGoto = aGoto;
    }

    public boolean isRound() {
        return isRound;
    }

    public void setRound(boolean round) {
        isRound = round;
    }

   public StopSpotInfoBean getStopSpotInfo() {
       return stopSpotInfo;
   }

   public void setStopSpotInfo(StopSpotInfoBean stopSpotInfo) {
       this.stopSpotInfo = stopSpotInfo;
   }

   public long getId() {
       return id;
   }

   public void setId(long id) {
       this.id = id;
   }

    /**
     * 到本站所用时间，单位：分钟
     */
    private int goMinute;

    public int getGoMinute() {
        return goMinute;
    }

    public void setGoMinute(int goMinute) {
        this.goMinute = goMinute;
    }

    /**
     * Counterpart of goMinute for direction 2. When positive, isUpPotLastBeanEnble adds it to the
     * previous boarding stop's time; when zero or less, the time is not shifted.
     */
    private int roundMinute;

    public int getRoundMinute() {
        return roundMinute;
    }

    public void setRoundMinute(int roundMinute) {
        this.roundMinute = roundMinute;
    }

    public TimeInfoBean getTimeInfoBean() {
        return timeInfoBean;
    }

    /**
     * May receive the same TimeInfoBean instance as the previous boarding stop when this stop's
     * minutes are zero or less, so changing that object changes both stops' times.
     */
    public void setTimeInfoBean(TimeInfoBean timeInfoBean) {
        this.timeInfoBean = timeInfoBean;
    }

    public AddressAddBean getAddressAddBean() {
        return addressAddBean;
    }

    public void setAddressAddBean(AddressAddBean addressAddBean) {
        this.addressAddBean = addressAddBean;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LineStopSpotInfoBean)) return false;
        LineStopSpotInfoBean that = (LineStopSpotInfoBean) obj;
        // Stops on different lines that point at the same stopSpotId are equal, as are entries for
        // the same stop with different orderNo. List contains and remove match on that basis.
        return getStopSpotId() == that.getStopSpotId();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getStopSpotId());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
