/*
 * Shows a shared dialog that lists coupons to claim, with sizing and list layout chosen by whether
 * Constants.IS_PHONE is set. creatDialog replaces any earlier dialog and binds the title. It fills
 * a RecyclerView through BaseAdapterHelper with one row per CouponReceiveBean, then routes row
 * taps and button taps to the caller's listeners. The caller closes the dialog through dismiss.
 */
package com.pritenix.passenger.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CouponReceiveBean;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.view.CustomDialog;

import java.util.List;

/**
 * 应用中共用的Dialog
 *
 */
public class DialogCouponsUtils {

    /**
     * Static, so a new creatDialog call can close whatever coupon dialog is still open.
     */
    private static CustomDialog mDialog = null;

    @SuppressLint("StaticFieldLeak")
    private static volatile DialogCouponsUtils instance;

    public static DialogCouponsUtils getInstance() {
        if (instance == null) {
            synchronized (DialogCouponsUtils.class) {
                if (instance == null) {
                    instance = new DialogCouponsUtils();
                }
            }
        }
        return instance;
    }

    public CustomDialog creatDialog(Context context, String title, List<CouponReceiveBean> list, OnItemClickListener itemClickListener, OnDialogCallBack callBack) {
        // Closes the previous dialog first, so at most one coupon dialog stays visible.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Width and height are fractions passed to CustomDialog: 0.92 by 0.70 on phones, 0.90 by
        // 0.80 on other devices.
        float widthPX = Constants.IS_PHONE ? 0.92f : 0.90f;
        float heightPX = Constants.IS_PHONE ? 0.70f : 0.80f;
        mDialog = new CustomDialog(context, R.layout.dialog_list_tran_layout, new int[]{R.id.tv_title, R.id.iv_cancel,
                R.id.rv_view, R.id.tv_cancel, R.id.tv_sure}, false, false, widthPX, heightPX, Gravity.CENTER);

        mDialog.show();

        final List<View> views = mDialog.getViews();
        // With no views there is nothing to bind, so the shown but empty dialog is returned as it
        // is.
        if (views == null || views.isEmpty()) {
            return mDialog;
        }

        TextView tv_title = (TextView) views.get(0);
        tv_title.setText(title);

        // Index 2 follows the id array order: title, close icon, list, cancel, sure.
        RecyclerView rv_view = (RecyclerView) views.get(2);

        BaseAdapterHelper helper = new BaseAdapterHelper(rv_view);
        // 判断是否是手机
        if (Constants.IS_PHONE) {
            helper.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            helper.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            helper.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
            helper.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }

        // Binds each CouponReceiveBean to its row. The action label is fixed, and the expiry time
        // is shown after a fixed prefix.
        helper.setCommonAdapter(new BaseQuickAdapter<CouponReceiveBean, BaseViewHolder>(R.layout.item_coupon_reveive_layout, list) {
            @Override
            protected void convert(BaseViewHolder holder, CouponReceiveBean bean) {
                TextView tv_nameNo = holder.getView(R.id.tv_nameNo);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_info = holder.getView(R.id.tv_info);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_goUse = holder.getView(R.id.tv_goUse);
                tv_goUse.setText("去领取");

                tv_name.setText(bean.getName());
                tv_info.setText(bean.getReleContent());
                tv_time.setText("截止时间:" + bean.getExpireTime());
                tv_price.setText(bean.getRelePrice());
            }
        });
        // Row taps go straight to the caller's listener, which receives the adapter and position.
        helper.setOnItemClickListener(itemClickListener);

        // Unlike the countdown dialog, no button closes the dialog here. The callback gets true
        // for sure, false for cancel or the close icon, plus the dialog, and decides whether to
        // close it.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        if (callBack != null) {
                            callBack.onCallBack(false, dialog);
                        }
                        break;
                    case R.id.tv_sure:
                        if (callBack != null) {
                            callBack.onCallBack(true, dialog);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        return mDialog;
    }

    /**
     * Only closes the dialog and leaves the static reference set; the next creatDialog dismisses
     * that reference again before replacing it.
     */
    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
