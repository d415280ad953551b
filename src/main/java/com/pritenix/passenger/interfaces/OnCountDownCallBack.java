/*
 * Callback receiving an int total and a remindTime string from a countdown.
 */
package com.pritenix.passenger.interfaces;

public interface OnCountDownCallBack {
    void onCountDownCallBack(int total , String remindTime);
}
