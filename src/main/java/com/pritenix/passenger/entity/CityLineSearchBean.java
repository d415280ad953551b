/*
 * Pairs a start CityTreeBean and an end CityTreeBean into one route search entry, whose identity
 * is the joined name text.
 */
package com.pritenix.passenger.entity;

import java.io.Serializable;
import java.util.Objects;

public class CityLineSearchBean extends JsonBean implements Serializable {



    private CityTreeBean cityBeanStart = null;
    private CityTreeBean cityBeanEnd = null;
    private String names;


    /**
     * Both arguments must be non-null, since their names are read at once; e.g. start A and end B
     * give names "A-B". names is computed only here, so later calls to setCityBeanStart or
     * setCityBeanEnd leave it unchanged.
     */
    public CityLineSearchBean(CityTreeBean cityBeanStart, CityTreeBean cityBeanEnd) {
        this.cityBeanStart = cityBeanStart;
        this.cityBeanEnd = cityBeanEnd;
        names = cityBeanStart.getName()+"-"+cityBeanEnd.getName();
    }

    public CityTreeBean getCityBeanStart() {
        return cityBeanStart;
    }

    public void setCityBeanStart(CityTreeBean cityBeanStart) {
        this.cityBeanStart = cityBeanStart;
    }

    public CityTreeBean getCityBeanEnd() {
        return cityBeanEnd;
    }

    public void setCityBeanEnd(CityTreeBean cityBeanEnd) {
        this.cityBeanEnd = cityBeanEnd;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    /**
     * Equality and hashCode both use only names, so two entries with different city objects but
     * the same joined text count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CityLineSearchBean)) return false;
        CityLineSearchBean that = (CityLineSearchBean) o;
        return getNames().equals(that.getNames());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getNames());
    }
}
