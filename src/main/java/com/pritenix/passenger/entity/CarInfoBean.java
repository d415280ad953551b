/*
 * Holds one vehicle's registration data (plate, colors, owner, model, displacement, production
 * date, capacity and front and back licence file ids with URLs), plus hint strings tied to some
 * fields. It is Serializable, so Java serialization can write it, and CarInfoBeanConverter turns
 * it into JSON text and back. toInfo renders only a numbered heading and the plate number as
 * styled text.
 */
package com.pritenix.passenger.entity;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

import java.io.Serializable;

public class CarInfoBean extends JsonBean implements Serializable {

    /**
     * id : Long
     * carNo : string  车牌号
     * carClour   : String 车辆颜色
     * carPlateClour  : String  //车牌颜色
     * ownerName  : String  //所有人姓名
     * ownerPhone   : String  //所有人电话
     * carBrand   : String  //车型
     * displacement   : String //排量

     * productionTime  : String //生产日期
     * passengersNum  : Long//载客量
     * carInfoFileId  : Long //机动车辆行驶证正本（Cos文件Id）
     * carBackInfoFileId  : Long  //机动车辆行驶证副本（Cos文件Id）

     */


    private Long id;
    private String carNo;

    private String carPlateClour;

    private String ownerName;

    private String ownerPhone;

    private String carBrand;

    private String displacement;

    private String productionTime;

    private String carClour;

    /**
     * Boxed Long, so an absent capacity is null rather than 0.
     */
    private Long passengersNum;

    /**
     * Each licence side has both a file id and a URL in separate fields, and setting one leaves
     * the other unchanged.
     */
    private Long carInfoFileId;

    private String carInfoFileUrl;

    private Long carBackInfoFileId;

    private String carBackInfoFileUrl;

    private String remarks;

    private Long drivingLicenseId; //驾驶证id

    /**
     * The four Hint fields are plain text tied to the color and licence fields; nothing in this
     * class fills them or reads them.
     */
    private String carClourHint; //车身颜色提示信息

    private String carPlateClourHint; //车牌颜色提示信息

    private String carInfoFileIdHint; //车辆行驶证正本提示信息

    private String carBackInfoFileIdHint; //车辆行驶证副本提示信息






    /**
     * Builds an uncolored heading with serialNum in parentheses, then the gray plate label and
     * carNo, or an empty string when carNo is null or empty. Only the label carries the gray span.
     */
    public SpannableStringBuilder toInfo(int serialNum){
        int grayColor = ContextCompat.getColor(MyApplication.getContext(), R.color.gray_text);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // serialNum is inserted as given, with no offset, e.g. 0 shows (0) and 2 shows (2).
        builder.append("车辆信息("+serialNum+"):  \n");
        builder.append("车牌号码:  ", new ForegroundColorSpan(grayColor), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(TextUtils.isEmpty(carNo)?"":carNo);

        return builder;
    }

    /**
     * Declaring the one-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor is written out for code that builds the bean without arguments, such as
     * JSON mapping.
     */
    public CarInfoBean(){

    }


    /**
     * Sets only the plate; every other field stays null.
     */
    public CarInfoBean(String carNo) {
        this.carNo = carNo;
    }

    /**
     * id
     *
     * @return id
     */
    public Long getId() {
        return id;
    }

    /**
     * id
     *
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 车牌号
     *
     * @return carNo
     */
    public String getCarNo() {
        return carNo;
    }

    /**
     * 车牌号
     *
     * @param carNo
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }


    /**
     * 车牌颜色
     *
     * @return carPlateClour
     */
    public String getCarPlateClour() {
        return carPlateClour;
    }

    /**
     * 车牌颜色
     *
     * @param carPlateClour
     */
    public void setCarPlateClour(String carPlateClour) {
        this.carPlateClour = carPlateClour;
    }


    /**
     * 所有人姓名
     *
     * @return ownerName
     */
    public String getOwnerName() {
        return ownerName;
    }

    /**
     * 所有人姓名
     *
     * @param ownerName
     */
    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }


