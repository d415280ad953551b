/*
 * Single callback that hands back one result string.
 */
package com.pritenix.passenger.interfaces;

public interface OnMsgCallBack {
    void onMsgCallBack(String result);
}
