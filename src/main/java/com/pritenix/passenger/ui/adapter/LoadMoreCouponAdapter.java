/*
 * Binds coupon rows: code, name and id, price, a block of time lines, a scope hint, and a toggle
 * that marks the coupon as selected. The selected state lives on each CouponBean, so it survives
 * row recycling. The toggle flips the bean's flag together with the button and the hint's
 * visibility. The type given to the constructor is stored in a field.
 */
package com.pritenix.passenger.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CouponBean;

import java.util.List;

public class LoadMoreCouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> implements LoadMoreModule {
    public static final int TYPE_DISPATCH = 0;
    public static final int TYPE_BOOKINGMENT = 1;
    public static final int TYPE_NOTPAY = 30;
    public static final int TYPE_CHOOSE = 40;
    private int type = TYPE_DISPATCH;

    public LoadMoreCouponAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreCouponAdapter(int layoutResId, List<CouponBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponBean bean) {
        TextView tv_goUse = holder.getView(R.id.tv_goUse);
        int status = bean.getStatus();
        // The go-use button appears only when status equals 1 and is hidden for every other value.
        tv_goUse.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tv_code)).setText(bean.getCode());
        //使用券的按钮
        final TextView tv_useRele = holder.getView(R.id.tv_useRele);
        //使用券的箭头提示
        final TextView tv_useReleHint = holder.getView(R.id.tv_useReleHint);
        TextView tv_nameNo = holder.getView(R.id.tv_nameNo);
        CouponBean.CouponInfoBean couponInfoBean = bean.getCouponInfo();
        // The name line is built as the coupon name, a full-width space, "NO:" and then the
        // numeric id.
        if (couponInfoBean != null) {
            tv_nameNo.setText(couponInfoBean.getName());//券的名称
            tv_nameNo.append("　 NO:");
            tv_nameNo.append(String.valueOf(couponInfoBean.getId()));
            ((TextView) holder.getView(R.id.tv_price)).setText(couponInfoBean.getRelePrice());//几元优惠券
            // The time text grows line by line. The claim time with its suffix comes first, then
            // the expiry line and the use line, each added only when its string is non-empty. For
            // example, a coupon with all three times shows three lines, and one with only a claim
            // time shows one.
            TextView tv_time = holder.getView(R.id.tv_time);
            tv_time.setText(bean.getCreateTime());//获取的时间
            tv_time.append("领取");
            String endTime = bean.getEndTime(); //失效时间
            if (!TextUtils.isEmpty(endTime)) {
                tv_time.append("\n");
                tv_time.append(endTime);
                tv_time.append("到期");
            }
            String userTime = bean.getUserTime();//使用时间
            if (!TextUtils.isEmpty(userTime)) {
                tv_time.append("\n");
                tv_time.append(userTime);
                tv_time.append("使用");
            }
            tv_useReleHint.setText(couponInfoBean.toInfo());//使用范围提示
        } else {
            // Without coupon info, every text field is cleared, so a recycled row shows none of
            // the previous coupon's values.
            tv_nameNo.setText("");
            ((TextView) holder.getView(R.id.tv_price)).setText("");
            ((TextView) holder.getView(R.id.tv_time)).setText("");
            tv_useReleHint.setText("");
        }
        // Both the button and the hint visibility are restored from the bean on each bind. A
        // coupon selected before scrolling away still appears selected when it comes back.
        tv_useRele.setSelected(bean.isSelected());
        tv_useReleHint.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind and captures this row's bean. A tap
        // changes only this coupon; other coupons' selection is left as it is.
        tv_useRele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isSelected()) {
                    bean.setSelected(true);
                    tv_useRele.setSelected(true);
                    tv_useReleHint.setVisibility(View.VISIBLE);
                } else {
                    bean.setSelected(false);
                    tv_useRele.setSelected(false);
                    tv_useReleHint.setVisibility(View.GONE);
                }
            }
        });
    }

}
