/*
 * Gathers a RecyclerView, a layout manager, an item decoration and optional empty, header and
 * footer views. It applies all of them in one step when setCommonAdapter receives the adapter. The
 * setters only store values, so all configuration must come before setCommonAdapter. The item
 * click listeners are the exception: they go straight to the current adapter and must come after
 * setCommonAdapter. Most setters return this for chaining, but the three view setters return void.
 */
package com.pritenix.passenger.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

//统一封装recycleview 处理， 数据，头布局，分隔线等
public class BaseAdapterHelper {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter = null;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView.ItemDecoration mItemDecoration;
    private View headerView = null;
    private View footerView = null;
    private View emptyView = null;

    public BaseAdapterHelper(){

    }

    public BaseAdapterHelper(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
    }

    public BaseAdapterHelper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager){
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = layoutManager;
    }

    public BaseAdapterHelper(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration){
        this.mRecyclerView = recyclerView;
        this.mLayoutManager = layoutManager;
        this.mItemDecoration = itemDecoration;
    }

    public BaseAdapterHelper setRecyclerView(RecyclerView recyclerView){
        this.mRecyclerView = recyclerView;
        return this;
    }

    public BaseAdapterHelper setLayoutManager(RecyclerView.LayoutManager layoutManager){
        this.mLayoutManager = layoutManager;
        return this;
    }

    public BaseAdapterHelper setItemDecoration(RecyclerView.ItemDecoration itemDecoration){
        this.mItemDecoration = itemDecoration;
        return this;
    }

    /**
     * Called before setCommonAdapter, this drops the listener rather than storing it, because
     * there is no adapter yet to hold it.
     */
    public BaseAdapterHelper setOnItemClickListener(OnItemClickListener listener){
        if(mAdapter != null){
            mAdapter.setOnItemClickListener(listener);
        }
        return this;
    }

    public BaseAdapterHelper setOnItemLongClickListener(OnItemLongClickListener listener){
        if(mAdapter != null){
            mAdapter.setOnItemLongClickListener(listener);
        }
        return this;
    }

    /**
     * Only stored; the view reaches the adapter on the next setCommonAdapter call.
     */
    public void setEmptyView(View emptyView){
        this.emptyView = emptyView;
    }

    public void setHeaderView(View headerView){
        this.headerView = headerView;
    }

    public void setFooterView(View footerView){
        this.footerView = footerView;
    }

    /**
     * The adapter is always stored, but with no RecyclerView set none of the stored configuration
     * is applied.
     */
    public BaseAdapterHelper setCommonAdapter(BaseQuickAdapter adapter){
        this.mAdapter = adapter;
        if(mRecyclerView != null){
            if(mLayoutManager != null){
                mRecyclerView.setLayoutManager(mLayoutManager);
            }
            if(mItemDecoration != null) {
                // Removes whatever decoration sits at index 0 before adding, so calling this
                // repeatedly with one helper does not stack decorations. Any decorations beyond
                // the first are left in place.
                if(mRecyclerView.getItemDecorationCount() > 0){
                    mRecyclerView.removeItemDecorationAt(0);
                }
                mRecyclerView.addItemDecoration(mItemDecoration);
            }
            if(emptyView != null) {
                mAdapter.setEmptyView(emptyView);
            }
            if(headerView != null) {
                mAdapter.setHeaderView(headerView);
            }
            if(footerView != null) {
                mAdapter.setFooterView(footerView);
            }
            // Set last, so the layout manager, decoration and extra views are all in place before
            // the view first binds items.
            mRecyclerView.setAdapter(mAdapter);
        }
        return this;
    }

    public BaseQuickAdapter getAdapter(){
        return mAdapter;
    }
}
