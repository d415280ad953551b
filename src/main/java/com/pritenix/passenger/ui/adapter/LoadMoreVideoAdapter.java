package com.pritenix.passenger.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.StudyVideoBean;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.LogUtil;

import java.util.List;

/**
 * Paged list of study videos with a cover image and an unread marker.
 */
public class LoadMoreVideoAdapter extends BaseQuickAdapter<StudyVideoBean, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreVideoAdapter(int layoutResId, List<StudyVideoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, StudyVideoBean item) {
        holder.setText(R.id.tv_infos, item.getName());
        ImageView ivImage = holder.getView(R.id.iv_img);

        FileInfoBean imgFileBean = item.getImgFile();
        // No image load starts when the file is null or its URL is empty.
        if (imgFileBean != null) {
            LogUtil.i("imgFileBean:" + imgFileBean.toJson());
            String imgUrl = imgFileBean.getUrl();
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtils.loadImage(getContext(), imgUrl, ivImage);
            }
        }
        View vReaded = holder.getView(R.id.v_readed);
        // The unread dot is shown whenever isRead() is false.
        if (!item.isRead()) {
            vReaded.setVisibility(View.VISIBLE);
        }else{
            vReaded.setVisibility(View.GONE);
        }
    }
}
