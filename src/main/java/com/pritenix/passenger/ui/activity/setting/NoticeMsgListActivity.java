/*
 * Lists system notices page by page, keeping the loaded items in mDatas, which the adapter
 * displays, and the current page number in page. Every fetch goes through queryNoticePage. It runs
 * on start, on pull-to-refresh and on an event bus message, all with page reset to 1, or on
 * scrolling to the end with page raised by one. Its reply replaces the list for page 1 and appends
 * to it otherwise. Tapping a row or its details button marks the notice read on the server and
 * opens NoticeDetailsActivity, and three taps on the title open MqttMsgListActivity.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.NoticeMsgBean;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.adapter.LoadMoreMsgAdapter;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc : 通知列表
 */
public class NoticeMsgListActivity extends BaseTitleActivity {

    private static final String TAG = NoticeMsgListActivity.class.getSimpleName();

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_view)
    RecyclerView rv_view;

    /**
     * One-based number of the page last requested; load-more raises it before the request and a
     * failed load-more lowers it again.
     */
    private int page = 1;
    private LoadMoreMsgAdapter mAdapter = null;
    /**
     * Same list instance the adapter is built with, so changes here show after a notify call.
     */
    private List<NoticeMsgBean> mDatas = new ArrayList<NoticeMsgBean>();
    /**
     * Counts title taps with no time limit; reset to 0 on the third.
     */
    private int mqttCount = 0;


    @Override
    protected void initData() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_topic_msg;
    }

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

                    // 点击标题三次 弹出Mqtt 信息页面
                    mqttCount++;
                    if (mqttCount >= 3) {
                        mqttCount = 0;
                        ActManager.startActivity(MqttMsgListActivity.class);
                    }
                }

                @Override
                public void onRightClick(View v) {
                    LogUtil.i("onRightClick");

                }
            });
        }
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        // Listeners and the adapter are set up before the first query so its reply has an adapter
        // to notify; the event bus registration made here is undone in onDestroy.
        registerEventBus(this);
        initSwipeRefresh();
        initRecyclerView();

        queryNoticePage();
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back to the first page so the reply replaces the list; the gesture has already
                // turned the spinner on, so queryNoticePage leaves it as it is.
                page = 1;
                LogUtil.i("onRefresh page:" + page);
                queryNoticePage();
            }
        });
    }

    private void initRecyclerView() {

        // One vertical column with 10dp gaps normally; when IS_SMART_MIRRORS is set, a two-column
        // grid with the same 10dp spacing.
        if (!Constants.IS_SMART_MIRRORS) {
            LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            rv_view.setLayoutManager(manager);
            rv_view.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false);
            rv_view.setLayoutManager(manager);
            rv_view.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }

        mAdapter = new LoadMoreMsgAdapter(R.layout.item_topic_msg_layout, mDatas);
        rv_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position is used as an index into mDatas, the list the adapter shows.
                NoticeMsgBean noticeBean = mDatas.get(position);
                if (noticeBean != null) {
                    LogUtil.i("position:" + position + " orderBean:" + noticeBean.toJson());
                    // The read request is only started here; the details screen opens without
                    // waiting for its reply.
                    setNoticeRead(position, noticeBean);
                    NoticeDetailsActivity.gotoActivity(noticeBean);
                }
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request and onFailure lowers it again, e.g. a
                // failed load of page 3 leaves page at 2, so the next attempt asks for 3 again.
                page++;
                LogUtil.i("onLoadMore..." + "page:" + page);
                queryNoticePage();
            }
        });
        // Auto load-more fires when the list is scrolled to its end, until loadMoreEnd is called.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);

        // The details button does the same as a row tap; registering its id is needed for the
        // child listener to be called.
        mAdapter.addChildClickViewIds(R.id.tv_details);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                NoticeMsgBean noticeBean = mDatas.get(position);
                if (noticeBean != null) {
                    LogUtil.i("position:" + position + " noticeMsgBean:" + noticeBean.toJson());
                    setNoticeRead(position, noticeBean);
                    NoticeDetailsActivity.gotoActivity(noticeBean);
                }
            }
        });
    }

    /**
     * 通知标为已读
     * @param noticeMsgBean
     */
    private void setNoticeRead(final int position, NoticeMsgBean noticeMsgBean) {

        // Notices already read are skipped, so repeated taps on a read row send nothing.
        if (noticeMsgBean.getReadStatus() == 1) { // 1：已读
            return;
        }

        long id = noticeMsgBean.getId();
        // The reply is asynchronous, so the row is looked up again when it arrives.
        ApiHttp.getInstance().setRead(TAG, id, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.d("标记通知已读:" + baseBean.toJson());
                // Sets the read flag on the passed bean, then redraws only its row, wherever a
                // reload has put it.
                noticeMsgBean.setReadStatus(1);
                // indexOf matches by equals; when no element matches, e.g. after a refresh emptied
                // the list, index is -1 and nothing is redrawn.
                int index = mDatas != null ? mDatas.indexOf(noticeMsgBean) : -1;
                if (index >= 0 && mAdapter != null) {
                    mAdapter.notifyItemChanged(index);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.e("标记通知已读失败:" + statusCode + " " + error_msg);
                showToastWarming("标记通知已读失败", statusCode, error_msg);
            }
        });
    }

    /**
     * 查询通知公告列表
     */
    private void queryNoticePage() {
        // Only first-page fetches show the refresh spinner; load-more pages use the adapter's
        // footer instead.
        if (page == 1) {
            if (srl_Layout != null && !srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }

        ApiHttp.getInstance().queryNoticePage(TAG, page, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean baseBean) {
                LogUtil.largeLog("通知公告 列表 queryNoticePage :" + baseBean.toJson());

                // A null result leaves the list and the load-more state as they were and only
                // stops the spinner.
                if (baseBean.getResult() != null) {
                    PageListBean pageListBean = GsonUtil.getInstance().gsonToBean(baseBean.getResult(), PageListBean.class);
                    if (pageListBean != null) {
                        // The items are turned back into JSON text and parsed again as
                        // NoticeMsgBean rows.
                        List<NoticeMsgBean> tempList = GsonUtil.getInstance().jsonToList(pageListBean.getItems().toString(), NoticeMsgBean.class);
                        boolean hasNextPage = pageListBean.getHasNextPage();
                        if (tempList != null && !tempList.isEmpty()) {
                            // Page 1 replaces the list and later pages append, e.g. after a
                            // refresh the old rows are dropped before the first page's rows are
                            // added.
                            if (page == 1 && !mDatas.isEmpty()) { // 第一页 清除所有数据
                                mDatas.clear();
                            }
                            
                            mDatas.addAll(tempList);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty first page warns and clears any old rows; an empty later
                            // page changes nothing and relies on hasNextPage below.
                            if (page == 1) {
                                ToastUtil.warning("暂无通知公告");
                                
                                if (mDatas != null && !mDatas.isEmpty()) {
                                    mDatas.clear();
                                    if (mAdapter != null) {
                                        mAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        if (mAdapter != null) {
                            // No next page stops further auto loading; otherwise the footer is
                            // reset so the next scroll to the end loads again.
                            if (hasNextPage == false) {
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                            } else {
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                    }
                }

                // Stopped on every success path, whatever the reply held, so the spinner does not
                // stay on after a reply.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("查询通知公告失败 code：" + statusCode + " error:" + error_msg);
                showToastWarming("查询通知公告失败", statusCode, error_msg);

                // Only load-more failures roll the page back; a failed page 1 request keeps page
                // at 1 and leaves the current rows in place.
                if (page > 1) {
                    page--;
                    if (mAdapter != null) {
                        // Marks the footer as failed rather than complete.
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 接收消息通知
     * @param eventMessage
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
        LogUtil.i("code:" + eventMessage.getCode());
        // Reloads the list from the first page. Other event
        // codes are ignored.
        if (eventMessage.getCode().equals("code_topic_message")) {
            page = 1;
            queryNoticePage();
        }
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
        // Paired with the registration in initView, so events stop reaching this activity once it
        // is destroyed.
        unRegisterEventBus(this);
    }
}
