package com.pritenix.passenger.entity.city;

import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.JsonBean;

import java.util.List;

/**
 * A group of ExpandableAdapter: a name and the cities under it.
 */
public class CityNameBean extends JsonBean {
    private String name;
    private List<CityBean> children;

    public String getName() {
        return name;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
