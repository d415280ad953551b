/*
 * Same method name and signature as OnCountDownCallBack: an int total and a remindTime string.
 */
package com.pritenix.passenger.interfaces;

public interface OnCountPassengerCallBack {
    void onCountDownCallBack(int total , String remindTime);
}
