// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): request builders over OkHttp 3.
package com.tsy.sdk.myokhttp;

import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.myokhttp.builder.GetBuilder;
import com.tsy.sdk.myokhttp.builder.PostBuilder;
import com.tsy.sdk.myokhttp.builder.UploadBuilder;

import okhttp3.OkHttpClient;

public class MyOkHttp {

    /** Callbacks other than the raw onSuccess(Response) are delivered through this handler. */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final OkHttpClient okHttpClient;

    public MyOkHttp(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(this);
    }

    public PostBuilder post() {
        return new PostBuilder(this);
    }

    public UploadBuilder upload() {
        return new UploadBuilder(this);
    }
}
