// Stand-in for the customised MyOkHttp library (com.tsy.sdk.myokhttp): the server's JSON envelope.
package com.tsy.sdk.myokhttp.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class HttpBaseBean {

    private int code;
    private String type;
    private String message;
    private JsonElement result;
    private String time;
    /** From the response header access-token when the server sends it. */
    private String accessToken;
    /** From the response header x-access-token when the server sends it. */
    private String refreshToken;

    public int getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public JsonElement getResult() {
        return result;
    }

    public String getTime() {
        return time;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
