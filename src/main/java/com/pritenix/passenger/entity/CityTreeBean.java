package com.pritenix.passenger.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Node of the intercity city tree (api/city/activate/list): province, city, district.
 */
public class CityTreeBean extends JsonBean implements Serializable {
    private long id;
    private String name;
    private List<CityTreeBean> children;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityTreeBean> getChildren() {
        return children;
    }
}
