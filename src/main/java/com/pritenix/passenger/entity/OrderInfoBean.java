/*
 * Wraps an order together with its distance and the name of the user who created it, as one object
 * mapped from JSON.
 */
package com.pritenix.passenger.entity;

public class OrderInfoBean extends JsonBean{
    private OrderBean orderInfo;
    /**
     * Boxed, so it is null rather than 0 when the data carries no distance.
     */
    private Double distance;
    private String createUser;

    public OrderBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public static class OrderInfoDTO{

    }
}
