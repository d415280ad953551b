/*
 * Binds order rows in a paged list that supports loading more. The list mode is fixed per adapter
 * through the type field and decides which extra parts each row shows. All modes show the order
 * type, the start and end places and the creation time. On top of that, the booking, dispatch,
 * unpaid and choose modes each add their own state, price or order-id display.
 */
package com.pritenix.passenger.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.utils.TextColorUtil;

import java.util.List;

public class LoadMoreOrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * The mode values are only compared for equality, so their numbers carry no order or range
     * meaning.
     */
    public static final int TYPE_DISPATCH = 0;
    public static final int TYPE_BOOKINGMENT = 1;
    public static final int TYPE_NOTPAY = 30;
    public static final int TYPE_CHOOSE = 40;

    /**
     * The single-argument constructor leaves this at TYPE_DISPATCH.
     */
    private int type = TYPE_DISPATCH;

    public LoadMoreOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreOrderAdapter(int layoutResId, List<OrderBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderBean item) {
        holder.setText(R.id.tv_orderHint, TextColorUtil.toSpannable("订单类型:  ", item.getOrderTypeName()));
        TextView tvOrderId = holder.getView(R.id.tv_orderId);
        holder.setText(R.id.tv_address, item.getStartName());
        holder.setText(R.id.tv_addressEnd, item.getEndName());
        holder.setText(R.id.tv_time, TextColorUtil.toSpannable("出发时间:  ", item.getCreateTime()));
        TextView tvState = holder.getView(R.id.tv_orderState);
        ImageView ivArrow = holder.getView(R.id.iv_arrow);
        TextView tvPrice = holder.getView(R.id.tv_orderPrice);
        // The price is hidden at the start of every bind, so a recycled holder only shows a price
        // in TYPE_NOTPAY mode.
        tvPrice.setVisibility(View.GONE);

        if (type == TYPE_BOOKINGMENT) {
            TextView tvPromptlyType = holder.getView(R.id.tv_promptlyType);
            // The instant-order label starts hidden and is shown only for instant orders that are
            // fixed.
            tvPromptlyType.setVisibility(View.GONE);
            if (item.isTypePromptly()) {
                if (item.getFixed()) {
                    tvPromptlyType.setVisibility(View.VISIBLE);
                } else {
                    tvPromptlyType.setVisibility(View.GONE);
                }
            } else if (item.isTypeBooking()) {
                // Booked orders show the appointment time instead of the creation time.
                holder.setText(R.id.tv_time, TextColorUtil.toSpannable("出发时间:  ", item.getAppointTime()));

                tvState.setVisibility(View.VISIBLE);
                tvState.setText(item.getOrderStateName());
            }

            // Runs for every order in booking mode, so the state-name text set just above is
            // replaced by the state hint.
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(item.getOrderStateHint());
        } else if (type == TYPE_DISPATCH) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(item.getOrderStateName());
        } else if (type == TYPE_NOTPAY) {
            tvPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(TextColorUtil.toSpannable("订单金额:  ", "¥" + item.getPayedAmount() + "元"));
        } else if (type == TYPE_CHOOSE) {
            tvState.setVisibility(View.GONE);
            tvOrderId.setVisibility(View.VISIBLE);
            tvOrderId.setText(TextColorUtil.toSpannable("订单编号:  ", String.valueOf(item.getId())));
            ivArrow.setImageResource(R.drawable.ic_choose);
            ivArrow.setPadding(0, 0, 10, 0);
        }
    }
}
