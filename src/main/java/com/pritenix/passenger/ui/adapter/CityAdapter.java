/*
 * Supplies rows for an indexable city list. The base adapter asks for two kinds of row, index
 * titles and CityBean content rows. This class inflates a layout for each kind and binds either
 * the index string or the city's name into it.
 */
package com.pritenix.passenger.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CityBean;

import me.yokeyword.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityBean> {
    private LayoutInflater mInflater;
    /**
     * A single inflater built from the given context serves every row created later.
     */
    public CityAdapter(Context context) {
        mInflater  = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_convert_head, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city_name, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the base adapter passing back a holder that onCreateTitleViewHolder
        // created; a content holder here would throw ClassCastException.
        IndexVH indexVH = (IndexVH) holder;
        indexVH.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityBean entity) {
        ContentVH vh = (ContentVH) holder;
        vh.tv_name.setText(entity.getName());
    }

    /**
     * Both holders look up their TextView once at creation, so binding only sets text.
     */
    private class IndexVH extends RecyclerView.ViewHolder {

        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ContentVH(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
