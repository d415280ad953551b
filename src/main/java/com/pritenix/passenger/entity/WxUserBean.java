package com.pritenix.passenger.entity;

import java.io.Serializable;

/**
 * The WeChat user attached to an order or a blacklist entry.
 */
public class WxUserBean extends JsonBean implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
