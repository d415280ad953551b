/*
 * Reports an HTTP call's outcome: parsed bean on success, status code and message on failure.
 */
package com.pritenix.passenger.interfaces;

import com.tsy.sdk.myokhttp.response.HttpBaseBean;

import okhttp3.Call;

public interface HttpCallback {
    void onSuccess(HttpBaseBean chaptersBean, Call call);

    void onFailure(int statusCode, Call call, String errorMsg);
}
