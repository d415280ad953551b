/*
 * Carries a passenger's name, sex and two phone numbers as a Serializable bean built on JsonBean;
 * each field starts null and changes only through its setter.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;

public class UserInfoBean extends JsonBean implements Serializable {
    private String passengerName;
    /**
     * Held as an Integer, so null stands for an unset value; this class gives no meaning to
     * particular numbers.
     */
    private Integer sex;
    private String contactPhone;
    private String incomingPhone;

    public UserInfoBean() {
    }

    public String getIncomingPhone() {
        return incomingPhone;
    }

    public void setIncomingPhone(String incomingPhone) {
        this.incomingPhone = incomingPhone;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }
}
