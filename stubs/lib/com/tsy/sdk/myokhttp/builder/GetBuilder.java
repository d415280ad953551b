// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): GET request builder.
package com.tsy.sdk.myokhttp.builder;

import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.response.IResponseHandler;

import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder(MyOkHttp myOkHttp) {
        super(myOkHttp);
    }

    @Override
    protected Request buildRequest(IResponseHandler responseHandler) {
        return requestBuilder().get().build();
    }
}
