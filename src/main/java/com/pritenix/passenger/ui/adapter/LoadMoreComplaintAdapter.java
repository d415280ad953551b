package com.pritenix.passenger.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CompaintBean;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.ui.activity.ImageVideosActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.List;

public class LoadMoreComplaintAdapter extends BaseQuickAdapter<CompaintBean, BaseViewHolder> implements LoadMoreModule {

    public LoadMoreComplaintAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreComplaintAdapter(int layoutResId, List<CompaintBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CompaintBean item) {
        holder.setText(R.id.tv_infos, item.toInfos());
        RecyclerView recyclerView = holder.getView(R.id.rv_items);
        if (item.getImgs() != null) {
            String json = item.getImgs().toString();
            List<FileInfoBean> fileInfoBeans = GsonUtil.getInstance().jsonToList(json, FileInfoBean.class);
            if (fileInfoBeans == null || fileInfoBeans.isEmpty()) {
                LogUtil.i("fileInfoBeans size 0 ");
                recyclerView.removeAllViews();
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                LogUtil.i("fileInfoBeans size:" + fileInfoBeans.size());
                initRecyclerView(recyclerView, fileInfoBeans, json);
            }
        } else {
            LogUtil.i("fileInfoBeans size 0 ");
            recyclerView.removeAllViews();
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void initRecyclerView(RecyclerView recyclerView, List<FileInfoBean> fileInfoBeans, String imgBeans) {
        BaseAdapterHelper helper = new BaseAdapterHelper(recyclerView);
        int gridSize;
        if (!Constants.IS_SMART_MIRRORS) {
            gridSize = 3;
        } else {
            gridSize = 4;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize, GridLayoutManager.VERTICAL, false));
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridSize, TransitionUtil.dip2px(10), false));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        helper.setCommonAdapter(new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout, fileInfoBeans) {
            @Override
            protected void convert(BaseViewHolder holder, FileInfoBean item) {
                ImageView imageView = holder.getView(R.id.iv_img);
                GlideUtils.loadImage(getContext(), item.getUrl(), imageView);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView iv_del = holder.getView(R.id.iv_del);
                iv_del.setVisibility(View.GONE);
                if (item.isVideo()) {
                    holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_video).setVisibility(View.GONE);
                }
            }
        });
        helper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoBean fileInfoBean = fileInfoBeans.get(position);

                if (fileInfoBean != null) {
                    LogUtil.i("position:" + position + " bean:" + fileInfoBean.toJson());
                    ImageVideosActivity.gotoActivity(position, imgBeans);
                }
            }
        });
    }
}
