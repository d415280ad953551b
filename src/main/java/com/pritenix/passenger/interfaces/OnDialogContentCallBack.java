/*
 * Like OnDialogCallBack, but also carries a content string alongside the flag and dialog.
 */
package com.pritenix.passenger.interfaces;

import com.pritenix.passenger.ui.view.CustomDialog;

public interface OnDialogContentCallBack {
    void onCallBack(boolean isOk,String content, CustomDialog dialog);
}
