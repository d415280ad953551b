package com.pritenix.passenger.entity;

/**
 * Field type of RenewalPlanHistoryBean and CommissionInfoBean; no member is read.
 */
public class RenewalPlanBean extends JsonBean {

    public static class AddValueOption extends JsonBean {
    }
}
