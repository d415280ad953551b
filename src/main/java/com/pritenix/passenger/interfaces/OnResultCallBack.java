/*
 * Generic single-method callback that hands back one result of type T.
 */
package com.pritenix.passenger.interfaces;

public interface OnResultCallBack<T> {
    void onResultCallBack(T result);
}
