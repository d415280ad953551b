/*
 * Shows one system notice passed in through the launch intent: gotoActivity stores the notice bean
 * under a fixed bundle key, initData reads it back, and initView fills the title, publication time
 * and content views from its inner topic. The title bar's back button closes the screen, while
 * title and right clicks only log.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.NoticeMsgBean;
import com.pritenix.passenger.entity.TopicMsgBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

/**
 * desc : 通知详情
 */
public class NoticeDetailsActivity extends BaseTitleActivity {

    private static final String TAG = NoticeDetailsActivity.class.getSimpleName();
    /**
     * Bundle key shared by gotoActivity and initData; both must use the same key for the bean to
     * arrive.
     */
    private static final String TAG_BEAN = "ORDER_BEAN";

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;

    private NoticeMsgBean noticeMsgBean = null;


    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_topic));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick");
                }
            });
        }
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        // The cast needs the stored value to be a NoticeMsgBean, which gotoActivity provides.
        noticeMsgBean = (NoticeMsgBean) bundle.getSerializable(TAG_BEAN);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without a bean the views keep their layout text.
        if (noticeMsgBean != null) {
            TopicMsgBean topicMsgBean = noticeMsgBean.getSysNotice();
            // Joins title and type, e.g. title "Fare change" and type "System" show as "Fare
            // change(System)".
            tv_title.setText(topicMsgBean.getTitle() + "(" + topicMsgBean.getTypeName() + ")");
            // Every T becomes a space, so a time shaped like yyyy-MM-ddTHH:mm:ss shows as
            // yyyy-MM-dd HH:mm:ss.
            tv_time.setText(topicMsgBean.getPublicTime().replace("T", " "));
            tv_content.setText(topicMsgBean.getContent());
        }
    }

    public static void gotoActivity(NoticeMsgBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, bean);
        // Static, so callers such as the notice list can open this screen with a bean without
        // holding an instance of it.
        ActManager.startActivity(NoticeDetailsActivity.class, bundle);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_notice_details;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
