/*
 * Binds income records to rows showing order type, pay type, a multi-line price breakdown, start
 * and end points, and departure time. typeAmount is set by the constructor and decides how the
 * coupon amount line is styled. Prices come from both the item and its optional PayInfoBean.
 */
package com.pritenix.passenger.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.IncomeInfoItemBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.PayInfoBean;
import com.pritenix.passenger.utils.TextColorUtil;

import java.util.List;

public class LoadMoreIncomeAdapter extends BaseQuickAdapter<IncomeInfoItemBean, BaseViewHolder> implements LoadMoreModule {
    public static final String TYPE_UP = "type_up";
    public static final String TYPE_DOWN = "type_down";
    public static final String TYPE_COUPON = "type_coupon";
    private String typeAmount = TYPE_UP;

    public LoadMoreIncomeAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreIncomeAdapter(int layoutResId, List<IncomeInfoItemBean> data, String type) {
        super(layoutResId, data);
        this.typeAmount = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, IncomeInfoItemBean item) {
        holder.setText(R.id.tv_orderHint, TextColorUtil.toSpannable("订单类型:　", item.getOrderTypeName()));
        TextView tv_orderPriceInfo = holder.getView(R.id.tv_orderPriceInfo);
        // These defaults stay 0 when the pay info is missing. Because they are doubles, string
        // concatenation then shows "¥0.0元".
        double highwayPrice = 0;
        double meterPrice = 0;
        PayInfoBean payInfoBean = item.getPayInfo();
        if (payInfoBean != null) {
            highwayPrice = payInfoBean.getHighwayPrice();
            meterPrice = payInfoBean.getMeterPrice();
        }
        // A null pay type is mapped to 0 before its name is looked up, so getPayType() being null
        // does not stop the row from binding.
        tv_orderPriceInfo.setText(TextColorUtil.toSpannable("支付类型:　", OrderBean.getPayTypeName(item.getPayType() == null ? 0 : item.getPayType())));
        // Each price line is appended to the same TextView after a leading newline. A meterPrice
        // of 12.5 becomes "¥12.5元".
        tv_orderPriceInfo.append(TextColorUtil.toSpannable("\n计价器金额:　", "¥" + meterPrice + "元"));
        tv_orderPriceInfo.append(TextColorUtil.toSpannable("\n路桥费金额:　", "¥" + highwayPrice + "元"));
        // Only when typeAmount is TYPE_COUPON is the coupon amount shown with the red span;
        // TYPE_UP, TYPE_DOWN and any other value get the plain span.
        if (typeAmount.equals(TYPE_COUPON)) {
            tv_orderPriceInfo.append(TextColorUtil.toSpanCententRed("\n优惠券金额:　", "¥" + item.getDiscount() + "元"));
        } else {
            tv_orderPriceInfo.append(TextColorUtil.toSpannable("\n优惠券金额:　", "¥" + item.getDiscount() + "元"));
        }
        // The paid amount and the actual income always use the red span, whatever typeAmount is.
        tv_orderPriceInfo.append(TextColorUtil.toSpanCententRed("\n已支付金额:　", "¥" + item.getPayedAmount() + "元"));
        tv_orderPriceInfo.append(TextColorUtil.toSpannable("\n派遣服务费:　", "¥" + item.getCommissionAmount() + "元"));
        tv_orderPriceInfo.append(TextColorUtil.toSpanCententRed("\n实际收入:　", "¥" + item.getSumOrderPrice() + "元"));
        holder.setText(R.id.tv_address, TextColorUtil.toSpannable("起点:　", item.getStartName()));
        holder.setText(R.id.tv_addressEnd, TextColorUtil.toSpannable("终点:　", item.getEndName()));
        TextView tv_time = holder.getView(R.id.tv_time);
        tv_time.setText(TextColorUtil.toSpannable("出发时间:", item.getCreateTime()));
    }
}
