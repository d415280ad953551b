package com.pritenix.passenger.entity;

/**
 * A special need the passenger can tick on the order form.
 */
public class SpecialNeedBean extends JsonBean {
    private String name;
    private boolean select;

    public SpecialNeedBean(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
