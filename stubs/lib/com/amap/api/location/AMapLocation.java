// Stands in for AMap's com.amap.api.location.AMapLocation (a position fix with its address).
package com.amap.api.location;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private String poiName = "";
    private String coordType = "GCJ02";
    private int locationType;
    private int satellites;
    private int trustedLevel;

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * The setters here are package-private and only code in this package can call them, unlike the
     * real AMapLocation, whose setters such as setErrorCode and setProvince are public.
     */
    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }

    void setPlace(String province, String city, String cityCode, String district, String adCode,
                  String address, String poiName) {
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.district = district;
        this.adCode = adCode;
        this.address = address;
        this.poiName = poiName;
    }

    public String getCoordType() {
        return coordType;
    }

    public int getLocationType() {
        return locationType;
    }

    void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * Always 0 in this stub unless read back from a parcel, as nothing else sets it; the real SDK
     * reports how many satellites a GPS fix used.
     */
    public int getSatellites() {
        return satellites;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(errorCode);
        parcel.writeString(errorInfo);
        parcel.writeString(province);
        parcel.writeString(city);
        parcel.writeString(cityCode);
        parcel.writeString(district);
        parcel.writeString(adCode);
        parcel.writeString(address);
        parcel.writeString(poiName);
        parcel.writeString(coordType);
        parcel.writeInt(locationType);
        parcel.writeInt(satellites);
        parcel.writeInt(trustedLevel);
    }

    public static final Parcelable.Creator<AMapLocation> CREATOR = new Parcelable.Creator<AMapLocation>() {
        @Override
        public AMapLocation createFromParcel(Parcel in) {
            AMapLocation location = new AMapLocation(Location.CREATOR.createFromParcel(in));
            location.errorCode = in.readInt();
            location.errorInfo = in.readString();
            location.province = in.readString();
            location.city = in.readString();
            location.cityCode = in.readString();
            location.district = in.readString();
            location.adCode = in.readString();
            location.address = in.readString();
            location.poiName = in.readString();
            location.coordType = in.readString();
            location.locationType = in.readInt();
            location.satellites = in.readInt();
            location.trustedLevel = in.readInt();
            return location;
        }

        @Override
        public AMapLocation[] newArray(int size) {
            return new AMapLocation[size];
        }
    };

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", lat=" + getLatitude() + ", lng=" + getLongitude()
                + ", address=" + address + ", poiName=" + poiName + "}";
    }
}
