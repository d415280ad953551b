// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): POST request builder with a JSON body.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostBuilder extends OkHttpRequestBuilder<PostBuilder> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");
    private String jsonParams;

    public PostBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    public PostBuilder jsonParams(String json) {
        this.jsonParams = json;
        return this;
    }

    @Override
    protected Request buildRequest(IResponseHandler responseHandler) {
        return requestBuilder().post(RequestBody.create(MEDIA_TYPE_JSON, jsonParams)).build();
    }
}
