/*
 * Builds a text dialog with a title, plain or HTML content and an optional bar of confirm and
 * cancel buttons. Every creatDialog overload, and the Hint, Update and Agreement variants, only
 * choose defaults for size, position, button layout and labels. They then call the
 * fifteen-argument creatDialog, which does all the view setup. The last dialog is kept in a static
 * field: each create dismisses the previous one and dismiss() clears it. Clicks reach
 * OnDialogCallBack with true for the confirm button and false for the cancel button or the close
 * icon.
 */
package com.pritenix.passenger.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

/**
 * 描 述： 弹框工具类
 */
public class DialogUtils {
    private static volatile DialogUtils instance = null;
    /**
     * These are the values buttomTypeParam accepts. Any other number leaves the button bar and
     * both buttons as the layout defines them.
     */
    public static final int BUTTOM_TYPE_GONE = 0;//全部隐藏
    public static final int BUTTOM_TYPE_BOTH = 1;//双按钮
    public static final int BUTTOM_TYPE_SURE = 2;//确定按钮
    public static final int BUTTOM_TYPE_CANCEL = 3;//取消按钮
    public int buttomType = BUTTOM_TYPE_SURE;//默认确定按钮
    /**
     * Static, so a single dialog is tracked across all callers and a new dialog replaces the old
     * one.
     */
    private static CustomDialog mDialog;

    public static DialogUtils getInstance() {
        if (instance == null) {
            synchronized (DialogUtils.class) {
                if (instance == null) {
                    instance = new DialogUtils();
                }
            }
        }
        return instance;
    }


