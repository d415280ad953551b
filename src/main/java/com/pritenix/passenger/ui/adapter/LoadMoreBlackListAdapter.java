/*
 * Binds each blacklist entry to its driver info text and a driver avatar, in a list that supports
 * the library's load-more paging.
 */
package com.pritenix.passenger.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.BlackInfoBean;
import com.pritenix.passenger.entity.DriverInfoBean;
import com.pritenix.passenger.utils.GlideUtils;

import java.util.List;

public class LoadMoreBlackListAdapter extends BaseQuickAdapter<BlackInfoBean, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreBlackListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreBlackListAdapter(int layoutResId, List<BlackInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BlackInfoBean item) {
        // toDriverInfos() supplies the whole text block for the row.
        holder.setText(R.id.tv_infos, item.toDriverInfos());
        ImageView iv_userImg = holder.getView(R.id.iv_userImg);
        // The placeholder is set first, on every bind, so a recycled row never keeps an earlier
        // driver's avatar when this driver has no image.
        iv_userImg.setImageResource(R.drawable.ic_icon_black);
        DriverInfoBean driver = item.getDriver();
        if (driver != null) {
            String driverImg = driver.getUserImageUrl();
            // The avatar is loaded only when the driver exists and has a non-empty image URL.
            // ic_icon_black is the placeholder. In every other case the image view shows the
            // placeholder.
            if (!TextUtils.isEmpty(driverImg)) {
                GlideUtils.loadCircleImage(getContext(), driverImg, iv_userImg, R.drawable.ic_icon_black);
            }
        }
    }
}
