/*
 * Callback passing an isOk flag together with the CustomDialog it concerns.
 */
package com.pritenix.passenger.interfaces;

import com.pritenix.passenger.ui.view.CustomDialog;

public interface OnDialogCallBack {
    void onCallBack(boolean isOk, CustomDialog dialog);
}
