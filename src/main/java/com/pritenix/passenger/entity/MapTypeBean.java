/*
 * Describes a selectable map option by name, description, coordinate type, image resource id and
 * selection flag. Equality and hashing use the name only, so two options match by name however
 * their other fields differ.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;
import java.util.Objects;

public class MapTypeBean extends JsonBean implements Serializable {
    public static String MAP_TYPE_AMAP = "AMAP";
    public static String MAP_TYPE_BMAP = "BMAP";

    /**
     * name and desc start as empty strings rather than null, so isAMap, isBMap and equals work on
     * a bean built with the no-arg constructor. Setting name to null makes those calls throw a
     * NullPointerException.
     */
    private String name = "";
    private String desc = "";
    //坐标类型
    private String coordType;
    private int imageId;

    //是否选中
    private boolean isSelect;

    public MapTypeBean() {
    }

    public MapTypeBean(String name, String desc, int imageId, boolean isSelect) {
        this.name = name;
        this.desc = desc;
        this.imageId = imageId;
        this.isSelect = isSelect;
    }

    /**
     * Leaves imageId at 0 and coordType at null.
     */
    public MapTypeBean(String name, String desc, boolean isSelect) {
        this.name = name;
        this.desc = desc;
        this.isSelect = isSelect;
    }


    /**
     * Exact, case-sensitive comparison against the current value of MAP_TYPE_AMAP.
     */
    public boolean isAMap() {
        return name.equals(MAP_TYPE_AMAP);
    }

    public boolean isBMap() {
        return name.equals(MAP_TYPE_BMAP);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoordType() {
        return coordType;
    }

    public void setCoordType(String coordType) {
        this.coordType = coordType;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapTypeBean)) return false;
        MapTypeBean bean = (MapTypeBean) o;
        return this.getName().equals(bean.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName());
    }
}
