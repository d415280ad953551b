/*
 * Describes one shift entry on which cars are added or cancelled, keyed by its shift template id,
 * with a count, a name and a selected flag.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

public class SchedulBean extends JsonBean implements Serializable {

    /**
     * The two values schedulType takes: 1 adds and 0 cancels.
     */
    public final static int TYPE_ADD = 1;
    public final static int TYPE_CANCEL = 0;

    /**
     * Wrapper types stay null when the data lacks a value, so a caller that unboxes carNum,
     * schedulSetupId or schedulType must check for null first.
     */
    private Integer carNum;//数量
    private String schedulName;
    private Long schedulSetupId;//班次模板id
    private Integer schedulType;//1加单、0取消

    /**
     * Defaults to false and is kept apart from the scheduling data itself.
     */
    private boolean isEnter;//是否选中

    public Integer getCarNum() {
        return carNum;
    }

    public void setCarNum(Integer carNum) {
        this.carNum = carNum;
    }

    public Long getSchedulSetupId() {
        return schedulSetupId;
    }

    public void setSchedulSetupId(Long schedulSetupId) {
        this.schedulSetupId = schedulSetupId;
    }

    public Integer getSchedulType() {
        return schedulType;
    }

    public void setSchedulType(Integer schedulType) {
        this.schedulType = schedulType;
    }

    public String getSchedulName() {
        return schedulName;
    }

    public void setSchedulName(String schedulName) {
        this.schedulName = schedulName;
    }

    public boolean isEnter() {
        return isEnter;
    }

    public void setEnter(boolean enter) {
        isEnter = enter;
    }
}