    public CustomDialog creatDialog(Context context, String title, CharSequence content, OnDialogCallBack callBack) {
        // Defaults are full scale 1.0 by 1.0, dialog and text centered, only the confirm button
        // shown, the standard ok and cancel labels, and the layout's backgrounds kept.
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER, BUTTOM_TYPE_SURE, context.getString(R.string.ok), context.getString(R.string.cancel), 0, 0);
    }


    /**
     * isTocuh goes into the second boolean of the full method and the first stays false. The
     * overload that takes isTocuh and isDismiss puts isTocuh into the first boolean instead.
     */
    public CustomDialog creatDialog(Context context, String title, CharSequence content, boolean isTocuh, OnDialogCallBack callBack) {
        return creatDialog(context, title, content, callBack, false, isTocuh, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER, BUTTOM_TYPE_SURE, context.getString(R.string.ok), context.getString(R.string.cancel), 0, 0);
    }


    public CustomDialog creatDialogHint(Context context, String title, CharSequence content, OnDialogCallBack callBack) {
        // Width is 0.99 on phones and 0.6 elsewhere. Height is 0.45 on phones, 0.8 on smart
        // mirrors and 0.62 otherwise.
        float widthScale = 0.6f;
        if (Constants.IS_PHONE) {
            widthScale = 0.99f;
        } else if (Constants.IS_SMART_MIRRORS) {
        }
        float heightScale = Constants.IS_PHONE ? 0.45f : (!Constants.IS_SMART_MIRRORS ? 0.62f : 0.8f);

        // The empty labels fail the isEmpty checks in the full method, so the layout texts stay,
        // and BUTTOM_TYPE_GONE hides the bar anyway. content.toString() is called here, so content
        // must not be null.
        return creatDialog(context, title, content.toString(), callBack, false, false, widthScale, heightScale,
                Gravity.BOTTOM, Gravity.CENTER_VERTICAL, BUTTOM_TYPE_GONE, "", "", 0, 0);
    }

    /**
     * 版本更新
     */
    public CustomDialog creatDialogUpdate(Context context, String title, CharSequence content, OnDialogCallBack callBack) {
        // Uses the same height rule as the hint dialog, but with 0.88 width on phones, centered,
        // and only the confirm button.
        float widthScale = 0.6f;
        if (Constants.IS_PHONE) {
            widthScale = 0.88f;
        } else if (Constants.IS_SMART_MIRRORS) {
        }
        float heightScale = Constants.IS_PHONE ? 0.45f : (!Constants.IS_SMART_MIRRORS ? 0.62f : 0.8f);

        return creatDialog(context, title, content, callBack, false, false, widthScale, heightScale,
                Gravity.CENTER, Gravity.CENTER_VERTICAL, BUTTOM_TYPE_SURE,
                context.getString(R.string.ok), context.getString(R.string.cancel), 0, 0);
    }

    /**
     * 用户服务协议
     */
    public CustomDialog creatDialogAgreement(Context context, String title, CharSequence content, OnDialogCallBack callBack) {
        float widthScale = 0.6f;
        if (Constants.IS_PHONE) {
            widthScale = 0.99f;
        } else if (Constants.IS_SMART_MIRRORS) {
        }
        // On phones this dialog is taller, 0.6 instead of 0.45. Only the confirm button is shown,
        // labelled with R.string.agree. The disagree label goes onto the hidden cancel button, so
        // declining is done through the close icon, which reports false.
        float heightScale = Constants.IS_PHONE ? 0.6f : (!Constants.IS_SMART_MIRRORS ? 0.62f : 0.8f);

        return creatDialog(context, title, content, callBack, false, false, widthScale, heightScale,
                Gravity.CENTER, Gravity.CENTER_VERTICAL, BUTTOM_TYPE_SURE,
                context.getString(R.string.agree), context.getString(R.string.disagree), 0, 0);
    }

    /**
     * Here isTocuh fills the first boolean and isDismiss the second.
     */
    public CustomDialog creatDialog(Context context, String title, CharSequence content, OnDialogCallBack callBack, boolean isTocuh, boolean isDismiss) {
        return creatDialog(context, title, content, callBack, isTocuh, isDismiss, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER_VERTICAL, BUTTOM_TYPE_SURE, context.getString(R.string.ok), context.getString(R.string.cancel), 0, 0);
    }

    /**
     * @param buttomTypeParam 0:全部隐藏;1:双按钮;2:确定按钮;3:取消按钮
     **/
    public CustomDialog creatDialog(Context context, String title, CharSequence content, OnDialogCallBack callBack, int buttomTypeParam) {
        // The caller picks the button layout, and the labels fall back to ok and cancel.
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER_VERTICAL, buttomTypeParam, context.getString(R.string.ok), context.getString(R.string.cancel), 0, 0);
    }

    public CustomDialog creatDialog(Context context, String title, CharSequence content, String sureText, String cancelText, OnDialogCallBack callBack) {
        // Both buttons are shown with the caller's labels; an empty label keeps the layout's text.
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER_VERTICAL, BUTTOM_TYPE_BOTH, sureText, cancelText, 0, 0);
    }

    /**
     * @param buttomTypeParam 0:全部隐藏;1:双按钮;2:确定按钮;3:取消按钮
     */
    public CustomDialog creatDialog(Context context, String title, CharSequence content, String sureText, OnDialogCallBack callBack, int buttomTypeParam) {
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER, buttomTypeParam, sureText, context.getString(R.string.cancel), 0, 0);
    }

    public CustomDialog creatDialog(Context context, String title, CharSequence content, String sureText, String cancelText, int sureBgResId, OnDialogCallBack callBack) {
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER, BUTTOM_TYPE_BOTH, sureText, cancelText, 0, sureBgResId);
    }

    public CustomDialog creatDialog(Context context, String title, CharSequence content, String sureText, String cancelText, int sureBgResId, int cancelBgResId, OnDialogCallBack callBack) {
        // A zero for either id keeps that button's background from the layout.
        return creatDialog(context, title, content, callBack, false, false, 1.0f, 1.0f
                , Gravity.CENTER, Gravity.CENTER, BUTTOM_TYPE_BOTH, sureText, cancelText, sureBgResId, cancelBgResId);
    }

    public CustomDialog creatDialog(Context mContext, String title, CharSequence content, OnDialogCallBack callBack, float widthScale, float heightScale) {
        // Dialog sized by the caller, with both buttons shown.
        return creatDialog(mContext, title, content, callBack, false, false, widthScale, heightScale
                , Gravity.CENTER, Gravity.CENTER, BUTTOM_TYPE_BOTH, mContext.getString(R.string.ok), mContext.getString(R.string.cancel), 0, 0);
    }

    /**
     * 弹框
     *
     * @param context            上下文
     * @param title              标题
     * @param content            内容
     * @param callBack           按钮回调
     * @param widthScale_        宽占手机的比例
     * @param heightScale_       高占手机的比例
     * @param gravity            位置
     * @param textGravity        内容文字对齐方式
     * @param buttomTypeParam    0:全部隐藏;1:双按钮;2:确定按钮;3:取消按钮
     * @param sureText           确定按钮文字
     * @param cancelText         取消按钮文字
     * @param sureBgResId        确定背景色
     * @param cancelBgResId      取消背景色
     * @return 返回一个CustomDialog
     */

    public CustomDialog creatDialog(Context context, String title, CharSequence content, OnDialogCallBack callBack,
                                    boolean canceledOnTouchOutside, boolean canceledOnTouchOutside_,
                                    float widthScale_, float heightScale_, int gravity, int textGravity,
                                    int buttomTypeParam, String sureText, String cancelText
            , int sureBgResId, int cancelBgResId) {
        // Dismiss the previous dialog first so only one text dialog is tracked and shown at a
        // time.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // The order of these ids fixes the getViews indices used below: 0 title, 1 close icon, 2
        // content, 3 button bar, 4 cancel, 5 confirm. The close icon gets no setup here and is
        // only checked in the click listener.
        mDialog = new CustomDialog(context, R.layout.dialog_text_layout
                , new int[]{R.id.tv_title, R.id.iv_cancel, R.id.tv_content, R.id.cl_bottom, R.id.tv_cancel, R.id.tv_sure}
                , canceledOnTouchOutside, canceledOnTouchOutside_
                , widthScale_, heightScale_, gravity);
        // The cast requires an Activity context; any other Context throws ClassCastException. If
        // the activity is finishing, the dialog is still built, configured, stored and returned,
        // but not shown.
        if (context != null && !((Activity) context).isFinishing()) {
            mDialog.show();
        }
        List<View> viewList = mDialog.getViews();
        if (viewList != null && !viewList.isEmpty()) {
            TextView tvDTitle = (TextView) viewList.get(0);
            tvDTitle.setText(title);
            TextView tvDContent = (TextView) viewList.get(2);
            // Null or empty content leaves the layout's text unchanged.
            if (!TextUtils.isEmpty(content)) {
                // Text that starts with '<' is parsed as HTML in compact mode, so "<b>Pay</b>"
                // shows Pay in bold. Anything else, including text whose tags appear later on, is
                // set as it is.
                if (content.toString().startsWith("<")) {
                    tvDContent.setText(Html.fromHtml(content.toString(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvDContent.setText(content);
                }
            }
            tvDContent.setGravity(textGravity);
            // The scrolling movement method lets long content scroll inside the text view.
            tvDContent.setMovementMethod(new ScrollingMovementMethod());
            ConstraintLayout clButton = (ConstraintLayout) viewList.get(3);
            TextView tvCancel = (TextView) viewList.get(4);
            if (!TextUtils.isEmpty(cancelText)) {
                tvCancel.setText(cancelText);
            }
            if (cancelBgResId != 0) {
                tvCancel.setBackgroundResource(cancelBgResId);
            }
            TextView tvSure = (TextView) viewList.get(5);
            if (!TextUtils.isEmpty(sureText)) {
                tvSure.setText(sureText);
            }
            if (sureBgResId != 0) {
                tvSure.setBackgroundResource(sureBgResId);
            }
            // Only GONE and BOTH set the bar's own visibility. SURE and CANCEL switch just the two
            // buttons and rely on the bar being visible from the layout.
            if (buttomTypeParam == BUTTOM_TYPE_GONE) {
                clButton.setVisibility(View.GONE);
            } else if (buttomTypeParam == BUTTOM_TYPE_BOTH) {
                clButton.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.VISIBLE);
            } else if (buttomTypeParam == BUTTOM_TYPE_SURE) {
                tvSure.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
            } else if (buttomTypeParam == BUTTOM_TYPE_CANCEL) {
                tvSure.setVisibility(View.GONE);
                tvCancel.setVisibility(View.VISIBLE);
            }
        }
        // The close icon and the cancel button both report false, and confirm reports true. The
        // dialog is passed along so the callback can close it. A null callback makes these clicks
        // do nothing here.
        mDialog.setOnDialogItemClickListener((dialog, view) -> {
            int i = view.getId();
            if (i == R.id.iv_cancel || i == R.id.tv_cancel) {
                if (callBack != null) {
                    callBack.onCallBack(false, dialog);
                }
            } else if (i == R.id.tv_sure) {
                if (callBack != null) {
                    callBack.onCallBack(true, dialog);
                }
            }
        });
        return mDialog;
    }

    /**
     * Logs the simple class name of the dialog's context, then clears the field so the next create
     * starts fresh. Calling it when no dialog is stored does nothing.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            if (mDialog.getContext() != null) {
                LogUtil.i("dismiss className:" + mDialog.getContext().getClass().getSimpleName());
            }
            LogUtil.i("dismiss");
            mDialog = null;
        }
    }
}
