/*
 * Single callback carrying a success flag and a content string.
 */
package com.pritenix.passenger.interfaces;

public interface OnCallBack {
    void onCallBack(boolean isSuccess,String strContent);
}
