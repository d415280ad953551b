/*
 * Supplies the footer view for a BaseLoadMoreView-driven list. getRootView inflates
 * R.layout.view_load_more without attaching it, leaving that to the list, and each getter returns
 * the one child of that layout used for one loading state, looked up through the holder.
 */
package com.pritenix.passenger.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;

/**
 * The app's load-more footer (R.layout.view_load_more); BaseLoadMoreView shows the child that
 * matches the loading state.
 */
public class CustomLoadMoreView extends BaseLoadMoreView {

    @Override
    public View getRootView(ViewGroup parent) {
        // false: the list attaches the footer itself; the parent is passed only for layout
        // parameters.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_load_more, parent, false);
    }

    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.ll_loadMoreLoading);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return holder.getView(R.id.tv_loadMoreComplete);
    }

    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_loadMoreEnd);
    }

    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.tv_loadMoreFail);
    }
}
