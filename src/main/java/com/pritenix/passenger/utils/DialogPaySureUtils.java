/*
 * Shows a bottom-aligned payment confirmation dialog with the goods amount, the meter price, the
 * penalty_price string, the chosen coupon and the total to pay, plus confirm and cancel buttons.
 * creatDialog closes any dialog tracked in the static mDialog, sizes the new one by device type,
 * fills the text views from the given strings and reports button taps through the callback.
 * dismiss closes the tracked dialog and clears it.
 */
package com.pritenix.passenger.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

public class DialogPaySureUtils {
    /**
     * Created lazily with double-checked locking; volatile lets other threads see the fully built
     * object.
     */
    private static volatile DialogPaySureUtils instance;
    private static CustomDialog mDialog;
    public static DialogPaySureUtils getInstance() {
        if (instance == null) {
            synchronized (DialogPaySureUtils.class) {
                if (instance == null) {
                    instance = new DialogPaySureUtils();
                }
            }
        }
        return instance;
    }
    /**
     * Amounts arrive as ready-made strings and are shown as given, except payed_amount, which gets
     * the 元 suffix; for example, "25.00" shows as "25.00元". showDetail 0 hides the goods amount
     * and coupon rows along with their tags, and any other value keeps them.
     */
    public CustomDialog creatDialog(Context context, int showDetail,String title, String goods_amount, String meter_price, String penalty_price, String couponChoose, String payed_amount, OnDialogCallBack callBack) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The default is 0.9 by 0.92. Phones use 0.99 by 0.5, and otherwise IS_SMART_MIRRORS uses
        // 0.9 by 0.97; if both flags are set, the phone check wins.
        float widthRatio=0.9f, heightRatio=0.92f;
        if (Constants.IS_PHONE) {
            widthRatio = 0.99f;
            heightRatio = 0.5f;
        } else if (Constants.IS_SMART_MIRRORS) {
            widthRatio = 0.9f;
            heightRatio = 0.97f;
        }
        // Neither back nor an outside touch cancels this dialog, so closing it is left to the
        // callback or to dismiss.
        mDialog = new CustomDialog(context, R.layout.dialog_pay_sure_layout, new int[]{R.id.tv_title, R.id.tv_goodsAmountTag, R.id.tv_goodsAmount, R.id.tv_meterPrice, R.id.tv_highwayPrice, R.id.tv_couponPriceTag, R.id.tv_couponChoose, R.id.tv_payedAmount, R.id.tv_sure, R.id.tv_cancel}, false, false, widthRatio, heightRatio, Gravity.BOTTOM);
        mDialog.show();
        List<View> views = mDialog.getViews();
        TextView tv_title = (TextView) views.get(0);
        tv_title.setText(title);
        TextView tv_goodsAmountTag = (TextView) views.get(1);
        TextView tv_goodsAmount = (TextView) views.get(2);
        tv_goodsAmount.setText(goods_amount);
        TextView tv_meterPrice = (TextView) views.get(3);
        tv_meterPrice.setText(meter_price);
        TextView tv_highwayPrice = (TextView) views.get(4);
        // penalty_price is shown in the view named tv_highwayPrice.
        tv_highwayPrice.setText(penalty_price);
        TextView tv_couponPriceTag = (TextView) views.get(5);
        TextView tv_couponChoose = (TextView) views.get(6);
        tv_couponChoose.setText(couponChoose);
        TextView tv_payedAmount = (TextView) views.get(7);
        tv_payedAmount.setText(payed_amount + "元");
        if (showDetail == 0) {
            tv_goodsAmountTag.setVisibility(View.GONE);
            tv_goodsAmount.setVisibility(View.GONE);
            tv_couponPriceTag.setVisibility(View.GONE);
            tv_couponChoose.setVisibility(View.GONE);
        }
        // Confirm reports true and cancel reports false; the dialog is passed so the callback can
        // close it.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                switch (view.getId()) {
                    case R.id.tv_sure: {
                        if (callBack != null) {
                            callBack.onCallBack(true, customDialog);
                        }
                    }
                    break;
                    case R.id.tv_cancel: {
                        if (callBack != null) {
                            callBack.onCallBack(false, customDialog);
                        }
                    }

                    break;
                }

            }
        });
        return mDialog;
    }

    /**
     * Does nothing when no dialog is tracked; otherwise it closes the dialog and clears the static
     * reference.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
