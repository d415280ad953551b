package com.pritenix.passenger.entity;

/**
 * Login result (api/small/wechatAuth/loginC): the two tokens and the user.
 */
public class TokenBean extends JsonBean {
    private String accessToken;
    private String refreshToken;
    private UserBean userInfo;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public UserBean getUserInfo() {
        return userInfo;
    }
}
