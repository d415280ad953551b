/*
 * Carries a single boolean complaint flag, read through isComplaint and written through
 * setComplaint.
 */
package com.pritenix.passenger.entity;

public class ComplaintBean extends JsonBean {
    private boolean isComplaint;

    public boolean isComplaint() {
        return isComplaint;
    }

    public void setComplaint(boolean complaint) {
        isComplaint = complaint;
    }
}
