package com.pritenix.passenger.entity;

import java.io.Serializable;
import java.util.Objects;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * One city of the city picker, indexed by its name. Two beans with the same name are equal, which
 * SPManager.addCityBean relies on to move a city to the front instead of adding it twice.
 */
public class CityBean extends JsonBean implements Serializable, IndexableEntity {
    private String name;
    private String pinyin;

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CityBean)) return false;
        return Objects.equals(name, ((CityBean) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name);
    }
}
