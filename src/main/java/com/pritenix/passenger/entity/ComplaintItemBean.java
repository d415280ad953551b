/*
 * One message of a complaint thread, held with plain getters and setters.
 */
package com.pritenix.passenger.entity;

/**
 * One message of a complaint thread. type 1 is the platform's reply, 2 the user's.
 */
public class ComplaintItemBean extends JsonBean {
    /**
     * Boxed, so a missing type stays null instead of reading as 0; unbox it only after a null
     * check.
     */
    private Integer type;
    /**
     * There is no getter, so the complaint id can only be set here.
     */
    private long complId;
    private String msg;
    private String userName;
    private String handleTime;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setComplId(long complId) {
        this.complId = complId;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }
}
