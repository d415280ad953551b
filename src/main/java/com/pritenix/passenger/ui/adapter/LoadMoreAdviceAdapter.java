/*
 * Binds each advice entry in a load-more list to its info text and a nested grid of image and
 * video thumbnails. convert turns the entry's imgs value into a JSON string and parses it into
 * FileInfoBean items. When there are no items, convert hides the inner RecyclerView; otherwise it
 * hands the view to initRecyclerView, which sets up the grid, spacing and child adapter. Tapping a
 * thumbnail opens ImageVideosActivity with the tapped position and the same JSON string, so the
 * viewer gets the whole set of files.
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
import com.pritenix.passenger.entity.AdviceBean;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.ui.activity.ImageVideosActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.List;

public class LoadMoreAdviceAdapter extends BaseQuickAdapter<AdviceBean, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreAdviceAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreAdviceAdapter(int layoutResId, List<AdviceBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AdviceBean bean) {
        baseViewHolder.setText(R.id.tv_infos, bean.toInfos());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rv_items);
        if (bean.getImgs() != null) {
            // getImgs() is passed through toString() and parsed as JSON. The same string is later
            // handed unchanged to the viewer activity.
            String json = bean.getImgs().toString();
            List<FileInfoBean> fileInfoBeans = GsonUtil.getInstance().jsonToList(json, FileInfoBean.class);
            if (fileInfoBeans == null || fileInfoBeans.isEmpty()) {
                LogUtil.i("fileInfoBeans size 0 ");
                // removeAllViews drops the thumbnails left over from the row this holder showed
                // before.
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

    /**
     * Runs on every bind of a row that has files. It rebuilds the layout manager, decoration and
     * child adapter from the given list, so nothing from an earlier bind is reused.
     */
    private void initRecyclerView(RecyclerView recyclerView, List<FileInfoBean> fileInfoBeans, String imgBeans) {
        BaseAdapterHelper helper = new BaseAdapterHelper(recyclerView);
        int gridSize;
        // There are 3 columns normally and 4 when IS_SMART_MIRRORS is true. The same gridSize
        // feeds both the layout manager and the spacing decoration, so columns and gaps match.
        if (!Constants.IS_SMART_MIRRORS) {
            gridSize = 3;
        } else {
            gridSize = 4;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), gridSize, GridLayoutManager.VERTICAL, false));
        // Each bind adds one decoration. Removing the one at index 0 first keeps the gaps from
        // stacking up each time a recycled row is bound again.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(gridSize, TransitionUtil.dip2px(10), false));
        // Turning off nested scrolling lets the outer list do all the scrolling. Making the grid
        // non-focusable keeps it from taking focus inside the row.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        helper.setCommonAdapter(new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout, fileInfoBeans) {
            @Override
            protected void convert(BaseViewHolder holder, FileInfoBean item) {
                // The child rows are display-only: the delete icon is always hidden. The video
                // badge is set both ways, because child holders are recycled too.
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
                // position indexes fileInfoBeans, the same list the child adapter shows, so a tap
                // maps straight to its file.
                FileInfoBean fileInfoBean = fileInfoBeans.get(position);

                if (fileInfoBean != null) {
                    LogUtil.i("position:" + position + " bean:" + fileInfoBean.toJson());
                    ImageVideosActivity.gotoActivity(position, imgBeans);
                }
            }
        });
    }
}
