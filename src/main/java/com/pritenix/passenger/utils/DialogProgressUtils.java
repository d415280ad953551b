/*
 * Shows one loading dialog at a time, with a title, scrollable content and a progress bar, sized
 * from the device-type flags in Constants. The dialog is kept in a static field, so each
 * creatDialog cancels the previous one and dismiss() closes and clears it. The newest dialog's
 * progress bar is kept on the singleton, so callers can update it through getProgressLoading after
 * creating. Tapping the close icon reports false to the callback.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

/**
 * 描 述： 进度条圆圈
 */
public class DialogProgressUtils {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DialogProgressUtils instance = null;

    private static CustomDialog dialogLoading;

    public static DialogProgressUtils getInstance() {
        if (instance == null) {
            synchronized (DialogProgressUtils.class) {
                if (instance == null) {
                    instance = new DialogProgressUtils();
                }
            }
        }
        return instance;
    }

    public com.pritenix.passenger.ui.view.CustomDialog creatDialog(Context context, String title, String content, OnDialogCallBack callBack) {
        // Cancel any dialog still open, so a second call replaces it instead of stacking a new one
        // on top.
        if (dialogLoading != null) {
            dialogLoading.cancel();
            dialogLoading = null;
        }
        // Width is 0.88 on phones and 0.6 otherwise, smart mirrors included. Height is 0.45 on
        // phones, 0.8 on smart mirrors and 0.62 on everything else.
        float widthScale = 0.6f;
        if (Constants.IS_PHONE) {
            widthScale = 0.88f;
        } else if (Constants.IS_SMART_MIRRORS) {
        }
        float heightScale = Constants.IS_PHONE ? 0.45f : (!Constants.IS_SMART_MIRRORS ? 0.62f : 0.8f);
        // The order of these ids fixes the getViews indices read below: 0 title, 1 close icon, 2
        // content, 3 progress bar.
        dialogLoading = new com.pritenix.passenger.ui.view.CustomDialog(context, R.layout.dialog_progress_loding_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.progress_loading},
                false, false, widthScale, heightScale);

        dialogLoading.show();
        List<View> viewList = dialogLoading.getViews();
        TextView tvTitle = (TextView) viewList.get(0);
        tvTitle.setText(title);
        TextView tvContent = (TextView) viewList.get(2);
        tvContent.setText(content);
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        // dismiss() does not reset this field, so the progress bar of the last created dialog
        // stays reachable afterwards.
        progressLoading = (ProgressBar) viewList.get(3);

        dialogLoading.setOnDialogItemClickListener((dialog, view) -> {
            int i = view.getId();
            if (i == R.id.iv_cancel) {
                if (callBack != null) {
                    callBack.onCallBack(false, dialog);
                }

            }
        });
        return dialogLoading;
    }

    private ProgressBar progressLoading = null;

    public ProgressBar getProgressLoading() {
        return progressLoading;
    }

    public void dismiss() {
        if (dialogLoading != null) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }
}
