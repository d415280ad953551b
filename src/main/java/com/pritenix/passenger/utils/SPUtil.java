/*
 * Wraps one private SharedPreferences file; each instance opens the file named in its constructor,
 * and getters return the given default when the key is absent.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritenix.passenger.application.MyApplication;

/**
 * One SharedPreferences file of the application, opened by name.
 */
public class SPUtil {
    private final SharedPreferences sp;

    public SPUtil(String name) {
        sp = MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a later get sees
        // the value without waiting for the disk.
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        sp.edit().putFloat(key, value).apply();
    }

    /**
     * Reading a key stored with another type throws ClassCastException.
     */
    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
