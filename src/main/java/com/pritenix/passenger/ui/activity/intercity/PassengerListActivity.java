/*
 * Shows the user's saved passengers in a refreshable list, one column on phones and a two-column
 * grid otherwise, and in choose mode lets the user tick passengers and return them to the caller.
 * A caller starts it through gotoActivity with the passengers already chosen and the mode flag.
 * initData reads these and loads the list through ApiCityHttp, and each load rebuilds
 * mDataPassengers, marking rows that appear in the chosen list. Tapping a row or its tick toggles
 * a checked flag, and the more icon offers delete or modify, where delete removes the row only
 * after the server answers with code 200. Any returning screen with result code 100 reloads the
 * list, and the commit button hands back every checked row.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.city.PassengerInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogItemUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @name PassengerListActivity
 * @class describe 乘客信息列表
 */
public class PassengerListActivity extends BaseTitleActivity {
    /**
     * Used as the request tag for both HTTP calls.
     */
    private static final String TAG = PassengerListActivity.class.getSimpleName();
    /**
     * Key for the incoming chosen list extra, and also the key under which the checked rows are
     * handed back by finishResultData.
     */
    public static final String TAG_BEAN = "order_bean";
    public static final String TAG_CHECKED = "tag_checked";
    /**
     * Passed both to startActivityForResult in gotoActivity and to finishResultData on commit.
     */
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Raw type; its data list is mDataPassengers.
     */
    private BaseQuickAdapter mAdapter = null;
    private UserBean userBean = null;
    private int page = 1;
    /**
     * Passengers the caller had already chosen; null when the extra is absent. Read only when a
     * load arrives, to set each fresh row's checked flag.
     */
    private List<PassengerInfoBean> passengerBeanChooseList = null;
    /**
     * The adapter is built on this list, so every update clears or edits it in place and then
     * calls notifyDataSetChanged, instead of assigning a new list.
     */
    private List<PassengerInfoBean> mDataPassengers = new ArrayList<>();
    /**
     * True in choose mode, where the commit button and the tick icon on rows are shown.
     */
    private boolean isModeChecked = false;
    /**
     * Menu labels for the more dialog; their order matters because the dialog handler treats index
     * 0 as delete and index 1 as modify.
     */
    private List<String> mDataActions = new ArrayList<>();

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_passenger_info_list;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_passenger_list));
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
                    // Opens the add screen with 0 and no bean, the same call the footer makes.
                    PassengerAddModActivity.gotoActivity(getActivity(), 0, null);
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Read once; queryPassengerList does nothing while this is null.
        userBean = SPManager.getInstance().getUserInfoBean();
        isModeChecked = getIntent().getBooleanExtra(TAG_CHECKED, false);
        LogUtil.i("isChecked" + isModeChecked);
        // Unchecked cast of whatever the caller put under TAG_BEAN.
        passengerBeanChooseList = (List<PassengerInfoBean>) getIntent().getSerializableExtra(TAG_BEAN);
        if (passengerBeanChooseList != null) {
            LogUtil.i("已选中数据" + GsonUtil.getInstance().toJson(passengerBeanChooseList));
        }
        // Added in this order so that positions 0 and 1 in the dialog map to delete and modify.
        if (mDataActions != null) {
            mDataActions.add("删除");
            mDataActions.add("修改");
        }
        queryPassengerList();
    }

    /**
     * The cast throws ClassCastException if the list is not Serializable (an ArrayList is); a null
     * list is stored as null and read back as null in initData.
     */
    public static void gotoActivity(Activity activity, List<PassengerInfoBean> passengerInfoBeans, boolean isChecked) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, (Serializable) passengerInfoBeans);
        bundle.putBoolean(TAG_CHECKED, isChecked);
        ActManager.startActivityForResult(activity, PassengerListActivity.class.getName(), bundle, REQUEST_CODE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initSwipeRefresh();
        initRecyclerView();
        // Relies on isModeChecked having been read from the intent in initData.
        if (isModeChecked) {
            btn_commit.setVisibility(View.VISIBLE);
        } else {
            btn_commit.setVisibility(View.GONE);
        }
    }

    private void initSwipeRefresh() {
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestFristPageData();
            }
        });
    }

    /**
     * 请求第一页数据
     */
    private void requestFristPageData() {
        // page is never set to any other value here, so every query counts as a first page.
        page = 1;
        LogUtil.i("onRefresh page:" + page);
        queryPassengerList();
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // Phones get a single column with 10dp gaps, other devices a two-column grid with the same
        // gap.
        if (Constants.IS_PHONE) {//手机
            rv_items.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10f)));
        } else {//平板
            rv_items.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
            rv_items.addItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10f), false));//GRIDLAYOUT
        }
        mAdapter = new BaseQuickAdapter<PassengerInfoBean, BaseViewHolder>(R.layout.item_passenger_info_layout, mDataPassengers) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PassengerInfoBean passengerInfoBean) {
                baseViewHolder.setText(R.id.tv_name, passengerInfoBean.getName());
                baseViewHolder.setText(R.id.tv_phone, passengerInfoBean.getPhone());
                ImageView iv_choose = baseViewHolder.getView(R.id.iv_choose);
                ImageView iv_more = baseViewHolder.getView(R.id.iv_more);
                iv_choose.setSelected(passengerInfoBean.isChecked());//选中
                // The tick icon shows only in choose mode, while the more icon shows in both
                // modes.
                if (isModeChecked) {
                    iv_choose.setVisibility(View.VISIBLE);
                    iv_more.setVisibility(View.VISIBLE);
                } else {
                    iv_choose.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                }
            }
        };
        // Only these two child views raise onItemChildClick; other taps on the row go to the item
        // click listener.
        mAdapter.addChildClickViewIds(R.id.iv_choose, R.id.iv_more);
        //添加点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // position indexes mDataPassengers directly because it is the adapter's data list;
                // the footer is not a data row.
                if (mDataPassengers != null && !mDataPassengers.isEmpty()) {
                    PassengerInfoBean passengerInfoBean = mDataPassengers.get(position);
                    if (passengerInfoBean != null) {
                        int id = view.getId();
                        switch (id) {
                            case R.id.iv_choose://选中
                                // Same toggle as a tap on the row itself.
                                passengerInfoBean.setChecked(!passengerInfoBean.isChecked());
                                break;
                            case R.id.iv_more://更多
                                // Phone and tablet sizes for the action dialog, passed with 0 as
                                // its last three arguments.
                                float dialogWidth = Constants.IS_PHONE ? 0.99f : 0.92f;
                                float dialogHeight = Constants.IS_PHONE ? 0.3f : 0.5f;
                                DialogItemUtils.getInstance().creatDialog(getContext(), "选择操作", mDataActions, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position1) {
                                        // position1 is the index in mDataActions, kept apart from
                                        // the row position captured above.
                                        String itemStr = mDataActions.get(position1);
                                        if (!TextUtils.isEmpty(itemStr)) {
                                            LogUtil.i("itemStr:" + itemStr);
                                            if (position1 == 0) {
                                                // The row is removed by id only after the server
                                                // confirms.
                                                deletePassenger(passengerInfoBean.getId(), position);//删除
                                            } else if (position1 == 1) {
                                                PassengerAddModActivity.gotoActivity(getActivity(), 1, passengerInfoBean);//修改
                                            }
                                        }
                                        // The dialog is closed after either choice, and also after
                                        // an empty label.
                                        DialogItemUtils.getInstance().dismiss();
                                    }
                                }, new OnDialogCallBack() {
                                    @Override
                                    public void onCallBack(boolean isCancel, CustomDialog customDialog) {
                                        customDialog.dismiss();
                                    }
                                }, 0, dialogWidth, dialogHeight);
                                break;
                            default:
                                break;
                        }
                        // Runs for both icons, so a tap on the more icon also redraws the list.
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        //设置条目点击
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                if (mDataPassengers != null && !mDataPassengers.isEmpty()) {
                    PassengerInfoBean passengerInfoBean = mDataPassengers.get(position);
                    if (passengerInfoBean != null) {
                        // Toggles even outside choose mode, where the tick icon is hidden; the
                        // flag only matters when commit collects checked rows.
                        passengerInfoBean.setChecked(!passengerInfoBean.isChecked());
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        //添加尾部事件
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_add_passenger_layout, null);
        TextView tv_name = footerView.findViewById(R.id.tv_name);
        tv_name.setText("添加乘客");
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtil.i("footerView add");
                PassengerAddModActivity.gotoActivity(getActivity(), 0, null);
            }
        });
        // The footer is set only on phones; elsewhere the title bar's right button is the way to
        // add a passenger.
        if (Constants.IS_PHONE) {//手机
            mAdapter.setFooterView(footerView);
        }
        rv_items.setAdapter(mAdapter);
    }

    /**
     * 查询乘客信息
     */
    private void queryPassengerList() {
        // With no user the method returns before starting the spinner or sending a request.
        if (userBean == null) {
            LogUtil.i("乘客信息列表 driverInfoBean == null");
            return;
        }
        // Shows the spinner unless a swipe has already started it.
        if (page == 1) {
            if (srl_Layout != null && !srl_Layout.isRefreshing()) {
                srl_Layout.setRefreshing(true);
            }
        }

        ApiCityHttp.getInstance().queryPassengerList(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean bean) {
                LogUtil.i("乘客信息列表 queryBankCardList:" + bean.toJson());
                // A null result leaves the list unchanged, but the spinner is still stopped below.
                if (bean.getResult() != null) {
                    List<PassengerInfoBean> passengerInfoBeans = GsonUtil.getInstance().jsonToList(bean.getResult().toString(), PassengerInfoBean.class);
                    // The list is replaced by any parsed result, even an empty one. An unparsable
                    // result leaves the current rows in place.
                    if (passengerInfoBeans != null) {
                        if (!mDataPassengers.isEmpty()) {
                            mDataPassengers.clear();
                        }
                        // Without a chosen list the checked flags are left as parsed. Example:
                        // with chosen [A], a load of [A, B] marks A checked and B unchecked, which
                        // also clears a tick made on B before the reload. Matching goes through
                        // contains, so it uses PassengerInfoBean.equals.
                        if (passengerBeanChooseList != null && !passengerBeanChooseList.isEmpty()) {
                            for (PassengerInfoBean passengerBean : passengerInfoBeans) {
                                if (passengerBeanChooseList.contains(passengerBean)) {
                                    passengerBean.setChecked(true);
                                } else {
                                    passengerBean.setChecked(false);
                                }
                            }
                        }
                        mDataPassengers.addAll(passengerInfoBeans);
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Stopped on every success path, whether or not a result was parsed.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LogUtil.i("乘客信息列表失败 code：" + code + " error:" + errorMsg);
                showToastWarming("乘客信息列表失败", code, errorMsg);
                // The list keeps its current rows on failure.
                if (srl_Layout != null && srl_Layout.isRefreshing()) {
                    srl_Layout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 删除乘客信息
     */
    private void deletePassenger(long id, int position) {
        // Matched by closeLoading in both onSuccess and onFailure.
        showLoading();
        ApiCityHttp.getInstance().deletePassenger(TAG, id, new JsonResponseHandler() {
            @Override
            public void onSuccess(int code, HttpBaseBean bean) {
                closeLoading();
                LogUtil.i("删除乘客信息 deletePassenger :" + bean.toJson());
                // Any other code closes the loading view without a toast or any change to the
                // list.
                if (bean.getCode() == 200) {
                    ToastUtil.success("删除乘客信息成功");
                    if (mDataPassengers != null) {
                        // Removes by id, not by the position captured when the dialog opened.
                        for (int i = 0; i < mDataPassengers.size(); i++) {
                            if (mDataPassengers.get(i).getId() == id) {
                                mDataPassengers.remove(i);
                                break;
                            }
                        }
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                closeLoading();
                LogUtil.i("删除乘客信息失败 " + code + " " + errorMsg);
                showToastWarming("删除乘客信息失败", code, errorMsg);
            }
        });
    }


    @OnClick({R.id.btn_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                LogUtil.i("btn_commit");
                // Checked rows are collected in display order; if none are checked an empty list
                // is still returned.
                List<PassengerInfoBean> passengerBeans = new ArrayList<>();
                if (mDataPassengers != null) {
                    for (PassengerInfoBean passengerBean : mDataPassengers) {
                        if (passengerBean.isChecked()) {//选中
                            passengerBeans.add(passengerBean);
                        }
                    }
                }
                // Hands the list back under TAG_BEAN together with REQUEST_CODE.
                finishResultData(getActivity(), TAG_BEAN, REQUEST_CODE, passengerBeans);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks only the result code, not requestCode, so any screen that finishes with 100
        // triggers a first-page reload.
        if (resultCode == 100) {
            LogUtil.i("刷新界面 onActivityResult");
            requestFristPageData();
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType netType) {
        // Network changes are only logged; nothing is reloaded on reconnect.
        LogUtil.i("NetType:" + netType.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared item dialog, which may still be open when the activity goes away.
        DialogItemUtils.getInstance().dismiss();
    }
}
