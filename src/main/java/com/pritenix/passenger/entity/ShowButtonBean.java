package com.pritenix.passenger.entity;

import java.util.Objects;

/**
 * Option of AppDialogListWindow. custom marks the row the user types a value into. Equality is by
 * label and custom, so the edited value does not change it.
 */
public class ShowButtonBean extends JsonBean {
    private String label;
    private String value;
    private boolean custom;

    public ShowButtonBean(String label, String value, boolean custom) {
        this.label = label;
        this.value = value;
        this.custom = custom;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCustom() {
        return custom;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShowButtonBean)) return false;
        ShowButtonBean that = (ShowButtonBean) o;
        return custom == that.custom && Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(label, custom);
    }
}
