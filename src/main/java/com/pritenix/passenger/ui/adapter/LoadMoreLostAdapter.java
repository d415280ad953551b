/*
 * Binds lost-item report rows in a paged list that supports loading more, each row showing an info
 * line and a thumbnail grid of its attached images or videos. In convert, the report's image data
 * is turned into a JSON string and parsed into FileInfoBean items. When the parse gives at least
 * one item, initRecyclerView builds a nested grid adapter for that row; otherwise the grid is
 * hidden. Tapping a thumbnail opens ImageVideosActivity with the tapped position and the same JSON
 * string, so the viewer receives the whole set rather than one item.
 */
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
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.LostReportBean;
import com.pritenix.passenger.ui.activity.ImageVideosActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.List;

public class LoadMoreLostAdapter extends BaseQuickAdapter<LostReportBean, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreLostAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreLostAdapter(int layoutResId, List<LostReportBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LostReportBean item) {
        holder.setText(R.id.tv_infos, item.toInfos());

        RecyclerView rvItems = holder.getView(R.id.rv_items);
        // Holders are recycled, so both hide branches also clear child views, so thumbnails from
        // the report bound to this holder before do not stay on screen.
        if (item.getImgs() != null) {
            // The same string is parsed here and later handed unchanged to the viewer, so the grid
            // and the viewer work from one source.
            String jsonStr = item.getImgs().toString();

            List<FileInfoBean> fileInfoBeans = (List<FileInfoBean>) GsonUtil.getInstance().
                    jsonToList(jsonStr, FileInfoBean.class);
            if (fileInfoBeans != null && !fileInfoBeans.isEmpty()) {
                rvItems.setVisibility(View.VISIBLE);
                LogUtil.i("fileInfoBeans size:" + fileInfoBeans.size());
                initRecyclerView(rvItems, fileInfoBeans, jsonStr);
            } else {
                LogUtil.i("fileInfoBeans size 0 ");
                rvItems.removeAllViews();
                rvItems.setVisibility(View.GONE);
            }
        } else {
            LogUtil.i("fileInfoBeans size 0 ");
            rvItems.removeAllViews();
            rvItems.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every bind, so the layout manager, decoration and adapter are rebuilt each time a
     * row scrolls into view.
     */
    private void initRecyclerView(RecyclerView rvItems, final List<FileInfoBean> fileInfoBeans, final String imgBeans) {
        BaseAdapterHelper baseAdapterHelper = new BaseAdapterHelper(rvItems);
        BaseQuickAdapter<FileInfoBean, BaseViewHolder> stepAdapter;
        // Three columns by default and four when Constants.IS_SMART_MIRRORS is set; the same count
        // feeds the spacing decoration so the gaps line up with the columns.
        int spanCount = 3;
        if (!Constants.IS_SMART_MIRRORS) {
            spanCount = 3;
        } else {
            spanCount = 4;
        }
        rvItems.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));

        // One decoration is added per bind, so removing the one at index 0 first keeps a recycled
        // grid at a single decoration instead of stacking its spacing.
        if (rvItems.getItemDecorationCount() > 0) {
            rvItems.removeItemDecorationAt(0);
        }
        rvItems.addItemDecoration(new GridSpacingItemDecoration(spanCount, TransitionUtil.dip2px(10.0F), false));
        // With nested scrolling off, drag gestures scroll the outer report list rather than the
        // small grid.
        rvItems.setNestedScrollingEnabled(false);
        rvItems.setFocusable(false);
        // Read-only thumbnails: the delete icon is always hidden, and the video badge shows only
        // for items whose isVideo is true.
        stepAdapter = new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout, fileInfoBeans) {
            @Override
            protected void convert(BaseViewHolder holder, FileInfoBean item) {
                ImageView ivImg = holder.getView(R.id.iv_img);
                GlideUtils.loadImage(getContext(), item.getUrl(), ivImg);
                ivImg.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageView ivDel = holder.getView(R.id.iv_del);
                ivDel.setVisibility(View.GONE);
                if (item.isVideo()) {
                    holder.getView(R.id.iv_video).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_video).setVisibility(View.GONE);
                }
            }
        };
        baseAdapterHelper.setCommonAdapter(stepAdapter);

        baseAdapterHelper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the list captured for this row. For example, tapping the
                // third thumbnail passes position 2 along with the full JSON string.
                FileInfoBean fileInfoBean = fileInfoBeans.get(position);
                if (fileInfoBean != null) {
                    LogUtil.i("position:" + position + " bean:" + fileInfoBean.toJson());
                    ImageVideosActivity.gotoActivity(position, imgBeans);
                }
            }
        });
    }
}
