/*
 * Binds system notice messages in a paged list that supports loading more. Each row shows the
 * notice title with its type name, the publish time, the content and an unread marker.
 */
package com.pritenix.passenger.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.NoticeMsgBean;
import com.pritenix.passenger.entity.TopicMsgBean;

import java.util.List;

public class LoadMoreMsgAdapter extends BaseQuickAdapter<NoticeMsgBean, BaseViewHolder> implements LoadMoreModule {
    public LoadMoreMsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    public LoadMoreMsgAdapter(int layoutResId, List<NoticeMsgBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NoticeMsgBean item) {
        TopicMsgBean topicMsgBean = item.getSysNotice();
        // Title appears as "title(typeName)". The publish time has its 'T' date/time separator
        // replaced by a space.
        holder.setText(R.id.tv_title, topicMsgBean.getTitle() + "(" + topicMsgBean.getTypeName() + ")");
        String time = topicMsgBean.getPublicTime();
        holder.setText(R.id.tv_time, time.replace("T", " "));
        holder.setText(R.id.tv_content, topicMsgBean.getContent());

        View vReaded = holder.getView(R.id.v_readed);
        // Only a read status of 1 hides the marker; any other value shows it.
        if (item.getReadStatus() == 1) {//1 已读
            vReaded.setVisibility(View.GONE);
        }else{
            vReaded.setVisibility(View.VISIBLE);
        }
    }
}
