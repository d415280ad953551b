/*
 * Callback pair reporting whether requested permissions were granted or refused.
 */
package com.pritenix.passenger.permission;

public interface PermissionListener {

    /**
     * 允许授权
     */
    void onSucceed();

    /**
     * 拒绝
     */
    void onFiled();

}
