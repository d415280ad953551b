/*
 * Describes one named map key with its map type, an optional mark and a checked flag for selection
 * lists, and supplies preset lists of such keys. Two beans are equal when both name and key match,
 * and hashCode uses the same pair. Sets and lookups therefore treat entries with the same name and
 * key as duplicates, whatever their mapType, mark or checked state.
 */
package com.pritenix.passenger.entity;

import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapKeyInfoBean extends JsonBean {

    private String name;
    private String mapType;
    private String key;
    private String mark;
    private boolean isChecked;

    public MapKeyInfoBean() {
    }

    public MapKeyInfoBean(String name, String mapType, String key) {
        this.name = name;
        this.mapType = mapType;
        this.key = key;
    }

    /**
     * Returns a new list of three entries on each call. The first key is read from the AMAP_KEY
     * string resource, so the application context must be ready; the other two keys are fixed
     * strings.
     */
    public static List<MapKeyInfoBean> getAMapKeyInfos() {
        List<MapKeyInfoBean> result = new ArrayList<>();
        result.add(new MapKeyInfoBean("KEY", MapTypeBean.MAP_TYPE_AMAP, MyApplication.getContext().getString(R.string.AMAP_KEY)));
        result.add(new MapKeyInfoBean("KEY_H", MapTypeBean.MAP_TYPE_AMAP, "YOUR_AMAP_KEY_H"));
        result.add(new MapKeyInfoBean("KEY_T", MapTypeBean.MAP_TYPE_AMAP, "YOUR_AMAP_KEY_T"));
        return result;
    }

    /**
     * An instance method, unlike getAMapKeyInfos, so it needs an existing bean. It also returns a
     * new three-entry list, with the first key read from the BMAP_KEY resource.
     */
    public List<MapKeyInfoBean> getBMapKeyInfos() {
        List<MapKeyInfoBean> result = new ArrayList<>();
        result.add(new MapKeyInfoBean("KEY", MapTypeBean.MAP_TYPE_AMAP, MyApplication.getContext().getString(R.string.BMAP_KEY)));
        result.add(new MapKeyInfoBean("KEY_H", MapTypeBean.MAP_TYPE_AMAP, "YOUR_AMAP_KEY_H"));
        result.add(new MapKeyInfoBean("KEY_T", MapTypeBean.MAP_TYPE_AMAP, ""));
        return result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Produces "name:key"; a null name or key prints as "null".
     */
    public String toInfos() {
        return name + ":" + key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MapKeyInfoBean)) return false;
        MapKeyInfoBean bean = (MapKeyInfoBean) o;
        return Objects.equals(this.getName(), bean.getName()) &&
                Objects.equals(this.getKey(), bean.getKey());
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.getName(), this.getKey());
    }
}
