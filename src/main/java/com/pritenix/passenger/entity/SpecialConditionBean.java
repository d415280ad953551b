/*
 * Carries special ride requirements, such as people count, features, notes and a refusal flag,
 * plus car and driver details, and renders part of them as one summary string. toInfos can prefix
 * a dispatch line stating whether the assignment may be refused. It then lays out count, features
 * and notes on two lines on phones or on one line elsewhere, switching on Constants.IS_PHONE.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.utils.Constants;

import java.io.Serializable;

/**
 * notes and characteristics start as empty strings and isRefuse starts true. toInfos therefore
 * prints blanks for the text fields unless a constructor or setter stores null, in which case
 * "null" appears.
 */
public class SpecialConditionBean extends JsonBean implements Serializable {
    //人数
    private Integer userNum;
    //备注
    private String notes = "";
    //特征
    private String characteristics = "";
    //是否可拒绝
    private boolean isRefuse = true;
    //车辆数
    private Integer carNum;
    //性质
    private Integer myProperty;
    //乘车人数
    private Integer passengersNum;
    //车辆品牌
    private String carBrand;
    //司机id
    private Integer driverId;


    public SpecialConditionBean() {
    }

    public SpecialConditionBean(String characteristics) {
        this.characteristics = characteristics;
    }

    public SpecialConditionBean(String characteristics, String notes) {
        this.characteristics = characteristics;
        this.notes = notes;
    }

    public Integer getCarNum() {
        return carNum;
    }

    public void setCarNum(Integer carNum) {
        this.carNum = carNum;
    }

    public Integer getMyProperty() {
        return myProperty;
    }

    public void setMyProperty(Integer myProperty) {
        this.myProperty = myProperty;
    }

    public Integer getPassengersNum() {
        return passengersNum;
    }

    public void setPassengersNum(Integer passengersNum) {
        this.passengersNum = passengersNum;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public Integer getUserNum() {
        return userNum;
    }

    public void setUserNum(Integer userNum) {
        this.userNum = userNum;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(String characteristics) {
        this.characteristics = characteristics;
    }

    public boolean isRefuse() {
        return isRefuse;
    }

    public void setRefuse(boolean refuse) {
        isRefuse = refuse;
    }

    /**
     * When isDesignated is true, the first line is the designated-dispatch label, then the
     * refusable or non-refusable label, then a newline. A null userNum prints as nothing. carNum,
     * myProperty, passengersNum, carBrand and driverId never appear in the result. Example: off
     * phone, with isDesignated false and userNum 2, the text is the count label and 2, then the
     * features label and value, then the notes label and value, all on one line.
     */
    public String toInfos(boolean isDesignated) {
        StringBuilder stringBuilder = new StringBuilder();
        if (isDesignated) {
            stringBuilder.append("指定派车:");
            stringBuilder.append(isRefuse ? "可拒绝" + "\n" : "不可拒绝" + "\n");
        }
        // On phones a comma follows the count and the notes move to a second line. Other devices
        // keep all three on one line, separated by full-width spaces.
        if (Constants.IS_PHONE) {
            stringBuilder.append("人数:");
            stringBuilder.append(userNum != null ? userNum : "");
            stringBuilder.append(",　特征:");
            stringBuilder.append(characteristics);
            stringBuilder.append("\n备注:");
            stringBuilder.append(notes);
        } else {
            stringBuilder.append("人数:");
            stringBuilder.append(userNum != null ? userNum : "");
            stringBuilder.append("　特征:");
            stringBuilder.append(characteristics);
            stringBuilder.append("　备注:");
            stringBuilder.append(notes);
        }


        return stringBuilder.toString();
    }
}
