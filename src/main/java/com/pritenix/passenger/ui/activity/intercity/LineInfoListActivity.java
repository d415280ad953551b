/*
 * Shows a list of intercity lines handed over by gotoActivity and, when one is tapped, fetches
 * that line's timetable and opens LineInfoListTimeActivity with it. gotoActivity packs the travel
 * date, the start and end stop ids and the line list into a Bundle, and initData reads them back
 * into fields. initRecyclerView then builds an adapter over that same mDataLines list. A row tap
 * looks up its LineInfoBean by position and calls queryCityLines, which combines the server reply
 * with curDate and the stored stop ids into a CityCreateOrderBean. The screen registers for
 * EventBus in initView and unregisters in onDestroy.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.LineInfoBean;
import com.pritenix.passenger.entity.city.TimeLineInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 省际公路列表页面
 */
public class LineInfoListActivity extends BaseTitleActivity {

    public static final String TAG = LineInfoListActivity.class.getSimpleName();

    /**
     * Extra keys shared by gotoActivity and initData; a key changed on only one side would leave
     * its field at the default: null date, 0 ids or null list.
     */
    private static final String TAG_CITY_START_ID = "tag_city_start_id";
    private static final String TAG_CITY_END_ID = "tag_city_end_id";

    private static final String TAG_BEAN = "tag_beans";
    private static final String TAG_DATE = "tag_date";

    @BindView(R.id.rv_lines)
    RecyclerView rv_lines;

    /**
     * Starts empty, but initData replaces it with the list from the intent, which is null when
     * none was passed. The adapter and the click handler both use this reference, so it must be
     * set before initRecyclerView runs.
     */
    private List<LineInfoBean> mDataLines = new ArrayList<>();
    private String curDate = "";
    /**
     * Stop ids from the launching screen, 0 when the extra is absent; they are copied into the
     * order bean whichever line is tapped.
     */
    private long cityStartId;
    private long cityEndId;

