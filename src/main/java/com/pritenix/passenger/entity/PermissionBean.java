/*
 * Describes one permission entry by name, explanatory text and tag, with a flag for its current
 * state. The constructors set only the text fields: the two-argument form leaves tag null, and the
 * state stays false until setState is called.
 */
package com.pritenix.passenger.entity;

public class PermissionBean extends JsonBean {
    private String name;
    private String infos;
    private String tag;
    /**
     * Read through isState and written through setState; it defaults to false.
     */
    private boolean isState;

    public PermissionBean() {
    }

    public PermissionBean(String name, String infos) {
        this.name = name;
        this.infos = infos;
    }

    public PermissionBean(String name, String infos, String tag) {
        this.name = name;
        this.infos = infos;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfos() {
        return infos;
    }

    public void setInfos(String infos) {
        this.infos = infos;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isState() {
        return isState;
    }

    public void setState(boolean state) {
        isState = state;
    }
}
