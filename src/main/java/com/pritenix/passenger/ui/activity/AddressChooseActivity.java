/*
 * Lets the user pick an address for the purpose named by the TAG_ADDS_TYPE extra: a start point,
 * end point, home or company address. The choice can come from saved history, the home and company
 * shortcuts, or live search results. Each keystroke in the search box runs two asynchronous
 * lookups in parallel. One fetches the server's custom marked addresses (querySysMapInfoList) and
 * the other fetches AMap input tips (searchAddress); both feed the single mAddressDatas list that
 * the search adapter shows. Any pick is posted on EventBus as "code_type_address" with the type,
 * the title bar text and the Tip, and then the screen closes. initView uses typeAddress and
 * titleBar, so it relies on initData and setTitelBar having already filled them.
 */
package com.pritenix.passenger.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.AddressAddBean;
import com.pritenix.passenger.entity.AddressTipBean;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DialogItemUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *描述：地址选择界面
 */
public class AddressChooseActivity extends BaseTitleActivity implements Inputtips.InputtipsListener {

    /**
     * Used as the request tag passed to ApiHttp in querySysMapInfoList.
     */
    private static final String TAG = AddressChooseActivity.class.getSimpleName();

    @BindView(R.id.et_search)
    EditText et_search;  // 搜索地址 编辑字段
    @BindView(R.id.tv_clear)
    TextView tv_clear; // 清除地址记录
    @BindView(R.id.ll_search)
    LinearLayout ll_search;  // 地址搜索列表
    @BindView(R.id.tv_cityName)
    TextView tv_cityName;  // 当前城市名
    @BindView(R.id.tv_searchHint)
    TextView tv_searchHint; // 搜索提示语
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading; // 加载中

    @BindView(R.id.rv_addressSearch)
    RecyclerView rv_addressSearch;  // 搜索数组
    /**
     * mAddressDatas is handed to the search adapter as its backing list and is never reassigned,
     * only cleared and added to. Every change must therefore be followed by notifyDataSetChanged
     * on mAdapter.
     */
    private BaseAdapterHelper mAdapter = null;
    private List<Tip> mAddressDatas = new ArrayList<>();

    @BindView(R.id.rv_addressHistory)
    RecyclerView rv_addressHistory; // 历史地址库
    /**
     * mAddressHistoryDatas is replaced in initData before initRecyclerHistoryView binds it, so the
     * history adapter shows the list loaded from SPManager. Later code clears it in place to keep
     * that binding.
     */
    private BaseAdapterHelper mAdapterHistory = null;
    private List<Tip> mAddressHistoryDatas = new ArrayList<>();

    @BindView(R.id.cl_home)
    ConstraintLayout cl_home;  // 家地址
    @BindView(R.id.tv_homeAdds)
    TextView tv_homeAdds;
    @BindView(R.id.tv_companyAdds)
    TextView tv_companyAdds;
    /**
     * Both fields are reloaded from SPManager in onResume. A null value means the address is not
     * set, and tapping it then opens the map picker instead of posting a selection.
     */
    private Tip tipBeanHome = null; // 当前家地址
    private Tip tipBeanCompany = null; // 当前公司地址
    /**
     * City passed to InputtipsQuery. It is filled from the stored current city in initView and
     * replaced by the city chooser result in onActivityResult.
     */
    private String cityNameCur = ""; // 当前城市名

    @BindView(R.id.tv_chooseAdds)
    TextView tv_chooseAdds; // 点击地图选地址

