/*
 * Callback pairing a success flag with a message string, shaped like OnCallBack.
 */
package com.pritenix.passenger.interfaces;

public interface OnStateMsgCallBack {
    void onCallBack(boolean isSuccess,String message);
}
