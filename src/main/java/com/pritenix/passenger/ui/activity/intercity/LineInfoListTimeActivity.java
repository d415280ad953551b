/*
 * Shows the departures of one intercity line for a chosen day and lets the passenger pick one to
 * continue ordering. gotoActivity puts the order draft and a first departure list into the intent
 * extras, and initData reads them and then fetches fresh departures for the draft's date. The
 * horizontal date strip, the date dialog and pull-to-refresh each set curDate and call
 * queryCityLines, which refills mDataLines in place and redraws the list. Tapping a departure
 * writes curDate and its departure time into the shared createOrderBean and opens
 * BuildOrderAddressActivity.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.DayInfoBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.entity.city.TimeLineInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.interfaces.OnDialogContentCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogDateUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 预约班次时间列表
 */

public class LineInfoListTimeActivity extends BaseTitleActivity {
    /**
     * Also passed as the request tag to queryLineStop.
     */
    public static final String TAG = "LineInfoListTimeActivity";
    private static final String TAG_BEAN = "tag_bean";
    private static final String TAG_LINE_BEANS = "tag_line_beans";
    /**
     * Copied from the draft in initData and fed to isUpPotLastBeanEnble for every departure; it
     * stays 0 when no draft was passed.
     */
    private int direction;

    @BindView(R.id.rv_dates)
    RecyclerView rv_dates;
    @BindView(R.id.tv_dateAll)
    TextView tv_dateAll;

    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_lines)
    RecyclerView rv_lines;

    private BaseAdapterHelper mAdapter = null;
    private CityCreateOrderBean createOrderBean = null;
    /**
     * The selected day. It drives the strip highlight through endsWith, it is the date sent to the
     * server, and it is written into the draft when a departure is tapped.
     */
    private String curDate = "";
    /**
     * The departures adapter holds this same object, so queries change it with clear and addAll
     * rather than replacing it; replacing it after initRecyclerView would leave the adapter
     * showing a stale list.
     */
    private List<TimeLineInfoBean> mDataLines = new ArrayList<>();

    private BaseAdapterHelper mAdapterDate = null;
    /**
     * Backs the date adapter and is indexed directly by strip position and by indexOf in the date
     * dialog.
     */
    private List<DayInfoBean> mDataDayList = new ArrayList<>();

    private TitleBar titleBar = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_lines_info_times;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            // Kept so initView can later replace this generic title with the draft's line name.
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_lines_time_info));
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
        // Builds the entries of the date strip, with 15 as the range argument.
        mDataDayList = DateUtil.getDayInfoRangeList(15);
        LogUtil.i("mDataDayList:" + GsonUtil.getInstance().toJson(mDataDayList));

        // Read with the same key gotoActivity writes, so both must stay in step.
        createOrderBean = (CityCreateOrderBean) getIntent().getSerializableExtra(TAG_BEAN);
        if (createOrderBean != null) {
            LogUtil.i("createOrderBean:" + createOrderBean.toJson());
            curDate = createOrderBean.getDate();
            direction = createOrderBean.getDirection();
        }

        // Unchecked cast of the second extra; it replaces the initial empty list.
        mDataLines = (List<TimeLineInfoBean>) getIntent().getSerializableExtra(TAG_LINE_BEANS);
        if (mDataLines != null) {
            LogUtil.i("mDataLines:" + mDataLines.size());
            for (TimeLineInfoBean timeLineInfoBean : mDataLines) {
                LineInfoBean lineInfoBean = timeLineInfoBean.getLineInfo();
                if (lineInfoBean != null) {
                    // Computes each departure's bookable flag from the day, its departure time and
                    // the direction; entries without line info keep whatever flag they arrived
                    // with.
                    timeLineInfoBean.setUpPotLastBeanEnble(lineInfoBean.isUpPotLastBeanEnble(curDate, timeLineInfoBean.getDepartureTime(), direction));
                }
            }
        }
        // Fetches right away with the loading dialog, so the list passed in the extras is replaced
        // by the server's answer, or cleared when that answer is empty.
        queryCityLines(true, curDate);
    }

    /**
     * 跳转当前Activity
     *
     * @param createOrderBean CityCreateOrderBean 封装下单数据+线路数据
     * @param mDataLines      List<TimeLineInfoBean> 所有线路列表
     */
    public static void gotoActivity(CityCreateOrderBean createOrderBean, List<TimeLineInfoBean> mDataLines) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, createOrderBean);
        // The cast needs a Serializable list implementation such as ArrayList; any other kind
        // throws ClassCastException here.
        bundle.putSerializable(TAG_LINE_BEANS, (Serializable) mDataLines);
        ActManager.startActivity(LineInfoListTimeActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        // Paired with unRegisterEventBus in onDestroy.
        registerEventBus(this);

        if (createOrderBean != null && titleBar != null) {
            titleBar.setTitle(createOrderBean.getLineName());
        }

        //下拉刷新
        initSwipeRefresh();

        //初始化日期选择列表
        initRecyclerViewDate();

        //初始化可选班次列表
        initRecyclerView();
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes false, so no loading dialog appears; the swipe spinner is the only
                // indicator, and both callbacks stop it.
                queryCityLines(false, curDate);
            }
        });
    }

    private void initRecyclerViewDate() {
        mAdapterDate = new BaseAdapterHelper(rv_dates);
        mAdapterDate.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mAdapterDate.setCommonAdapter(new BaseQuickAdapter<DayInfoBean, BaseViewHolder>(R.layout.item_date_checked_layout, mDataDayList) {
            @Override
            protected void convert(BaseViewHolder holder, DayInfoBean item) {
                TextView tv_dates = holder.getView(R.id.tv_dates);
                String dayName = item.getDayName();
                // Day name on the first line and, below it, the week name, except position 0,
                // which always reads 今天.
                tv_dates.setText(dayName + "\n" + (holder.getLayoutPosition() == 0 ? "今天" : item.getWeekName()));
                // Selection is a suffix match: the chip whose day name ends curDate is
                // highlighted. A full redraw after a date change moves the highlight.
                if (curDate.endsWith(dayName)) {
                    tv_dates.setSelected(true);
                } else {
                    tv_dates.setSelected(false);
                }
            }
        });
        mAdapterDate.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mDataDayList != null && !mDataDayList.isEmpty()) {
                    DayInfoBean dayInfoBean = mDataDayList.get(position);
                    if (dayInfoBean != null) {
                        LogUtil.i("dayInfoBean:" + dayInfoBean.toJson());
                        // The tag name, not the day name, becomes curDate, so the highlight in
                        // convert only follows when this tag name ends with the item's day name.
                        curDate = dayInfoBean.getTagName();

                        queryCityLines(curDate);

                        if (mAdapterDate != null) {
                            // Rebinds every chip so the old highlight clears and the new one
                            // shows.
                            mAdapterDate.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_lines);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        // Shown whenever mDataLines is empty, for example after an empty or null response.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.item_empty_city_order_layout, null));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<TimeLineInfoBean, BaseViewHolder>(R.layout.item_lines_info_time_layout, mDataLines) {
            @Override
            protected void convert(BaseViewHolder holder, TimeLineInfoBean item) {
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_spotStart = holder.getView(R.id.tv_spotStart);
                TextView tv_spotEnd = holder.getView(R.id.tv_spotEnd);
                TextView tv_price = holder.getView(R.id.tv_price);
                TextView tv_tickets = holder.getView(R.id.tv_tickets);
                tv_time.setText(item.getDepartureTime());
                // The price is divided by 100.0, so a min price of 2550 shows as ¥25.5起.
                tv_price.setText("¥" + (item.getMinPrice() / 100.0) + "起");
                // Any positive ticket count shows 尚有余票; zero or a negative count shows 已满.
                tv_tickets.setText(item.getTicket() > 0 ? "尚有余票" : "已满");
                if (createOrderBean != null) {
                    tv_spotStart.setText(createOrderBean.getStartSpotName());
                    tv_spotEnd.setText(createOrderBean.getEndSpotName());
                }

                if (item.getLineInfo() != null) {
                    boolean isStopSale = item.isStopSale();
                    int ticket = item.getTicket();
                    boolean upPotLastBeanEnble = item.isUpPotLastBeanEnble();

                    LogUtil.i("isStopSale:" + isStopSale + " ticket:" + ticket + " isUpPotLastBeanEnble:" + upPotLastBeanEnble);

                    // A row is enabled only when isStopSale is true, ticket is nonzero and the
                    // precomputed flag is true; every other combination greys it out. Rows whose
                    // line info is null skip this block and keep whatever state the recycled view
                    // last had.
                    boolean enble = false;
                    if (isStopSale) {   //只判断是否停售
                        if (ticket != 0 && upPotLastBeanEnble) {
                            enble = true;
                        }
                    }

                    if (enble) {
                        tv_time.setEnabled(true);
                        tv_time.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                        tv_spotStart.setEnabled(true);
                        tv_spotStart.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                        tv_spotEnd.setEnabled(true);
                        tv_spotEnd.setTextColor(ContextCompat.getColor(getContext(), R.color.black_text));
                        tv_price.setEnabled(true);
                        tv_tickets.setEnabled(true);
                        // The row view's enabled state is set together with its children.
                        holder.itemView.setEnabled(true);
                    } else {
                        tv_time.setEnabled(false);
                        tv_time.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                        tv_spotStart.setEnabled(false);
                        tv_spotStart.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                        tv_spotEnd.setEnabled(false);
                        tv_spotEnd.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_text));
                        tv_price.setEnabled(false);
                        tv_tickets.setEnabled(false);
                        holder.itemView.setEnabled(false);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mDataLines != null && !mDataLines.isEmpty()) {
                    // The position indexes mDataLines directly, which matches because the adapter
                    // displays that same list.
                    TimeLineInfoBean timeLineInfoBean = mDataLines.get(position);
                    if (timeLineInfoBean != null) {
                        LogUtil.largeLog("timeLineInfoBean:" + timeLineInfoBean.toJson());
                        if (createOrderBean != null) {
                            // Stores the day being shown and the chosen time in the shared draft
                            // before it is handed on.
                            createOrderBean.setDate(curDate);
                            createOrderBean.setDepartureTime(timeLineInfoBean.getDepartureTime());

                            BuildOrderAddressActivity.gotoActivity(createOrderBean, timeLineInfoBean);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.tv_dateAll})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dateAll:
                try {
                    LogUtil.i("tv_timeAll curDate:" + curDate);
                    // The dialog opens on curDate; the callback below runs once the user confirms.
                    DialogDateUtils.getInstance().creatDialog(getContext(), "日期选择", curDate, "", new OnDialogContentCallBack() {
                        @Override
                        public void onCallBack(boolean isSucced, String dateSelected, CustomDialog dialog) {
                            // The dialog is dismissed first, even when the selection is empty and
                            // nothing else changes.
                            dialog.dismiss();
                            LogUtil.i("选中日期 dateStr:" + dateSelected);
                            if (!TextUtils.isEmpty(dateSelected)) {
                                curDate = dateSelected;

                                DayInfoBean dayInfoBean = new DayInfoBean(dateSelected);
                                // The match goes through DayInfoBean's equality. When no strip
                                // entry matches, indexOf is -1 and the strip does not scroll, but
                                // the query still runs for the picked date.
                                int indexOf = mDataDayList.indexOf(dayInfoBean);
                                LogUtil.i("indexOf:" + indexOf);
                                if (rv_dates != null && indexOf >= 0) {
                                    rv_dates.smoothScrollToPosition(indexOf);
                                }

                                queryCityLines(curDate);

                                if (mAdapterDate != null) {
                                    mAdapterDate.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }).showDialog();
                } catch (Exception e) {
                    // Failures while building or showing the dialog are only printed, so the
                    // screen stays open.
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 根据线路查询班次
     *
     * @param date 根据日期查询班次
     */
    private void queryCityLines(String date) {
        // This overload always shows the loading dialog; the date strip and the date dialog use
        // it.
        queryCityLines(true, date);
    }

    /**
     * 查询城际班线列表
     *
     * @param isLoading true显示Loading
     */
    private void queryCityLines(boolean isLoading, String date) {
        if (isLoading) {
            showLoading();
        }
        LogUtil.i("根据线路查询班次 date:" + date);

        if (createOrderBean != null) {
            // The draft's date is updated before the request, so it holds the queried day even if
            // the request fails.
            createOrderBean.setDate(date);
        }

        //根据线路查询班次
        ApiCityHttp.getInstance().queryLineStop(TAG, date, createOrderBean.getLineId(), createOrderBean.getDirection(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.largeLog("根据线路查询班次 queryLineStop:" + response.toJson());
                if (response.getResult() != null) {
                    // The result is turned into a string and parsed as a list of departures.
                    final List<TimeLineInfoBean> list = GsonUtil.getInstance().jsonToList(response.getResult().toString(), TimeLineInfoBean.class);
                    if (list != null && !list.isEmpty()) {
                        if (mDataLines != null && !mDataLines.isEmpty()) {
                            // Cleared in place, not replaced, so the adapter keeps seeing the same
                            // list.
                            mDataLines.clear();
                        }

                        for (TimeLineInfoBean timeLineInfoBean : list) {
                            LineInfoBean lineInfoBean = timeLineInfoBean.getLineInfo();
                            if (lineInfoBean != null) {
                                // The flag is computed from curDate, not from the date parameter;
                                // every caller passes curDate.
                                timeLineInfoBean.setUpPotLastBeanEnble(lineInfoBean.isUpPotLastBeanEnble(curDate, timeLineInfoBean.getDepartureTime(), direction));
                            }
                        }

                        mDataLines.addAll(list);

                        sortDataList();
                    } else {
                        // Empty or null results clear the list so the empty view shows instead of
                        // the previous day's departures.
                        if (mDataLines != null && !mDataLines.isEmpty()) {
                            mDataLines.clear();
                        }
                        LogUtil.i("暂无车次");
                    }
                } else {
                    if (mDataLines != null && !mDataLines.isEmpty()) {
                        mDataLines.clear();
                    }
                    LogUtil.i("暂无车次");
                }

                if (mAdapter != null) {
                    mAdapter.getAdapter().notifyDataSetChanged();
                }

                if (rv_lines != null) {
                    // Jumps back to the top so the new day's list starts at its first departure.
                    rv_lines.scrollToPosition(0);
                }

                // Closes the loading dialog only when this call opened it.
                if (isLoading) {
                    closeLoading();
                }
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the list and adapter are left alone, so the previous departures stay
                // visible.
                if (isLoading) {
                    closeLoading();
                }
                LogUtil.i("根据线路查询班次失败 " + statusCode + " " + error_msg);
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    private void sortDataList() {
    }

    //根据時間排序
    private void collectionsSort(List<TimeLineInfoBean> list) {
        Collections.sort(list, new Comparator<TimeLineInfoBean>() {
            @Override
            public int compare(TimeLineInfoBean timeLineInfoBean1, TimeLineInfoBean timeLineInfoBean2) {
                return timeLineInfoBean1.getDepartureTime().compareTo(timeLineInfoBean2.getDepartureTime());
            }
        });
    }

    /**
     * 通过isStopSale筛选
     *
     * @param dataList   List<TimeLineInfoBean> 所有子线路
     * @param isStopSale 要保留的isStopSale值
     */
    private List<TimeLineInfoBean> getLineLists(List<TimeLineInfoBean> dataList, boolean isStopSale) {
        List<TimeLineInfoBean> list = new ArrayList<>();
        if (dataList != null) {
            for (TimeLineInfoBean bean : dataList) {
                if (bean.isStopSale() == isStopSale) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged here.
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in initView so the bus drops its reference to this
        // activity.
        unRegisterEventBus(this);
    }

    /**
     * 接收事件分发消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });
}
