// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): common part of the request builders.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {

    protected final MyOkHttp myOkHttp;
    protected String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();

    OkHttpRequestBuilder(MyOkHttp myOkHttp) {
        this.myOkHttp = myOkHttp;
    }

    @SuppressWarnings("unchecked")
    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T addHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    /** Builds the request with url, tag and headers; the subclass adds the method and body. */
    protected Request.Builder requestBuilder() {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return builder;
    }

    protected abstract Request buildRequest(IResponseHandler responseHandler);

    /**
     * Sends the request on OkHttp's dispatcher. onSuccess(Response) runs on OkHttp's thread; an I/O
     * failure reaches onFailure(-1, message) on the main thread. Calls cancelled by tag report nothing.
     */
    public void enqueue(final IResponseHandler responseHandler) {
        myOkHttp.getOkHttpClient().newCall(buildRequest(responseHandler)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                MyOkHttp.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        responseHandler.onFailure(-1, e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                responseHandler.onSuccess(response);
            }
        });
    }
}
