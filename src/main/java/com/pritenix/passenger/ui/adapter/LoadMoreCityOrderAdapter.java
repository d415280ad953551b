/*
 * Binds city ride orders to rows showing line name, start and end addresses, a verification code,
 * the ride state and the pay state. The line name comes from the order's line info and direction.
 * The pay-state badge's text, text color and background are chosen together from a fixed order of
 * pay-status checks. The type given to the constructor is stored in a field.
 */
package com.pritenix.passenger.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TextColorUtil;

import java.util.List;

public class LoadMoreCityOrderAdapter extends BaseQuickAdapter<CityOrderResultBean, BaseViewHolder> implements LoadMoreModule {
    public static final int TYPE_DISPATCH = 0;
    public static final int TYPE_BOOKINGMENT = 1;
    public static final int TYPE_NOTPAY = 30;
    public static final int TYPE_CHOOSE = 40;
    private int type = TYPE_DISPATCH;

    public LoadMoreCityOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreCityOrderAdapter(int layoutResId, List<CityOrderResultBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, CityOrderResultBean item) {
        LineInfoBean lineInfo = item.getLineInfo();
        // The line name depends on the order's direction, so two orders on the same line can show
        // different names. If lineInfo is null, the line name text is cleared.
        if (lineInfo != null) {
            LogUtil.i("direction:" + item.getDirection());
            holder.setText(R.id.tv_lineName, TextColorUtil.toSpannable("线路:", lineInfo.getNameForLineSpotNames(item.getDirection())));
        } else {
            holder.setText(R.id.tv_lineName, "");
        }
        holder.setText(R.id.tv_address, item.getStartAddressName());
        holder.setText(R.id.tv_addressEnd, item.getEndAddressName());
        TextView tv_orderCode = holder.getView(R.id.tv_orderCode);
        // The verification code, ride state, pay state and time views are made visible on each
        // bind, whatever state the reused view was in.
        tv_orderCode.setVisibility(View.VISIBLE);
        // toSpanCententRed is used for the verification code and the departure time, which sets
        // them apart from the plain spans used for the line name.
        tv_orderCode.setText(TextColorUtil.toSpanCententRed("乘车验证码:", item.getVerificationCode()));
        TextView tv_rideState = holder.getView(R.id.tv_rideState);
        tv_rideState.setVisibility(View.VISIBLE);
        tv_rideState.setText(item.getOrderStateName());
        TextView tv_orderState = holder.getView(R.id.tv_orderState);
        tv_orderState.setVisibility(View.VISIBLE);
        // The checks run in a fixed order: unpaid, then closed, then paid, with every other state
        // falling to the orange style. For an unpaid rebooked order, the rebook pay-state name is
        // shown instead of the normal one. Each branch sets both text color and background, so a
        // recycled badge never keeps the colors of another state.
        String payStateName = "";
        if (item.isPayedNot()) {
            if (!item.isRebook()) {
                payStateName = item.getPayStateName();
            } else {
                payStateName = item.getRebookPayStateName();
            }
            tv_orderState.setTextColor(ContextCompat.getColor(getContext(), R.color.red_text));
            tv_orderState.setBackgroundResource(R.drawable.item_red_line_5_bg);
        } else if (item.isPayedClose()) {
            payStateName = item.getPayStateName();
            tv_orderState.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
            tv_orderState.setBackgroundResource(R.drawable.item_gray_bg);
        } else if (item.isPayed()) {
            payStateName = item.getPayStateName();
            tv_orderState.setTextColor(ContextCompat.getColor(getContext(), R.color.main_blue));
            tv_orderState.setBackgroundResource(R.drawable.item_blue_bg);
        } else {
            payStateName = item.getPayStateName();
            tv_orderState.setTextColor(ContextCompat.getColor(getContext(), R.color.orange));
            tv_orderState.setBackgroundResource(R.drawable.item_orange_bg);
        }
        tv_orderState.setText(payStateName);
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_time, TextColorUtil.toSpanCententRed("发车时间:", item.getBoardTime()));
    }

}
