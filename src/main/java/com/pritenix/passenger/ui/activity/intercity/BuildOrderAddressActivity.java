/*
 * Lets a passenger pick a boarding stop and an alighting stop for an intercity order, each with an
 * exact address, then hands the filled order to the confirmation screen. The order bean and the
 * timetable arrive as intent extras. reloadStartEndDatas estimates each boarding stop's time,
 * disables stops past the sales cutoff and picks default selections, and two RecyclerViews then
 * list the stops. The two selections live in static fields read by both adapters, the click
 * handlers and querySpotAmount, so each change redraws both lists and asks the server again for
 * price and ticket count. Exact addresses come back from the map picker through an EventBus
 * message keyed by list type and row position.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.AddressAddBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.TicketNumPriceBean;
import com.pritenix.passenger.entity.TimeInfoBean;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.entity.city.LineStopSpotInfoBean;
import com.pritenix.passenger.entity.city.TimeLineInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe：组包订单,上下车地址选择界面
 */

public class BuildOrderAddressActivity extends BaseTitleActivity {

    /**
     * Passed as the request tag to queryTicketNum, besides naming log lines.
     */
    public static final String TAG = BuildOrderAddressActivity.class.getSimpleName();

    /**
     * Intent extra keys; gotoActivity writes them and initData reads them back, so the two must
     * stay in step.
     */
    private static final String TAG_ORDER_BEAN = "tag_order_bean";
    private static final String TAG_TIME_BEAN = "tag_time_bean";
    private static final String TAG_TIME_BEAN_END = "tag_time_bean_end";

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tickets)
    TextView tv_tickets;

    //上车站点
    @BindView(R.id.tv_spotStart)
    TextView tv_spotStart;

    //上车站点信息
    @BindView(R.id.rv_lineStarts)
    RecyclerView rv_lineStarts;
    //下车站点
    @BindView(R.id.tv_spotEnd)
    TextView tv_spotEnd;
    //下车站点信息
    @BindView(R.id.rv_lineEnds)
    RecyclerView rv_lineEnds;
    //单价
    @BindView(R.id.tv_amount)
    TextView tv_amount;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Order under construction; querySpotAmount overwrites its stop ids on every quote, and
     * onViewClick fills in the chosen stops and addresses before forwarding it.
     */
    private CityCreateOrderBean createOrderBean = null;
    /**
     * Timetable for the boarding list; timeLineInfoBeanEnd feeds the alighting list.
     */
    private TimeLineInfoBean timeLineInfoBean = null;

    private TimeLineInfoBean timeLineInfoBeanEnd = null;

    private BaseAdapterHelper mAdapterStart = null;
    /**
     * Data rows of the boarding list; the adapter is built on this same list instance, so rows
     * must be added to it rather than replacing it. The selected boarding stop is kept in the
     * static field below, which outlives this activity until onDestroy clears it.
     */
    private List<LineStopSpotInfoBean> mDataSpotStart = new ArrayList<>();
    //选中的上车站点
    private static LineStopSpotInfoBean spotInfoBeanCheckedStart = null;

    /**
     * Date part of each estimated time; reloadStartEndDatas joins it with the departure time as
     * "date HH:mm".
     */
    private String curDate = "";
    private String departureTime = "";
    private long lineId = 0;
    /**
     * 1 makes stop times use goMinute and 2 uses roundMinute; the two values also flip which rows
     * are grayed. Any other value adds no minutes and grays nothing.
     */
    private int direction = 0;
    /**
     * Stop ids taken from the incoming order; a stop whose activateId equals one of them is
     * preselected over the first enabled stop.
     */
    private long cityStartId;
    private long cityEndId;

    private BaseAdapterHelper mAdapterEnd = null;
    /**
     * Data rows of the alighting list; the selected alighting stop is kept in the static field
     * below, under the same rules as the boarding one.
     */
    private List<LineStopSpotInfoBean> mDataSpotEnd = new ArrayList<>();
    //选中的下车站点
    private static LineStopSpotInfoBean spotInfoBeanCheckedEnd = null;

    /**
     * Price per ticket in yuan from the latest quote: a server price of 2550 becomes 25.5. Written
     * into the order when the next button is pressed.
     */
    private double unitPrice = 0;
    /**
     * Latest quote; stays null until a reply arrives, and onViewClick then skips its sold-out
     * check.
     */
    private TicketNumPriceBean numPriceBean = null;
    /**
     * Incremented for each quote request so that only the reply to the newest request is applied.
     */
    private int amountQuerySeq = 0;


    @Override
    public int setLayoutId() {
        return R.layout.activity_set_order_params;
    }

    @Override
    protected void setTitelBar(TitleBar tbTitle) {
        if (tbTitle != null) {
            // Only the left button acts, going back; the title and right clicks are only logged.
            tbTitle.setTitle(getString(R.string.title_buile_order));

            tbTitle.setOnTitleBarListener(new OnTitleBarListener() {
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
        // Each extra is optional; a missing one leaves its field at its default, and
        // reloadStartEndDatas and initTickets then skip the matching parts.
        Serializable orderCreateBean = getIntent().getSerializableExtra(TAG_ORDER_BEAN);
        if (orderCreateBean != null) {
            createOrderBean = (CityCreateOrderBean) orderCreateBean;
            LogUtil.i("createOrderBean:" + createOrderBean.toJson());
            curDate = createOrderBean.getDate();
            departureTime = createOrderBean.getDepartureTime();
            lineId = createOrderBean.getLineId();
            cityStartId = createOrderBean.getStartStopId();
            cityEndId = createOrderBean.getEndStopId();
            direction = createOrderBean.getDirection();
            LogUtil.i("cityStartId:" + cityStartId + " cityEndId:" + cityEndId + " direction:" + direction);
        }
        Serializable serializable = getIntent().getSerializableExtra(TAG_TIME_BEAN);
        if (serializable != null) {
            TimeLineInfoBean infoBean = (TimeLineInfoBean) serializable;
            // The boarding timetable is rebuilt through its JSON tree with GsonUtil and not used
            // straight from the intent.
            timeLineInfoBean = GsonUtil.getInstance().gsonToBean(infoBean.toJsonTree(), TimeLineInfoBean.class);
        }

        //终点班次时刻
        Serializable serializableEnd = getIntent().getSerializableExtra(TAG_TIME_BEAN_END);
        if (serializableEnd != null) {
            TimeLineInfoBean infoBeanEnd = (TimeLineInfoBean) serializableEnd;
            timeLineInfoBeanEnd = GsonUtil.getInstance().gsonToBean(infoBeanEnd.toJsonTree(), TimeLineInfoBean.class);
        }

        // Must run before the quote, because querySpotAmount returns at once until both a boarding
        // and an alighting stop are selected.
        reloadStartEndDatas();
        querySpotAmount(false);
    }

    /**
     * 初始化上下车点位数据,计算预计发车时间,判空操作
     */
    private void reloadStartEndDatas() {
        // Fills mDataSpotStart and mDataSpotEnd in that order, because the default alighting stop
        // is checked against the boarding stop chosen in the first half. Rows are only appended,
        // so the lists are expected to start empty.
        if (timeLineInfoBean != null) {
            LogUtil.i("timeLineInfoBean:" + timeLineInfoBean.toJson());
            LineInfoBean infoBean = timeLineInfoBean.getLineInfo();
            if (infoBean != null) {
                List<LineStopSpotInfoBean> spotBeansUp = infoBean.getLineSpotBeansUp(direction);
                if (!spotBeansUp.isEmpty()) {

                    //生成所有上车点时刻表,预计发车时间
                    for (int i = 0; i < spotBeansUp.size(); i++) {
                        // Times add up along the stops: with departure 08:00, the first stop gets
                        // 08:00 plus its own minutes (none if 0), the next gets that time plus its
                        // minutes, e.g. 08:00, then 08:20 with 20 minutes, then 08:35 with 15
                        // more.
                        LineStopSpotInfoBean spotInfoBean = spotBeansUp.get(i);
                        TimeInfoBean estimateTime = null;
                        String estimateTimeStr = "";
                        //起点第一个,设置起点时间和当前时间的时分信息
                        if (i == 0) {
                            String departureTime = timeLineInfoBean.getDepartureTime();
                            estimateTimeStr = curDate + " " + departureTime;
                            estimateTime = new TimeInfoBean();
                            estimateTime.setTimeYMdHm(estimateTimeStr);
                            estimateTime.setTimeHm(departureTime);
                            estimateTime.setTimeName(departureTime);
                        } else {
                            // Starts from the time already stored on the previous stop during this
                            // same loop, which is what makes the times add up.
                            estimateTime = spotBeansUp.get(i - 1).getTimeInfoBean();
                            estimateTimeStr = estimateTime.getTimeYMdHm();
                            LogUtil.i("estimateTime pos > 1:" + estimateTimeStr);
                        }
                        // Minutes are added only when they are above zero; zero or negative
                        // minutes leave the stop on the previous stop's time.
                        if (direction == 1 && !TextUtils.isEmpty(estimateTimeStr)) {
                            //上车站点到终点所需时间
                            int goMinute = spotInfoBean.getGoMinute();
                            if (goMinute > 0) {
                                estimateTime = DateUtil.getAddTime(estimateTimeStr, goMinute);
                            }
                        } else if (direction == 2 && !TextUtils.isEmpty(estimateTimeStr)) {
                            //终点到上车站点所需时间
                            int roundMinute = spotInfoBean.getRoundMinute();
                            if (roundMinute > 0) {
                                estimateTime = DateUtil.getAddTime(estimateTimeStr, roundMinute);
                            }
                        }
                        if (estimateTime != null) {
                            spotInfoBean.setTimeInfoBean(estimateTime);
                        }
                        LogUtil.i("前多少分钟暂停售票 pauseMinute:" + infoBean.getPauseMinute());
                        //此上车点班次发车时间 - pause > 0,则停售
                        String estimateTimePauseMinute = DateUtil.getSubtractDateTime(estimateTime.getTimeYMdHm(), infoBean.getPauseMinute());
                        String curTime = DateUtil.getSDFTimeYMdHm();
                        long times = DateUtil.calcTimeSecond(estimateTimePauseMinute, curTime, "yyyy-MM-dd HH:mm");
                        LogUtil.i("spotName:" + spotInfoBean.getStopSpotName() + " curTime:" + curTime + " - estimateTimePauseMinute:" + estimateTimePauseMinute + " = times:" + times);
                        // A positive result disables the stop; any other result enables it and
                        // makes it a candidate for the default selection.
                        if (times > 0) {
                            spotInfoBean.setEnabled(false);
                        } else {
                            spotInfoBean.setEnabled(true);
                            LogUtil.d("spotStart == null:" + (spotInfoBeanCheckedStart == null));
                            if (spotInfoBeanCheckedStart == null) {
                                spotInfoBeanCheckedStart = spotInfoBean;
                                LogUtil.d("默认选中第一个:" + spotInfoBean.getStopSpotName());
                            }
                            //获取,构造数据刷新选中站点数据
                            //上下车站点
                            long activateId = spotInfoBean.getStopSpotInfo().getActivateId();
                            LogUtil.d("cityStartId:" + cityEndId + " vs " + activateId + " " + (cityStartId == activateId));
                            // A stop matching the incoming start id takes the selection over the
                            // first enabled stop, even when a selection is already held; only
                            // enabled stops reach this check.
                            if (cityStartId == activateId) {

                                // Holds the selected stop's activateId; the selection is replaced
                                // only when it is a different stop.
                                long activateIdStart = 0;
                                if (spotInfoBeanCheckedStart != null) {
                                    activateIdStart = spotInfoBeanCheckedStart.getStopSpotInfo().getActivateId();
                                    LogUtil.d("activateId:" + activateId + " vs activateIdStart " + activateIdStart + " " + (activateId == activateIdStart));
                                    if (activateId != activateIdStart) {
                                        spotInfoBeanCheckedStart = spotInfoBean;
                                        LogUtil.d("选中起点 spot Start:" + spotInfoBeanCheckedStart.getStopSpotName());
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.i("spotBeansUp:" + GsonUtil.getInstance().toJson(spotBeansUp));
                    mDataSpotStart.addAll(spotBeansUp);
                }
            }
        }

        //终点数据查询刷新,通过上车点过滤
        if (timeLineInfoBeanEnd != null) {
            LineInfoBean infoBeanEnd = timeLineInfoBeanEnd.getLineInfo();
            if (infoBeanEnd != null) {
                List<LineStopSpotInfoBean> spotBeansDown = infoBeanEnd.getLineSpotBeansDown(direction);
                if (!spotBeansDown.isEmpty()) {

                    //只加载,上车类型动态计算时,根据条件禁用处理
                    LineStopSpotInfoBean spotInfoBeanStart = null;
                    // The boarding stop already chosen above; its getId() is used so that the same
                    // stop is never made the default alighting stop.
                    if (spotInfoBeanCheckedStart != null) {
                        spotInfoBeanStart = spotInfoBeanCheckedStart;
                    }
                    long orderNoStart = 0;
                    if (spotInfoBeanStart != null) {
                        orderNoStart = spotInfoBeanStart.getId();
                    }
                    // Only stops already marked enabled are candidates; this loop sets no enabled
                    // flag itself.
                    for (LineStopSpotInfoBean spotInfoBean : spotBeansDown) {
                        LogUtil.d("终点 endName:" + spotInfoBean.getStopSpotName() + " isEnabled：" + spotInfoBean.isEnabled());
                        if (spotInfoBean.isEnabled()) {
                            LogUtil.d("spotEnd == null:" + (spotInfoBeanCheckedEnd == null));
                            //默认选中第一个
                            if (spotInfoBeanCheckedEnd == null) {
                                // The first enabled stop whose id differs from the boarding stop's
                                // id becomes the default alighting stop.
                                if (orderNoStart != spotInfoBean.getId()) {
                                    spotInfoBeanCheckedEnd = spotInfoBean;
                                    LogUtil.d("默认选中第一个 endName:" + spotInfoBean.getStopSpotName());
                                }
                            }

                            //获取,构造数据刷新选中站点数据
                            //下车站点
                            long activateId = spotInfoBean.getStopSpotInfo().getActivateId();
                            LogUtil.d("cityEndId:" + cityEndId + " vs " + activateId + " " + (cityEndId == activateId));
                            // Like the boarding case, a stop matching the incoming end id replaces
                            // the default, again unless its id equals the boarding stop's id.
                            if (cityEndId == activateId) {
                                long activateIdEnd = 0;
                                if (spotInfoBeanCheckedEnd != null) {
                                    activateIdEnd = spotInfoBeanCheckedEnd.getStopSpotInfo().getActivateId();
                                    LogUtil.d("activateId:" + activateId + " vs " + activateIdEnd + " " + (activateId == activateIdEnd));
                                    if (activateId != activateIdEnd) {
                                        if (orderNoStart != spotInfoBean.getId()) {
                                            spotInfoBeanCheckedEnd = spotInfoBean;
                                            LogUtil.d("spot End:" + spotInfoBeanCheckedEnd.getStopSpotName());
                                        }
                                    }
                                }
                            }
                        }
                    }
                    LogUtil.i("spotBeansDown:" + GsonUtil.getInstance().toJson(spotBeansDown));
                    mDataSpotEnd.addAll(spotBeansDown);
                }
            }
        }
    }


    /**
     * Static entry point that builds the extras and starts this activity.
     */
    public static void gotoActivity(CityCreateOrderBean orderCreateBean, TimeLineInfoBean timeLineInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_ORDER_BEAN, orderCreateBean);
        bundle.putSerializable(TAG_TIME_BEAN, timeLineInfoBean);
        // The same timetable goes under both time keys, so when started here the boarding and
        // alighting lists come from one timetable.
        bundle.putSerializable(TAG_TIME_BEAN_END, timeLineInfoBean);
        ActManager.startActivity(BuildOrderAddressActivity.class, bundle);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registers this screen with ActManager's list of order-flow activities.
        ActManager.getInstance().addOrderActivity(this);
        initTickets();

        // Registration is needed to receive the map picker's address through onEventMessage;
        // onDestroy removes it.
        registerEventBus(this);

        // Both adapters must exist before any click, since each click handler refreshes the other
        // list through mAdapterStart and mAdapterEnd.
        initRecyclerViewEnd();
        initRecyclerViewStart();
    }

    /**
     * Fills the summary header from timeLineInfoBean and does nothing when no timetable was passed
     * in.
     */
    private void initTickets() {
        if (timeLineInfoBean != null) {
            tv_date.setText(curDate);
            tv_time.setText(timeLineInfoBean.getDepartureTime());
            // Shows the lowest price divided by 100 with a "from" suffix.
            double actualPrice1 = timeLineInfoBean.getMinPrice() / 100;
            tv_price.setText("¥" + actualPrice1 + "起");
            tv_tickets.setText(TextColorUtil.toSpannable("余票:", "" + timeLineInfoBean.getTicket()));

            LineInfoBean lineInfo = timeLineInfoBean.getLineInfo();
            if (lineInfo != null) {
                // Uses the line's own direction, not the direction field, to order the stops; the
                // first and last entries name the route ends.
                List<LineStopSpotInfoBean> list = lineInfo.getLineStopSpotInfoReverse(lineInfo.getDirection());
                if (list != null && !list.isEmpty()) {
                    LineStopSpotInfoBean spotInfoBeanStart = list.get(0);
                    if (spotInfoBeanStart != null) {
                        tv_spotStart.setText(spotInfoBeanStart.getStopSpotName());
                    }
                    LineStopSpotInfoBean spotInfoBeanEnd = list.get(list.size() - 1);
                    if (spotInfoBeanEnd != null) {
                        tv_spotEnd.setText(spotInfoBeanEnd.getStopSpotName());
                    }
                }
            }
            //end 上下车站点
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("onResume");
        // Refreshes the quote on every return to the screen, for example after the map picker
        // closes; the sequence counter makes sure only the newest reply is applied.
        querySpotAmount(false);
    }

    private void initRecyclerViewStart() {
        // The rows are bound to mDataSpotStart, so notifyDataSetChanged after changing that list
        // or the static selections redraws them.
        mAdapterStart = new BaseAdapterHelper(rv_lineStarts);
        // Nested scrolling is turned off and focus removed, presumably so that the list sits
        // inside an outer scrolling layout.
        rv_lineStarts.setNestedScrollingEnabled(false);
        rv_lineStarts.setFocusable(false);
        mAdapterStart.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapterStart.setCommonAdapter(new BaseQuickAdapter<LineStopSpotInfoBean, BaseViewHolder>(R.layout.item_city_build_info, mDataSpotStart) {
            @Override
            protected void convert(BaseViewHolder holder, LineStopSpotInfoBean infoBean) {
                View view_radius = holder.getView(R.id.view_radius);

                View view_lineUp = holder.getView(R.id.view_lineUp);
                View view_lineDown = holder.getView(R.id.view_lineDown);
                // Layout position 0 is the header added below, so data rows run from 1 to size:
                // with 3 stops, row 1 hides its upper connector, row 3 its lower one, and row 2
                // shows both.
                if (holder.getLayoutPosition() == 1) {
                    view_lineUp.setVisibility(View.GONE);
                    view_lineDown.setVisibility(View.VISIBLE);
                } else if (holder.getLayoutPosition() == mDataSpotStart.size()) {
                    view_lineUp.setVisibility(View.VISIBLE);
                    view_lineDown.setVisibility(View.GONE);
                } else {
                    view_lineUp.setVisibility(View.VISIBLE);
                    view_lineDown.setVisibility(View.VISIBLE);
                }

                TextView tv_spotName = holder.getView(R.id.tv_spotName);
                TextView tv_spotAddress = holder.getView(R.id.tv_spotAddress);
                ImageView iv_checked = holder.getView(R.id.iv_checked);

                LogUtil.i("position:" + holder.getLayoutPosition() + " isEnabled:" + infoBean.isEnabled());
                // Starts from the bean's own enabled flag; the check below may gray the row
                // further.
                tv_spotName.setEnabled(infoBean.isEnabled());
                tv_spotAddress.setEnabled(infoBean.isEnabled());
                iv_checked.setEnabled(infoBean.isEnabled());

                tv_spotName.setText(infoBean.getStopSpotName());
                AddressAddBean addressAddBean = infoBean.getAddressAddBean();
                if (addressAddBean != null && !TextUtils.isEmpty(addressAddBean.getAddress())) {
                    tv_spotAddress.setText(addressAddBean.getAddress());
                } else {
                    // Placeholder shown until an exact pickup address is chosen on the map.
                    tv_spotAddress.setText("请选择上车点位置");
                }
                TimeInfoBean timeInfoBean = infoBean.getTimeInfoBean();
                if (timeInfoBean != null) {
                    String timeName = timeInfoBean.getTimeName();
                    if (!TextUtils.isEmpty(timeName)) {
                        // Appends the estimated time, e.g. a stop with time name 08:20 reads
                        // "Name(08:20)".
                        tv_spotName.append("(");
                        tv_spotName.append(timeName);
                        tv_spotName.append(")");
                    }
                }

                LogUtil.i("spotInfoBeanCheckedEnd == null:" + (spotInfoBeanCheckedEnd == null) + " isEnabled:" + infoBean.isEnabled());
                //下车点动态计算,如果未选中终点,隐藏判断,如果是上车和下车时间相同 || 大于 则灰色禁用处理
                if (spotInfoBeanCheckedEnd != null && infoBean.isEnabled()) {
                    // Only runs when an alighting stop is chosen and this row is enabled. Rows
                    // that cannot be boarded before that stop are grayed.
                    int endOrderNo = spotInfoBeanCheckedEnd.getOrderNo();
                    int startOrderNo = infoBean.getOrderNo();
                    //去程,下车点小于等于上车点灰色
                    if ((endOrderNo <= startOrderNo && direction == 1) || (endOrderNo >= startOrderNo && direction == 2)) {
                        // With direction 1 and an alighting stop of orderNo 4, boarding rows with
                        // orderNo 4 or more are grayed and 1 to 3 stay selectable; direction 2
                        // grays orderNo 4 or less. Only the views change here, not the bean's
                        // flag, so the click handlers also read the row view's enabled state.
                        LogUtil.i(endOrderNo + " endOrderNo <= startOrderNo " + startOrderNo + " isEnabled:" + infoBean.isEnabled());
                        tv_spotName.setEnabled(false);
                        tv_spotName.setTextColor(getColor(R.color.gray_text));
                        tv_spotAddress.setEnabled(false);
                        tv_spotAddress.setTextColor(getColor(R.color.gray_text));
                        iv_checked.setEnabled(false);
                    } else {
                        tv_spotName.setEnabled(true);
                        tv_spotName.setTextColor(getColorStateList(R.color.selector_color_text_blcak_green));
                        tv_spotAddress.setEnabled(true);
                        tv_spotAddress.setBackgroundResource(R.color.transparent);
                        tv_spotAddress.setTextColor(getColorStateList(R.color.selector_color_text_black_gray));
                        iv_checked.setEnabled(true);
                        // Highlights the row matching the static boarding selection; equals
                        // decides which row is selected.
                        if (spotInfoBeanCheckedStart != null && spotInfoBeanCheckedStart.equals(infoBean)) {
                            view_radius.setSelected(true);
                            iv_checked.setSelected(true);
                            tv_spotName.setSelected(true);
                            tv_spotAddress.setBackgroundResource(R.drawable.shape_bg_light_gray_corners9);
                            tv_spotAddress.setTextColor(getColor(R.color.main_color));
                        } else {
                            view_radius.setSelected(false);
                            iv_checked.setSelected(false);
                            tv_spotName.setSelected(false);
                        }
                    }
                }
            }

        });

        //添加Header
        View headerLay = LayoutInflater.from(getContext()).inflate(R.layout.header_spot_choose_layout, null);
        // Adding a header shifts adapter positions by one, which is why the click handlers use
        // position + 1 to find a row's view.
        mAdapterStart.getAdapter().addHeaderView(headerLay);

        // Only the address text is registered as a child click target, so the id check inside the
        // handler always matches.
        mAdapterStart.getAdapter().addChildClickViewIds(R.id.tv_spotAddress);
        mAdapterStart.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Guards the window after onDestroy sets the list to null.
                if (mDataSpotStart != null && !mDataSpotStart.isEmpty()) {
                    LineStopSpotInfoBean spotInfoBean = mDataSpotStart.get(position);
                    if (spotInfoBean != null) {
                        LogUtil.i("lineStopSpotInfoBean:" + spotInfoBean.toJson());
                        // Looks up the row's name view to read the enabled state set in convert.
                        // When the view is not found, both enabled checks are skipped.
                        TextView tv_spotName = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_spotName);
                        if (tv_spotName != null) {
                            if (!spotInfoBean.isEnabled() || !tv_spotName.isEnabled()) {
                                LogUtil.i("isEnabled:" + spotInfoBean.isEnabled());
                                return;
                            }
                        }
                        // Choosing an address also selects the stop. The map picker gets the list
                        // type and row position, and onEventMessage returns them together with the
                        // address.
                        int i = view.getId();
                        if (i == R.id.tv_spotAddress) {
                            spotInfoBeanCheckedStart = spotInfoBean;
                            CityChooseAddrMapActivity.gotoActivity("type_adds_start", spotInfoBean, position);
                        }
                        if (mAdapterStart != null) {
                            mAdapterStart.getAdapter().notifyDataSetChanged();
                        }
                        // Re-quotes without the loading dialog, and the alighting list is redrawn
                        // because its graying depends on the boarding choice.
                        querySpotAmount(false);

                        if (mAdapterEnd != null) {
                            mAdapterEnd.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        mAdapterStart.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mDataSpotStart != null && !mDataSpotStart.isEmpty()) {
                    LineStopSpotInfoBean spotInfoBean = mDataSpotStart.get(position);
                    if (spotInfoBean != null) {
                        LogUtil.i("lineStopSpotInfoBean:" + spotInfoBean.toJson());
                        TextView tv_spotName = (TextView) adapter.getViewByPosition(position + 1, R.id.tv_spotName);
                        if (tv_spotName != null) {
                            if (!spotInfoBean.isEnabled() || !tv_spotName.isEnabled()) {
                                LogUtil.i("isEnabled:" + spotInfoBean.isEnabled());
                                return;
                            }
                        }

                        // A row tap only changes the selection; the address is still empty until
                        // picked on the map, and onViewClick checks for it.
                        spotInfoBeanCheckedStart = spotInfoBean;
                        if (mAdapterStart != null) {
                            mAdapterStart.getAdapter().notifyDataSetChanged();
                        }
                        // Shows the loading dialog, unlike the address path.
                        querySpotAmount(true);
                        if (mAdapterEnd != null) {
                            mAdapterEnd.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    private void initRecyclerViewEnd() {
        mAdapterEnd = new BaseAdapterHelper(rv_lineEnds);
        rv_lineEnds.setNestedScrollingEnabled(false);
        rv_lineEnds.setFocusable(false);
        mAdapterEnd.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapterEnd.setCommonAdapter(new BaseQuickAdapter<LineStopSpotInfoBean, BaseViewHolder>(R.layout.item_city_build_info, mDataSpotEnd) {
            @Override
            protected void convert(BaseViewHolder holder, LineStopSpotInfoBean infoBean) {
                View view_radius = holder.getView(R.id.view_radius);
                // The alighting list reuses the boarding row layout with a red dot, red text and
                // its own check icon.
                view_radius.setBackgroundResource(R.drawable.selector_flow_pot_red);

                View view_lineUp = holder.getView(R.id.view_lineUp);
                View view_lineDown = holder.getView(R.id.view_lineDown);
                // Same header offset as the boarding list: data rows are layout positions 1 to
                // size.
                if (holder.getLayoutPosition() == 1) {
                    view_lineUp.setVisibility(View.GONE);
                    view_lineDown.setVisibility(View.VISIBLE);
                } else if (holder.getLayoutPosition() == mDataSpotEnd.size()) {
                    view_lineUp.setVisibility(View.VISIBLE);
                    view_lineDown.setVisibility(View.GONE);
                } else {
                    view_lineUp.setVisibility(View.VISIBLE);
                    view_lineDown.setVisibility(View.VISIBLE);
                }

                TextView tv_spotName = holder.getView(R.id.tv_spotName);
                tv_spotName.setTextColor(getColorStateList(R.color.selector_color_text_blcak_red));
                TextView tv_spotAddress = holder.getView(R.id.tv_spotAddress);
                ImageView iv_checked = holder.getView(R.id.iv_checked);

                LogUtil.i("position:" + holder.getLayoutPosition() + " isEnabled:" + infoBean.isEnabled());
                tv_spotName.setEnabled(infoBean.isEnabled());
                tv_spotAddress.setEnabled(infoBean.isEnabled());
                iv_checked.setEnabled(infoBean.isEnabled());

                tv_spotName.setText(infoBean.getStopSpotName());
                AddressAddBean addressAddBean = infoBean.getAddressAddBean();
                if (addressAddBean != null && !TextUtils.isEmpty(addressAddBean.getAddress())) {
                    tv_spotAddress.setText(addressAddBean.getAddress());
                } else {
                    // Placeholder shown until an exact drop-off address is chosen on the map.
                    tv_spotAddress.setText("请选择下车点位置");
                }

                iv_checked.setImageResource(R.drawable.ic_choose_e);

                // When no boarding stop is chosen, no graying is applied and rows keep the bean's
                // own enabled state.
                if (spotInfoBeanCheckedStart != null) {
                    int startOrderNo = spotInfoBeanCheckedStart.getOrderNo();
                    int endOrderNo = infoBean.getOrderNo();
                    //去程,下车点小于等于上车点灰色
                    if ((endOrderNo <= startOrderNo && direction == 1) || (endOrderNo >= startOrderNo && direction == 2)) {
                        // Reverse of the boarding rule: with direction 1 and a boarding stop of
                        // orderNo 2, rows with orderNo 2 or less are grayed. Unlike the boarding
                        // list, the bean's enabled flag is written here too, which the row click
                        // handler then reads.
                        LogUtil.i(endOrderNo + " endOrderNo <= startOrderNo " + startOrderNo + " isEnabled:" + infoBean.isEnabled());
                        infoBean.setEnabled(false);
                        tv_spotName.setEnabled(false);
                        tv_spotName.setTextColor(getColor(R.color.gray_text));
                        tv_spotAddress.setEnabled(false);
                        tv_spotAddress.setTextColor(getColor(R.color.gray_text));
                        iv_checked.setEnabled(false);
                    } else {
                        infoBean.setEnabled(true);
                        tv_spotName.setEnabled(true);
                        tv_spotName.setTextColor(getColorStateList(R.color.selector_color_text_blcak_red));
                        tv_spotAddress.setEnabled(true);
                        tv_spotAddress.setTextColor(getColorStateList(R.color.selector_color_text_black_gray));
                        tv_spotAddress.setBackgroundResource(R.color.transparent);
                        iv_checked.setEnabled(true);

                        LogUtil.i("infoBean end endSpotId:" + infoBean.toJson());
                        // Highlights the row matching the static alighting selection.
                        if (spotInfoBeanCheckedEnd != null && spotInfoBeanCheckedEnd.equals(infoBean)) {
                            view_radius.setSelected(true);
                            iv_checked.setSelected(true);
                            tv_spotName.setSelected(true);
                            tv_spotAddress.setBackgroundResource(R.drawable.shape_bg_light_gray_corners9);
                            tv_spotAddress.setTextColor(getColor(R.color.red_text));
                        } else {
                            view_radius.setSelected(false);
                            iv_checked.setSelected(false);
                            tv_spotName.setSelected(false);
                        }
                    }
                }
            }

        });

        //添加Header
        View headerLay = LayoutInflater.from(getContext()).inflate(R.layout.header_spot_choose_end_layout, null);
        // Header shifts positions by one here too.
        mAdapterEnd.getAdapter().addHeaderView(headerLay);

        // Opens the map picker for the tapped row and makes it the selection; this handler does
        // not check the enabled state.
        mAdapterEnd.getAdapter().addChildClickViewIds(R.id.tv_spotAddress);
        mAdapterEnd.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mDataSpotEnd != null && !mDataSpotEnd.isEmpty()) {
                    LineStopSpotInfoBean spotInfoBean = mDataSpotEnd.get(position);
                    if (spotInfoBean != null) {
                        LogUtil.e("infoBean:" + spotInfoBean.toJson());
                        int i = view.getId();
                        if (i == R.id.tv_spotAddress) {
                            spotInfoBeanCheckedEnd = spotInfoBean;
                            CityChooseAddrMapActivity.gotoActivity("type_adds_end", spotInfoBean, position);
                        }
                        if (mAdapterEnd != null) {
                            mAdapterEnd.getAdapter().notifyDataSetChanged();
                        }
                        querySpotAmount(false);
                        if (mAdapterStart != null) {
                            mAdapterStart.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        mAdapterEnd.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mDataSpotEnd != null && !mDataSpotEnd.isEmpty()) {
                    LineStopSpotInfoBean spotInfoBean = mDataSpotEnd.get(position);
                    if (spotInfoBean != null) {
                        LogUtil.i("lineStopSpotInfoBean:" + spotInfoBean.toJson());
                        // Relies on the flag that convert wrote, so a row grayed for the current
                        // boarding stop cannot be tapped.
                        if (!spotInfoBean.isEnabled()) {
                            LogUtil.i("isEnabled:" + spotInfoBean.isEnabled());
                            return;
                        }

                        // Changing the alighting stop redraws the boarding list, whose graying
                        // depends on it, and re-quotes with the loading dialog.
                        spotInfoBeanCheckedEnd = spotInfoBean;
                        if (mAdapterEnd != null) {
                            mAdapterEnd.getAdapter().notifyDataSetChanged();
                        }
                        querySpotAmount(true);
                        if (mAdapterStart != null) {
                            mAdapterStart.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_next})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_next) {
            LogUtil.i("btn_next");
            if (createOrderBean != null) {
                // Price and departure time are written before the checks, so they stay on the
                // order bean even when a check below stops the flow.
                createOrderBean.setUnitPrice(unitPrice);
                if (timeLineInfoBean != null) {
                    //设置提交订单的时刻时间
                    createOrderBean.setDepartureTime(timeLineInfoBean.getDepartureTime());
                }

                //上车
                if (spotInfoBeanCheckedStart == null) {
                    // Checks run in order: boarding stop, its address, alighting stop, its
                    // address, then tickets; the first failure shows a warning and stops.
                    LogUtil.w("请选择上车站点");
                    ToastUtil.warning("请选择上车站点");
                    return;
                }
                // The address must be set and non-empty; it is attached only by the map picker's
                // reply in onEventMessage.
                AddressAddBean addressAddBeanStart = spotInfoBeanCheckedStart.getAddressAddBean();
                if (addressAddBeanStart == null) {
                    LogUtil.w("请选择上车点位置");
                    ToastUtil.warning("请选择上车点位置");
                    return;
                }
                if (TextUtils.isEmpty(addressAddBeanStart.getAddress())) {
                    LogUtil.w("请选择上车点位置");
                    ToastUtil.warning("请选择上车点位置");
                    return;
                }

                LogUtil.i("addressAddBeanStart:" + addressAddBeanStart.toJson());
                // Boarding fields are copied into the order before the alighting checks run.
                createOrderBean.setStartCityName(spotInfoBeanCheckedStart.getStopSpotName());
                createOrderBean.setStartStopId(spotInfoBeanCheckedStart.getStopSpotId());
                createOrderBean.setStartAddressName(addressAddBeanStart.getAddress());
                createOrderBean.setStartAddressSeat(addressAddBeanStart.getSeat());

                //下车
                if (spotInfoBeanCheckedEnd == null) {
                    LogUtil.w("请选择下车站点");
                    ToastUtil.warning("请选择下车站点");
                    return;
                }
                AddressAddBean addressAddBeanEnd = spotInfoBeanCheckedEnd.getAddressAddBean();
                if (addressAddBeanEnd == null) {
                    LogUtil.w("请选择下车点位置");
                    ToastUtil.warning("请选择下车点位置");
                    return;
                }
                if (TextUtils.isEmpty(addressAddBeanEnd.getAddress())) {
                    LogUtil.w("请选择下车点位置");
                    ToastUtil.warning("请选择下车点位置");
                    return;
                }

                LogUtil.i("addressAddBeanEnd:" + addressAddBeanEnd.toJson());
                createOrderBean.setEndCityName(spotInfoBeanCheckedEnd.getStopSpotName());
                createOrderBean.setEndStopId(spotInfoBeanCheckedEnd.getStopSpotId());
                createOrderBean.setEndAddressName(addressAddBeanEnd.getAddress());
                createOrderBean.setEndAddressSeat(addressAddBeanEnd.getSeat());

                // Blocks ordering when the last quote shows no tickets; with no quote received yet
                // this check is skipped.
                if (numPriceBean != null && numPriceBean.getTicketNum() <= 0) {
                    LogUtil.i("当前上,下车站点余票为0,不可下单");
                    ToastUtil.warning("当前上,下车站点余票为0,不可下单");
                    return;
                }

                //跳转
                BuildOrderSureActivity.gotoActivity(createOrderBean);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {
        // Runs on the main thread because of ThreadMode.MAIN, so the adapters can be refreshed
        // directly.
        LogUtil.i("EventMessage msg:" + msg.toJson());
        String code = msg.getCode();
        switch (code) {
            // Message from the map picker: data holds the list type given to
            // CityChooseAddrMapActivity, msg holds the row position as text, and the object holds
            // the chosen Tip.
            case "code_type_address_city":
                String addType = msg.getData();
                LogUtil.i("addType:" + addType);
                String posStr = msg.getMsg();
                LogUtil.i("posStr:" + posStr);
                Tip tipBeanRes = (Tip) msg.getObject();
                if (tipBeanRes != null) {
                    LogUtil.i("tipBeanRes:" + GsonUtil.getInstance().toJson(tipBeanRes));
                    int position = 0;
                    // An empty position string falls back to row 0; a non-numeric one makes
                    // parseInt throw NumberFormatException.
                    if (!TextUtils.isEmpty(posStr)) {
                        position = Integer.parseInt(posStr);
                    }
                    LogUtil.i("position:" + position + " addType:" + addType);
                    // The type strings must match those passed in the child click handlers,
                    // otherwise the address is dropped without any change.
                    if (addType.equals("type_adds_start")) {
                        if (mDataSpotStart != null) {
                            LineStopSpotInfoBean infoBean = mDataSpotStart.get(position);
                            if (infoBean != null) {

                                //起点
                                AddressAddBean addressAddBeanStart = new AddressAddBean();
                                // Builds a new address bean from the Tip and attaches it to the
                                // stop at the returned position.
                                addressAddBeanStart.setAddress(tipBeanRes.getAddress());
                                LatLonPoint point = tipBeanRes.getPoint();
                                String seat = "";
                                if (point != null) {
                                    // Seat is "longitude,latitude", e.g. 116.4 and 39.9 give
                                    // "116.4,39.9"; without a point the seat stays empty and no
                                    // coordinates are set.
                                    seat = point.getLongitude() + "," + point.getLatitude();
                                    addressAddBeanStart.setLng(point.getLongitude());
                                    addressAddBeanStart.setLat(point.getLatitude());
                                }
                                addressAddBeanStart.setSeat(seat);
                                infoBean.setAddressAddBean(addressAddBeanStart);
                                LogUtil.i("addressAddBean:" + addressAddBeanStart.toJson());

                                // Writes back the same object that was modified, so the row and
                                // the static selection point to one bean.
                                mDataSpotStart.set(position, infoBean);
                                // The stop whose address was just picked becomes the boarding
                                // selection, as in the click handler.
                                spotInfoBeanCheckedStart = infoBean;

                                LogUtil.i("infoBean:" + infoBean.toJson());
                            }
                            if (mAdapterStart != null) {
                                mAdapterStart.getAdapter().notifyDataSetChanged();
                            }
                        }

                    } else if (addType.equals("type_adds_end")) {
                        if (mDataSpotEnd != null) {
                            LineStopSpotInfoBean infoBean = mDataSpotEnd.get(position);
                            if (infoBean != null) {
                                //终点
                                AddressAddBean addressAddBeanEnd = new AddressAddBean();
                                // Same steps as the boarding branch, for the alighting list and
                                // selection.
                                addressAddBeanEnd.setAddress(tipBeanRes.getAddress());
                                LatLonPoint point = tipBeanRes.getPoint();
                                String seat = "";
                                if (point != null) {
                                    seat = point.getLongitude() + "," + point.getLatitude();
                                    addressAddBeanEnd.setLng(point.getLongitude());
                                    addressAddBeanEnd.setLat(point.getLatitude());
                                }
                                addressAddBeanEnd.setSeat(seat);
                                infoBean.setAddressAddBean(addressAddBeanEnd);
                                mDataSpotEnd.set(position, infoBean);
                                spotInfoBeanCheckedEnd = infoBean;
                            }
                            if (mAdapterEnd != null) {
                                mAdapterEnd.getAdapter().notifyDataSetChanged();
                            }
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查询站点票价票数
     */
    private void querySpotAmount(boolean isLoading) {
        // Both stops must be chosen; until then no request is sent and the last quote stays shown.
        if (spotInfoBeanCheckedStart == null || spotInfoBeanCheckedEnd == null) {
            LogUtil.w("查询站点票价起，终点数据为空 return");
            return;
        }

        // Row taps pass true to show a loading dialog; automatic refreshes pass false.
        if (isLoading) {
            showLoading();
        }
        long startId = 0, endId = 0;
        if (spotInfoBeanCheckedStart != null) {
            startId = spotInfoBeanCheckedStart.getStopSpotId();
        }
        if (spotInfoBeanCheckedEnd != null) {
            endId = spotInfoBeanCheckedEnd.getStopSpotId();
        }

        // Writes the selected stop ids into the shared order bean before it is sent, so the
        // request always carries the current pair.
        createOrderBean.setStartStopId(startId);
        createOrderBean.setEndStopId(endId);
        LogUtil.i("查询站点票价票数 createOrderBean:" + createOrderBean.toJson());
        // Each request takes the next number; a reply whose number is no longer the newest is
        // ignored.
        final int querySeq = ++amountQuerySeq;
        ApiCityHttp.getInstance().queryTicketNum(TAG, createOrderBean, 1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("查询站点票价票数 queryTicketNum:" + response.toJson());
                if (querySeq == amountQuerySeq && response.getResult() != null) {
                    // Each response replaces numPriceBean and unitPrice, which the next button
                    // uses. Only the reply to the latest request is applied.
                    // A null result keeps the previous quote.
                    numPriceBean = GsonUtil.getInstance().gsonToBean(response.getResult(), TicketNumPriceBean.class);
                    if (numPriceBean != null) {
                        LogUtil.i("numPriceBean:" + numPriceBean.toJson());
                        int actualPrice = numPriceBean.getPrice();
                        // Server price is divided by 100 for yuan, e.g. 2550 shows as 25.5.
                        unitPrice = ((double) actualPrice) / 100;
                        int ticketNum = numPriceBean.getTicketNum();
                        tv_amount.setText(TextColorUtil.toSpanCententRed("单价:", "¥" + unitPrice));
                        tv_amount.append(TextColorUtil.toSpanCententRed("  余票:", ticketNum + ""));

                    }
                }
                // The loading dialog is closed even when the reply is stale or has no result.
                if (isLoading) {
                    closeLoading();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures always show a toast and keep the previous quote and unitPrice.
                if (isLoading) {
                    closeLoading();
                }
                LogUtil.i("查询站点票价失败 " + statusCode + " " + error_msg);
                ToastUtil.warning("查询站点票价失败 " + statusCode + " " + error_msg);
            }
        });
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
    protected void onStop() {
        super.onStop();
        LogUtil.i("onStop");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
        // The selections are static, so clearing them here keeps the next launch from starting
        // with this screen's choices; nulling the lists is why the handlers check for null.
        spotInfoBeanCheckedStart = null;
        spotInfoBeanCheckedEnd = null;
        mDataSpotStart = null;
        mDataSpotEnd = null;
    }


    /**
     * Callback that matches no message code and returns false for every message, reporting it as
     * not handled.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                default:
            }
            return false;
        }
    });

}