    /**
     *  加载的地址类型
     */
    public static String typeAddress = AddressChooseActivity.TYPE_ADDS_START;
    /**
     * The constants below are the values expected under TAG_ADDS_TYPE. typeAddress is static, so
     * every instance shares it and initData overwrites it with the extra. initView calls equals on
     * it, so the extra must be present.
     */
    public static final String TYPE_ADDS_START = "type_adds_start";  // 选择起点
    public static final String TYPE_ADDS_START_SOON = "type_adds_start_soon";  // 选择即可上车类型的起点
    public static final String TYPE_ADDS_END = "type_adds_end";   // 选择终点
    public static final String TYPE_ADDS_HOME = "type_adds_home"; // 选择家地址
    public static final String TYPE_ADDS_COMPANY = "type_adds_company"; // 选择公司地址
    public static final String TYPE_ADDS_CHOOSE = "type_adds_choose";   // 选择其它地址

    public static final String TAG_ADDS_TYPE = "tag_type";   // type 进行传递

    public static final String TYPE_ADDS_LOCATION_LISTENER = "type_adds_location_listener"; // 被监听的地址类型

    private TitleBar titleBar = null;
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

            }
            return false;
        }
    });

    /**
     * Keeps the title bar so the selection handlers can read its current title and send it along
     * with each chosen address.
     */
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_address_choose));
            // 左右的点击 接口
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {

                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // The back button closes the screen through the same onBackPressed call that
                    // every selection path uses.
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

    /**
     * Runs before initView. It reads the address type, which decides the title and is echoed in
     * every posted event, and loads the history list that the history adapter will wrap.
     */
    @Override
    protected void initData() {
        typeAddress = getIntent().getStringExtra(TAG_ADDS_TYPE);
        LogUtil.i("typeAddress:" + typeAddress);
        mAddressHistoryDatas = SPManager.getInstance().getAddressTipBeans();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Paired with unRegisterEventBus in onDestroy. onEventMessage is the subscriber this
        // registration finds.
        registerEventBus(this);
        // 设置界面的名称

        if (typeAddress.equals(TYPE_ADDS_START) || typeAddress.equals(TYPE_ADDS_START_SOON)) {
            titleBar.setTitle("起点选择");
        } else if (typeAddress.equals(TYPE_ADDS_END)) {
            titleBar.setTitle("终点选择");
        } else if (typeAddress.equals(TYPE_ADDS_HOME)) {
            titleBar.setTitle("设置家地址");
        } else if (typeAddress.equals(TYPE_ADDS_COMPANY)) {
            titleBar.setTitle("设置公司地址");
        } else if (typeAddress.equals(TYPE_ADDS_CHOOSE)) {

        }


        // If no city is stored, cityNameCur stays at its initial value and the label is left
        // unchanged.
        CityBean cityBeanCur = SPManager.getInstance().getCityBeanCur();
        if (cityBeanCur != null) {
            LogUtil.i("当前城市:" + cityBeanCur.toJson());
            cityNameCur = cityBeanCur.getName();
            tv_cityName.setText(cityNameCur);
        }

        // The adapters are created before the text watcher is attached, because search callbacks
        // call mAdapter.getAdapter().
        initRecyclerHistoryView();
        initRecyclerView();
        initSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.i("恢复时检查常用地址");
        // Reloading here means that after returning from the map picker, which may have saved a
        // home or company address, the labels show the new value. A null stored value leaves the
        // label text as it was, so the delete actions reset the text themselves.
        reLoadAddress();
    }

    /**
     * 重新加载常用地址
     */
    private void reLoadAddress() {

        // 设置家地址
        tipBeanHome = SPManager.getInstance().getAddressHome();
        if (tipBeanHome != null) {
            LogUtil.i("tipBeanHome:" + GsonUtil.getInstance().toJson(tipBeanHome));
            tv_homeAdds.setText(tipBeanHome.getName());
        }
        tipBeanCompany = SPManager.getInstance().getAddressCompany();
        if (tipBeanCompany != null) {
            LogUtil.i("tipBeanCompany:" + GsonUtil.getInstance().toJson(tipBeanCompany));
            tv_companyAdds.setText(tipBeanCompany.getName());
        }
    }

    // 搜索地址
    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For non-empty text, old results are cleared and both lookups start for the new
                // text. For example, typing "ab" after "a" clears the list and queries "ab"; late
                // answers for "a" are then dropped by the keyword checks in both callbacks.
                String addsName = s.toString();
                if (!TextUtils.isEmpty(addsName)) {  // 有内容才进行搜索
                    ll_search.setVisibility(View.VISIBLE);

                    // 加载显示
                    pb_loading.setVisibility(View.VISIBLE);
                    tv_searchHint.setVisibility(View.VISIBLE);
                    tv_searchHint.setText("搜索中...");

                    // 清除已有数据
                    if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                        mAddressDatas.clear();
                    }

                    // The two requests race. Custom addresses are inserted at index 0 and tips are
                    // appended, so custom entries end up first whichever arrives first. With 5
                    // tips already listed, 2 custom results land at positions 0–1 and the tips
                    // move to 2–6.
                    querySysMapInfoList(addsName);
                    searchAddress(cityNameCur, addsName);

                } else {
                    // Clearing empty text only hides the result panel; the adapter is not notified
                    // here.
                    ll_search.setVisibility(View.GONE);
                    // 输入内容为空,清空记录列表
                    if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                        mAddressDatas.clear();
                    }
                }
            }
        });


    }

    /**
     * 根据城市名 地址关键字 进行搜索
     *
     * @param city            城市
     * @param keyWord         关键字
     */
    private void searchAddress(String city, String keyWord) {
        LogUtil.i("cityName:" + city, "addsName:" + keyWord);
        // A new Inputtips object is built for every query.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, city);
        Inputtips inputTips = new Inputtips(getApplicationContext(), inputquery);
        inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
            @Override
            public void onGetInputtips(List<Tip> tips, int rCode) {
                // Drops the response unless the search box still holds the keyword it was issued
                // for, so only the latest text's tips reach the shared list. The activity's own
                // onGetInputtips is called only through this wrapper.
                if (keyWord.equals(et_search.getText().toString())) {
                    AddressChooseActivity.this.onGetInputtips(tips, rCode);
                }
            }
        });
        inputTips.requestInputtipsAsyn();

    }

    /**
     * Appends tips to mAddressDatas, which may already hold custom addresses from the parallel
     * request, and then updates the hint and spinner. rCode 1000 is treated as success; any other
     * code is shown to the user after "出错了".
     */
    @Override
    public void onGetInputtips(List<Tip> mTips, int rCode) {
        try {
            LogUtil.i("rCode:" + rCode);
            if (rCode == 1000) {// 正确返回
                // Only tips that carry a point are kept, so every listed entry has coordinates to
                // send back.
                for (Tip tipBean : mTips) {
                    if (tipBean.getPoint() != null) {
                        LogUtil.i("");
                        LogUtil.i("name:" + tipBean.getName() + "address:" + tipBean.getAddress()
                                + " typeCode:" + tipBean.getTypeCode());
                        mAddressDatas.add(tipBean);
                    }
                }
                // The list is judged after appending, so custom addresses alone also count as
                // results and hide the hint.
                if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                    tv_searchHint.setVisibility(View.GONE);
                    pb_loading.setVisibility(View.GONE);

                    mAdapter.getAdapter().notifyDataSetChanged();
                } else {
                    tv_searchHint.setText("抱歉,没有搜索到结果,请换个关键词试试");
                    tv_searchHint.setVisibility(View.VISIBLE);
                    pb_loading.setVisibility(View.GONE);
                }
            } else {
                tv_searchHint.setText("出错了,请稍后重试 " + rCode);
                tv_searchHint.setVisibility(View.VISIBLE);
                pb_loading.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            tv_searchHint.setText("出错了,请稍后重试 " + e.getMessage());
            tv_searchHint.setVisibility(View.VISIBLE);
            pb_loading.setVisibility(View.GONE);
        }

    }

    // 跳转到地址选择界面
    public static void gotoActivity(String type) {
        Bundle b = new Bundle();
        b.putString(TAG_ADDS_TYPE, type);
        ActManager.startActivity(AddressChooseActivity.class, b);
    }

    // 装载搜索到的地址记录
    private void initRecyclerView() {

        mAdapter = new BaseAdapterHelper(rv_addressSearch);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1)));
        // The adapter wraps mAddressDatas itself, so adapter positions index that list directly.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address_layout, mAddressDatas) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Tip bean) {
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_address, bean.getAddress());

                ImageView mapIv = ((ImageView) baseViewHolder.getView(R.id.iv_map));
                // "-101" is the type code that querySysMapInfoList gives to server custom
                // addresses, and it selects a different icon for them.
                if (bean.getTypeCode().equals("-101")) {  // 自定义标记地址
                    mapIv.setImageResource(R.drawable.ic_icon_work_set_b);
                } else {
                    mapIv.setImageResource(R.drawable.ic_icon_map_black);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Posts the picked tip with the current type and title under "code_type_address",
                // then closes. If titleBar is null, the title sent is an empty string.
                if (mAddressDatas != null && !mAddressDatas.isEmpty()) {
                    Tip tipBean = mAddressDatas.get(position);
                    if(tipBean!=null){
                        LogUtil.i("tip tipBean:"+ GsonUtil.getInstance().toJson(tipBean));

                        // 将数据传递会前一个界面
                        String title="";
                        if(titleBar!=null){
                              title=titleBar.getTitle().toString();
                        }
                        EventBusUtils.getInstance().sendEventPost("code_type_address",typeAddress,title,tipBean); // 更新起始地钉
                        onBackPressed(getActivity());
                    }

                }
            }
        });

        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Returning false leaves the long press unconsumed, so it does nothing here.
                return false;
            }
        });
    }

    // 装载历史的地址记录
    private void initRecyclerHistoryView() {
        mAdapterHistory = new BaseAdapterHelper(rv_addressHistory);
        mAdapterHistory.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        mAdapterHistory.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(1)));
        // History rows use the same layout but set no icon, unlike search rows.
        mAdapterHistory.setCommonAdapter(new BaseQuickAdapter<Tip, BaseViewHolder>(R.layout.item_address_layout, mAddressHistoryDatas) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, Tip bean) {
                baseViewHolder.setText(R.id.tv_name, bean.getName());
                baseViewHolder.setText(R.id.tv_address, bean.getAddress());
            }
        });

        mAdapterHistory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same event format and close behaviour as a search result pick, so the receiver
                // cannot tell which list the address came from.
                if (mAddressHistoryDatas != null) {
                    Tip tipBean = mAddressHistoryDatas.get(position);

                    if(tipBean!=null){
                        LogUtil.i("tipBean:"+GsonUtil.getInstance().toJson(tipBean));

                        // 将数据传递会前一个界面
                        String title="";
                        if(titleBar!=null){
                            title=titleBar.getTitle().toString();
                        }
                        EventBusUtils.getInstance().sendEventPost("code_type_address",typeAddress,title,tipBean); // 更新起始地钉
                        onBackPressed(getActivity());
                    }
                }
            }
        });

        mAdapterHistory.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                return false;
            }
        });
    }

    /**
     * Handles the map-pick row, the city label, clearing history and the home and company
     * shortcuts together with their "more" menus.
     */
    @OnClick({R.id.tv_clear,R.id.cl_choose,R.id.tv_cityName,R.id.tv_homeAdds,R.id.tv_homeTag,R.id.tv_companyAdds,R.id.tv_companyTag,R.id.iv_companyMore,R.id.iv_homeMore})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cl_choose:
                LogUtil.i("cl_choose");
                // The title is only read for logging; the map picker receives the current
                // typeAddress.
                String titleStr="";
                if(titleBar!=null){
                    titleStr=titleBar.getTitle().toString();
                    if(!TextUtils.isEmpty(titleStr)){
                        LogUtil.i("拖图选址:"+titleStr);
                    }
                }
                AddressChooseMapActivity.gotoActivity(typeAddress);
                break;
            case R.id.iv_companyMore:
                LogUtil.i("iv_companyMore");
                List<String> mDatas = new ArrayList<>();
                mDatas.add("修改公司地址");
                mDatas.add("删除公司地址");
                // Position 0 re-picks the company address on the map in TYPE_ADDS_COMPANY mode,
                // whatever the current typeAddress is; position 1 deletes it.
                DialogItemUtils.getInstance().creatDialog(getContext(), "更多操作", mDatas, new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        LogUtil.i("item:" + mDatas.get(position));
                        DialogItemUtils.getInstance().dismiss();
                        if (position == 0) {
                            AddressChooseMapActivity.gotoActivity(TYPE_ADDS_COMPANY);
                        } else if (position == 1) {
                            // Stores null as the company address and resets the label here.
                            // tipBeanCompany itself is cleared as well.
                            SPManager.getInstance().saveAddressCompany(null);
                            tipBeanCompany = null;
                            tv_companyAdds.setText("设置地址");
                        }

                    }
                }, new OnDialogCallBack() {
                    // The dialog is dismissed whether or not isCancel is set.
                    @Override
                    public void onCallBack(boolean isCancel, CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }, 3, 1.0f, 0.35f);
                break;
            case R.id.iv_homeMore:
                LogUtil.i("iv_homeMore");
                List<String> mActionDatas = new ArrayList<>();
                mActionDatas.add("修改家地址");
                mActionDatas.add("删除家地址");
                // Same menu as the company one, applied to the home address in TYPE_ADDS_HOME
                // mode.
                DialogItemUtils.getInstance().creatDialog(getContext(), "更多操作", mActionDatas, new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        LogUtil.i("item:" + mActionDatas.get(position));
                        DialogItemUtils.getInstance().dismiss();
                        if (position == 0) {
                            AddressChooseMapActivity.gotoActivity(TYPE_ADDS_HOME);
                        } else if (position == 1) {
                            // Stores null as the home address and resets the label here.
                            // tipBeanHome itself is cleared as well.
                            SPManager.getInstance().saveAddressHome(null);
                            tipBeanHome = null;
                            tv_homeAdds.setText("设置地址");
                        }

                    }
                }, new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isCancel, CustomDialog dialog) {
                        dialog.dismiss();
                    }
                }, 3, 1.0f, 0.35f);
                break;
            case R.id.tv_clear: // 清除记录

                LogUtil.i("tv_clear");
                // Clears the stored history first, then empties the bound list in place and
                // refreshes the adapter, so the screen and storage agree.
                SPManager.getInstance().clearAddressTipBeans(); // 清空本地缓存的历史
                if (mAddressHistoryDatas != null && !mAddressHistoryDatas.isEmpty()) {
                    mAddressHistoryDatas.clear();
                }
                if (mAdapterHistory != null && mAdapterHistory.getAdapter() != null) {
                    mAdapterHistory.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.tv_cityName: // 选择城市
                LogUtil.i("iv_cityName");
                // The chosen city comes back through onActivityResult, which acts only when
                // resultCode is 100.
                CityChooseActivity.gotoActivity(getActivity(), 1, 100);
                break;

            // The tag and the address text act the same. A set home address is posted as the
            // selection for the current type and the screen closes. An unset one opens the map
            // picker in home mode, and onResume shows the result on return.
            case R.id.tv_homeTag:
            case R.id.tv_homeAdds: // 家地址
                LogUtil.i("home address");
                if (tipBeanHome != null) {
                    String title1="";
                    if(titleBar!=null){
                         title1=titleBar.getTitle().toString();
                    }
                    EventBusUtils.getInstance().sendEventPost("code_type_address",typeAddress,title1,tipBeanHome); // 更新起始地
                    onBackPressed(getActivity());
                } else {
                    AddressChooseMapActivity.gotoActivity(TYPE_ADDS_HOME);
                }

                break;
            // Mirrors the home case for the company address. This case has no break and falls into
            // default, which only breaks.
            case R.id.tv_companyTag:
            case R.id.tv_companyAdds: // 公司地址
                LogUtil.i("company address");
                if (tipBeanCompany != null) {
                    String title2="";
                    if(titleBar!=null){
                        title2=titleBar.getTitle().toString();
                    }
                    EventBusUtils.getInstance().sendEventPost("code_type_address",typeAddress,title2,tipBeanCompany); // 更新起始地
                    onBackPressed(getActivity());
                } else {
                    AddressChooseMapActivity.gotoActivity(TYPE_ADDS_COMPANY);
                }
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)  // ThreadMode.MAIN
    public void onEventMessage(EventMessage message) {
        switch (message.getCode()) {

        }
    }

    /**
     * 查询已设置的所有地址
     */
    private void querySysMapInfoList(String key) {
        // Asks the server for custom marked addresses matching key. Matches are converted to Tips
        // typed "-101" and put at the front of the search list.
        ApiHttp.getInstance().querySysMapInfoList(TAG,key, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                LogUtil.i("查询自定义标记地址 querySysMapInfoList:" + response.toJson());
                // Same staleness guard as searchAddress: results for text the user has since
                // changed are discarded.
                if (!key.equals(et_search.getText().toString())) {
                    return;
                }
                if (response.getResult() != null) {
                    // The result object is turned back into a string and parsed as a list of
                    // AddressAddBean.
                    List<AddressAddBean> addressAddBeans = GsonUtil.getInstance().jsonToList(response.getResult().toString(), AddressAddBean.class);
                    if (!addressAddBeans.isEmpty()) {

                        List<Tip> addressTips = new ArrayList<>();
                        for (AddressAddBean addressAddBean : addressAddBeans) {
                            if (addressAddBean != null) {
                                LogUtil.i("addressAddBean:" + addressAddBean.toJson());

                                AddressTipBean userAddressTipBean = new AddressTipBean();
                                userAddressTipBean.setName(addressAddBean.getName());
                                userAddressTipBean.setAddress(addressAddBean.getAddress());
                                // LatLonPoint takes latitude first, matching the getLat and getLng
                                // order here.
                                userAddressTipBean.setPostion(new LatLonPoint(addressAddBean.getLat(), addressAddBean.getLng()));
                                userAddressTipBean.setDistrict(addressAddBean.getDistrictTown());
                                userAddressTipBean.setAdcode(addressAddBean.getCityCode());
                                userAddressTipBean.setTypeCode("-101");
                                addressTips.add(userAddressTipBean);
                            }
                        }

                        // 自定义标记地址放在搜索结果的最前面
                        if (mAddressDatas.isEmpty()) {
                            mAddressDatas.addAll(addressTips);
                        } else {
                            mAddressDatas.addAll(0, addressTips);
                        }
                        if (mAdapter.getAdapter() != null) {
                            mAdapter.getAdapter().notifyDataSetChanged();
                        }
                        if (!addressTips.isEmpty()) {
                            addressTips.clear();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure is only logged; the tip search still fills the list and the hint on
                // its own.
                LogUtil.i("查询地址失败 code：" + statusCode + " error:" + error_msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 处理城市选择后返回的数据
        if (resultCode == 100) {
            CityBean cityBean = (CityBean) data.getSerializableExtra("request_tag");
            if (cityBean != null) {
                cityNameCur = cityBean.getName();
                tv_cityName.setText(cityNameCur);
            }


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
        // Unregisters the subscriber registered in initView.
        super.onDestroy();
        unRegisterEventBus(this);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_address_choose;
    }
}
