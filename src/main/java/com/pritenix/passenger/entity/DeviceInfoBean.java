/*
 * Immutable row of a checklist: a label, its detail text and whether it passed, all fixed by the
 * constructor.
 */
package com.pritenix.passenger.entity;

/**
 * One row of the device self-check list.
 */
public class DeviceInfoBean {
    private String name;
    private String info;
    private boolean checked;

    public DeviceInfoBean(String name, String info, boolean checked) {
        this.name = name;
        this.info = info;
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public boolean isChecked() {
        return checked;
    }
}
