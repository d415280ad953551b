/*
 * Single callback that hands back a ShowButtonBean result.
 */
package com.pritenix.passenger.interfaces;

import com.pritenix.passenger.entity.ShowButtonBean;

public interface OnEnterCallBack {
    void onEnterResult(ShowButtonBean showButtonBean);
}