    /**
     * 所有人电话
     *
     * @return ownerPhone
     */
    public String getOwnerPhone() {
        return ownerPhone;
    }

    /**
     * 所有人电话
     *
     * @param ownerPhone
     */
    public void setOwnerPhone(String ownerPhone) {
        this.ownerPhone = ownerPhone;
    }


    /**
     * 车型
     *
     * @return carBrand
     */
    public String getCarBrand() {
        return carBrand;
    }

    /**
     * 车型
     *
     * @param carBrand
     */
    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }


    /**
     * 排量
     *
     * @return displacement
     */
    public String getDisplacement() {
        return displacement;
    }

    /**
     * 排量
     *
     * @param displacement
     */
    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }


    /**
     * 生产日期
     *
     * @return productionTime
     */
    public String getProductionTime() {
        return productionTime;
    }

    /**
     * 生产日期
     *
     * @param productionTime
     */
    public void setProductionTime(String productionTime) {
        this.productionTime = productionTime;
    }




    /**
     * 车辆颜色
     *
     * @return carClour
     */
    public String getCarClour() {
        return carClour;
    }

    /**
     * 车辆颜色
     *
     * @param carClour
     */
    public void setCarClour(String carClour) {
        this.carClour = carClour;
    }


    /**
     * 载客量
     *
     * @return passengersNum
     */
    public Long getPassengersNum() {
        // Returns null when no capacity was set, so callers must not unbox it without a check.
        return passengersNum;
    }

    /**
     * 载客量
     *
     * @param passengersNum
     */
    public void setPassengersNum(Long passengersNum) {
        this.passengersNum = passengersNum;
    }


    /**
     * 机动车辆行驶证正本
     *
     * @return carInfoFileId
     */
    public Long getCarInfoFileId() {
        return carInfoFileId;
    }

    /**
     * 机动车辆行驶证正本
     *
     * @param carInfoFileId
     */
    public void setCarInfoFileId(Long carInfoFileId) {
        this.carInfoFileId = carInfoFileId;
    }


    /**
     * 机动车辆行驶证副本
     *
     * @return carBackInfoFileId
     */
    public Long getCarBackInfoFileId() {
        return carBackInfoFileId;
    }

    /**
     * 机动车辆行驶证副本
     *
     * @param carBackInfoFileId
     */
    public void setCarBackInfoFileId(Long carBackInfoFileId) {
        this.carBackInfoFileId = carBackInfoFileId;
    }


    /**
     * The URL is not derived from carInfoFileId; each is set on its own.
     */
    public String getCarInfoFileUrl() {
        return carInfoFileUrl;
    }

    public void setCarInfoFileUrl(String carInfoFileUrl) {
        this.carInfoFileUrl = carInfoFileUrl;
    }

    public String getCarBackInfoFileUrl() {
        return carBackInfoFileUrl;
    }

    public void setCarBackInfoFileUrl(String carBackInfoFileUrl) {
        this.carBackInfoFileUrl = carBackInfoFileUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }


    public Long getDrivingLicenseId() {
        return drivingLicenseId;
    }

    public void setDrivingLicenseId(Long drivingLicenseId) {
        this.drivingLicenseId = drivingLicenseId;
    }

    public String getCarPlateClourHint() {
        return carPlateClourHint;
    }

    public void setCarPlateClourHint(String carPlateClourHint) {
        this.carPlateClourHint = carPlateClourHint;
    }

    public String getCarClourHint() {
        return carClourHint;
    }

    public void setCarClourHint(String carClourHint) {
        this.carClourHint = carClourHint;
    }

    public String getCarInfoFileIdHint() {
        return carInfoFileIdHint;
    }

    public void setCarInfoFileIdHint(String carInfoFileIdHint) {
        this.carInfoFileIdHint = carInfoFileIdHint;
    }

    public String getCarBackInfoFileIdHint() {
        return carBackInfoFileIdHint;
    }

    public void setCarBackInfoFileIdHint(String carBackInfoFileIdHint) {
        this.carBackInfoFileIdHint = carBackInfoFileIdHint;
    }
}