    private BaseAdapterHelper mAdapter = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_lines_info;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar == null) {return;}
        titleBar.setTitle(getString(R.string.title_lines_info));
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

    @Override
    protected void initData() {
        curDate = getIntent().getStringExtra(TAG_DATE);
        cityStartId = Long.valueOf(getIntent().getLongExtra(TAG_CITY_START_ID, 0));
        cityEndId = Long.valueOf(getIntent().getLongExtra(TAG_CITY_END_ID, 0));
        LogUtil.i("curDate:" + curDate + " cityStartId:" + cityStartId + " cityEndId:" + cityEndId);

        // Unchecked cast of the TAG_BEAN extra, which yields null when that extra was never put.
        mDataLines = (List<LineInfoBean>) getIntent().getSerializableExtra(LineInfoListActivity.TAG_BEAN);
        if (mDataLines != null) {
            LogUtil.i("mDataLines:" + mDataLines.size());
        }
    }

    /**
     * Static entry point that packs the arguments into a Bundle and starts this activity through
     * ActManager. The list is cast to Serializable, so a List implementation that isn't
     * Serializable throws ClassCastException here.
     */
    public static void gotoActivity(String date,long cityStartId, long cityEndId,
                                    List<LineInfoBean> mDataLines) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_DATE, date);
        bundle.putLong(TAG_CITY_START_ID, cityStartId);
        bundle.putLong(TAG_CITY_END_ID, cityEndId);
        bundle.putSerializable(LineInfoListActivity.TAG_BEAN, (Serializable) mDataLines);
        ActManager.startActivity(LineInfoListActivity.class, bundle);
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return false;
        }
    });

    @Override
    protected void initView(Bundle savedInstanceState) {
        ActManager.getInstance().addOrderActivity(this);
        initRecyclerView();
        registerEventBus(this);
    }


    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_lines);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        // The adapter is given mDataLines itself, so positions in the click handler index the same
        // list the rows show.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<LineInfoBean, BaseViewHolder>(R.layout.item_lines_info_layout, mDataLines) {
            @Override
            protected void convert(BaseViewHolder helper, LineInfoBean item) {
                // A row whose isPullTrip() is false is set disabled.
                helper.itemView.setEnabled(item.isPullTrip());

                // Both texts are picked by item.getDirection(); the stop list gets a "途经站点:" label
                // span before the names.
                helper.setText(R.id.tv_name, item.getNameForLineSpotNames(item.getDirection()));
                helper.setText(R.id.tv_stopNames, TextColorUtil.toSpans(R.color.gray_d4,
                        "途经站点:",R.color.white, item.getLineSpotNames(item.getDirection())));
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against the null list that initData leaves when no line list was passed.
                if(mDataLines == null || mDataLines.isEmpty()){
                    return;
                }
                LineInfoBean tmpLineInfo = mDataLines.get(position);
                if(tmpLineInfo != null){
                    String lineName = tmpLineInfo.getNameForLineSpotNames(tmpLineInfo.getDirection());
                    LogUtil.i("lineName:" + lineName + " Direction:" + tmpLineInfo.getDirection());
                    long fleetId = tmpLineInfo.getFleetId();
                    // The query uses the screen's date from the intent, not a date stored on the
                    // line.
                    queryCityLines(lineName, curDate, tmpLineInfo.getId(), fleetId, tmpLineInfo.getDirection());
                }
            }
        });
    }

    /**
     * 根据线路查询车次信息
     */
    private void queryCityLines(String lineName, String date, long lineId,long fleetId, int direction) {
        // Both callbacks below call closeLoading, pairing with this showLoading.
        showLoading();
        LogUtil.i("根据线路查询班次 date:" + date + " lineId:" + lineId +
                " direction:" + direction);
        ApiCityHttp.getInstance().queryLineStop(TAG, date, lineId, direction, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.largeLog("根据线路查询班次 queryLineStop:" + response.toJson());
                // A null result shows a warning toast and stays on this screen. A non-null result
                // always navigates, even when the parsed list is null or empty.
                if (response.getResult() != null) {
                    List<TimeLineInfoBean> lines = GsonUtil.getInstance().
                            jsonToList(response.getResult().toString(), TimeLineInfoBean.class);
                    if (lines != null && !lines.isEmpty()) {
                        for (TimeLineInfoBean timeLineInfoBean : lines) {
                            if(timeLineInfoBean != null){
                                LogUtil.i("timeLineInfoBean:" + timeLineInfoBean.toJson());
                            }
                        }

                    } else {
                        LogUtil.i("暂无车次数据1");
                    }
                    CityCreateOrderBean mOrderBean = new CityCreateOrderBean(
                            lineName, lineId, date, direction, false);
                    if(!TextUtils.isEmpty(lineName)){
                        // The line name is split on '-'. "A-B" gives start A and end B, and
                        // "A-B-C" gives start A and end B with C dropped. A name without '-' sets
                        // only the start spot, to the whole name.
                        String[] splitStr = lineName.split("-");
                        if(splitStr.length > 0){
                            mOrderBean.setStartSpotName(splitStr[0]);
                        }
                        if(splitStr.length > 1){
                            mOrderBean.setEndSpotName(splitStr[1]);
                        }
                    }
                    mOrderBean.setFleetId(fleetId);
                    // Stop ids come from the intent, not from the tapped line.
                    mOrderBean.setStartStopId(cityStartId);
                    mOrderBean.setEndStopId(cityEndId);
                    LineInfoListTimeActivity.gotoActivity(mOrderBean, lines);
                } else {
                    LogUtil.i("暂无车次数据2");
                    ToastUtil.warning("暂无车次数据");
                }
                closeLoading();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failure only clears the loading state and logs it; no message is shown to the
                // user.
                closeLoading();
                LogUtil.i("根据线路查询班次失败 " + statusCode + " " + error_msg);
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

    /**
     * Receives EventMessage posts on the main thread while registered; the body does nothing with
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage eventMessage) {

    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with registerEventBus in initView.
        super.onDestroy();
        unRegisterEventBus(this);
    }


}
