// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): response callback.
package com.tsy.sdk.myokhttp.response;

import okhttp3.Response;

public interface IResponseHandler {

    /** Called on OkHttp's thread with the raw response, whatever its HTTP status. */
    void onSuccess(Response response);

    /** Called on the main thread. */
    void onFailure(int statusCode, String error_msg);

    /** Called on the main thread while an upload is written. */
    void onProgress(long currentBytes, long totalBytes);
}
