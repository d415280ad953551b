/*
 * Gives every subclass JSON output through the shared GsonUtil instance, serializing the
 * subclass's own runtime fields.
 */
package com.pritenix.passenger.entity;

import com.google.gson.JsonElement;
import com.pritenix.passenger.utils.GsonUtil;

public class JsonBean {

    public String toJson(){
        return GsonUtil.getInstance().toJson(this);
    }
    public JsonElement toJsonTree(){
        return GsonUtil.getInstance().getGson().toJsonTree(this);
    }
}
