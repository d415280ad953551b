package com.pritenix.passenger.entity;

import com.google.gson.JsonElement;

/**
 * Envelope inside the createOrder result: code 200 means data holds the created OrderBean,
 * otherwise msg says why.
 */
public class CodeBean extends JsonBean {
    private int code;
    private String msg;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getData() {
        return data;
    }
}
