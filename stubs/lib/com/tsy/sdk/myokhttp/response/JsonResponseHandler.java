// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): parses the envelope into HttpBaseBean.
package com.tsy.sdk.myokhttp.response;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.MyOkHttp;

import okhttp3.Response;

/**
 * onSuccess(statusCode, bean) runs on the main thread only when the envelope's code is 200. An HTTP
 * error status gives onFailure(httpStatus, message), any other envelope code onFailure(code, message).
 */
public abstract class JsonResponseHandler implements IResponseHandler {

    private static final String TAG = "JsonResponseHandler";

    @Override
    public final void onSuccess(Response response) {
        final int statusCode = response.code();
        String body = "";
        HttpBaseBean bean = null;
        try {
            body = response.body().string();
            bean = new Gson().fromJson(body, HttpBaseBean.class);
        } catch (Exception e) {
            Log.e(TAG, "onSuccess parse fail: " + e);
        }
        if (bean != null) {
            String accessToken = response.header("access-token");
            String refreshToken = response.header("x-access-token");
            if (!TextUtils.isEmpty(accessToken)) {
                bean.setAccessToken(accessToken);
            }
            if (!TextUtils.isEmpty(refreshToken)) {
                bean.setRefreshToken(refreshToken);
            }
        }
        final HttpBaseBean result = bean;
        final String message = bean != null && !TextUtils.isEmpty(bean.getMessage()) ? bean.getMessage()
                : (TextUtils.isEmpty(body) ? response.message() : body);
        MyOkHttp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (statusCode < 200 || statusCode >= 300) {
                    onFailure(statusCode, message);
                } else if (result == null) {
                    onFailure(statusCode, "fail parse response body: " + message);
                } else if (result.getCode() != 200) {
                    onFailure(result.getCode(), message);
                } else {
                    try {
                        onSuccess(statusCode, result);
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public abstract void onSuccess(int statusCode, HttpBaseBean response) throws CloneNotSupportedException;

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
