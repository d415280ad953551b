/*
 * Holds one Gson, configured once in the private constructor and handed out through a lazily built
 * singleton, so JSON conversion through this class shares the same settings.
 */
package com.pritenix.passenger.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

/**
 * 全局共用的Gson
 * HTML escaping is off, so URLs keep their '=' and '&' when a JsonElement is turned back into text.
 */
public class GsonUtil {
    /**
     * volatile so the double-checked locking in getInstance never exposes a half-built instance to
     * another thread.
     */
    private static volatile GsonUtil mInstance;
    private final Gson gson;

    private GsonUtil() {
        gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    public static GsonUtil getInstance() {
        if (mInstance == null) {
            synchronized (GsonUtil.class) {
                if (mInstance == null) {
                    mInstance = new GsonUtil();
                }
            }
        }
        return mInstance;
    }

    public Gson getGson() {
        return gson;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T gsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T gsonToBean(JsonElement json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The list is an ArrayList, so callers may add to it.
     */
    public <T> List<T> jsonToList(String json, Class<T> cls) {
        // TypeToken.getParameterized builds the runtime type List of cls, which erasure would
        // otherwise lose, so elements come back as cls objects instead of generic maps.
        return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
    }

    public <T> LinkedList<T> jsonToLinkedList(String json, Class<T> cls) {
        // Same as jsonToList, with LinkedList as the collection type Gson creates.
        return gson.fromJson(json, TypeToken.getParameterized(LinkedList.class, cls).getType());
    }
}
