/*
 * Shows the message thread of one complaint and lets the user reply to it or close it. initData
 * reads the complaint id, a status code and a JSON array of thread entries from the launching
 * intent, then parses the entries into mDatas. initRecyclerView binds that same list to an adapter
 * that draws type 1 entries in the manager layout and type 2 entries in the user layout. A
 * successful reply appends a local type 2 entry, and a successful close follows a confirm dialog.
 * Either success sets isActionReplyClose, which makes onBackPressed finish with a result instead
 * of a plain finish.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.ComplaintItemBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉详情
 */
public class ComplaintFlowsActivity extends BaseTitleActivity {

    private static final String TAG = ComplaintFlowsActivity.class.getSimpleName();
    public static final String TAG_COMPSTATUS = "tag_compStatus";
    public static final String TAG_ID = "tag_id";
    public static final String TAG_BEAN = "tag_bean";
    public static final int REQUEST_CODE = 100;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.rv_items)
    RecyclerView rv_items;

    private int compStatus = 0;
    private String compaintItems;  //投诉详情
    private BaseAdapterHelper mAdapter = null;
    private List<ComplaintItemBean> mDatas = new ArrayList<>();

    /**
     * Static, so it is shared by every instance; initData overwrites it each time the screen is
     * created, and it falls back to 0 when the intent has no id.
     */
    private static long id;

    private UserBean userBean = null;
    /**
     * Set only on a successful reply or close and never reset to false afterwards, so one success
     * is enough for leaving to report a result.
     */
    private boolean isActionReplyClose = false;  //执行过回复和关闭操作，需要返回到刷新数据


    /**
     * Kept here so that initData can set the right-hand title after setTitelBar has stored the
     * bar.
     */
    private TitleBar titleBar = null;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;

            titleBar.setTitle(getString(R.string.title_complaint_flows));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    onBackPressed();
                }

                @Override
                public void onTitleClick(View v) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View v) {
                    //关闭投诉
                    DialogUtils.getInstance().creatDialog(getContext(), "关闭投诉提示", "确认投诉已处理完,关闭投诉？", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean enter, CustomDialog dialog) {
                            if (enter) {
                                closeComplaint();
                            }
                            // Runs on both confirm and cancel, so the dialog closes either way;
                            // the close request starts only on confirm.
                            DialogUtils.getInstance().dismiss();
                        }
                    });
                }
            });
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initData() {

        // Each new screen starts with no reply or close recorded.
        isActionReplyClose = false;

        userBean = SPManager.getInstance().getUserInfoBean();
        compaintItems = getIntent().getStringExtra(TAG_BEAN);
        id = getIntent().getLongExtra(TAG_ID, 0);

        compStatus = getIntent().getIntExtra(TAG_COMPSTATUS, 0);
        // Status 0 or 1 shows the close action, and any other status blanks the right-hand title.
        // gotoActivity puts no status extra, so the default of 0 applies and the close action is
        // shown.
        if (compStatus == 0 || compStatus == 1) {
            // Dereferences the field that setTitelBar stores, so setTitelBar must already have run
            // with a non-null bar.
            titleBar.setRightTitle(getString(R.string.title_complaint_close));
        } else {
            titleBar.setRightTitle("");
        }

        // An absent or empty JSON string leaves mDatas empty. A parse that returns null or an
        // empty list adds nothing.
        if (!TextUtils.isEmpty(compaintItems)) {
            List<ComplaintItemBean> enumBeans = GsonUtil.getInstance().jsonToList(compaintItems, ComplaintItemBean.class);
            if (enumBeans != null && !enumBeans.isEmpty()) {
                LogUtil.i("flowBeans size:" + enumBeans.size());
                mDatas.addAll(enumBeans);
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
    }

    /**
     * Puts only the id and the JSON entries in the bundle, so the status read in initData takes
     * its default value.
     */
    public static void gotoActivity(long id, String json) {
        Bundle bundle = new Bundle();
        bundle.putLong(TAG_ID, id);
        bundle.putString(TAG_BEAN, json);
        ActManager.startActivity(ComplaintFlowsActivity.class, bundle);
    }


    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_items);
        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(15)));

        // The adapter holds mDatas itself. Entries added to mDatas later show up after
        // notifyDataSetChanged, without a new adapter.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<ComplaintItemBean, BaseViewHolder>(R.layout.item_flows_layout, mDatas) {

            @Override
            protected void convert(final BaseViewHolder helper, ComplaintItemBean item) {
                ConstraintLayout cl_manager = helper.findView(R.id.cl_manager);
                ConstraintLayout cl_user = helper.findView(R.id.cl_user);
                if (item.getType().equals(1)) {
                    cl_manager.setVisibility(View.VISIBLE);
                    cl_user.setVisibility(View.GONE);

                    helper.setText(R.id.tv_name, item.getUserName());
                    helper.setText(R.id.tv_time, item.getHandleTime());
                    TextView tv_msg = (TextView) helper.getView(R.id.tv_msg);
                    tv_msg.setText(item.getMsg());
                    // Caps the bubble width with the 0.6 factor passed to
                    // TransitionUtil.getScreenWidth, so long messages wrap.
                    tv_msg.setMaxWidth(TransitionUtil.getScreenWidth(getContext(), 0.6f));

                } else if (item.getType().equals(2)) {
                    cl_manager.setVisibility(View.GONE);
                    cl_user.setVisibility(View.VISIBLE);

                    ImageView imageView = helper.findView(R.id.iv_userHeadImg);
                    // Every user bubble uses the avatar of the signed-in user read in initData. If
                    // that user is null, no image is loaded.
                    if (userBean != null) {
                        GlideUtils.loadCircleImage(getContext(), userBean.getAvatar(), imageView);
                    }

                    helper.setText(R.id.tv_userInfo, item.getUserName());
                    helper.setText(R.id.tv_userTime, item.getHandleTime());
                    TextView tv_userMsg = (TextView) helper.getView(R.id.tv_userMsg);
                    tv_userMsg.setText(item.getMsg());
                    tv_userMsg.setMaxWidth(TransitionUtil.getScreenWidth(getContext(), 0.6f));
                }
            }

        });


        // The guard avoids scrolling to position -1 on an empty list. With 5 entries, the list
        // scrolls to position 4, the newest one.
        if (!mDatas.isEmpty()) {
            rv_items.scrollToPosition(mDatas.size() - 1);   //自动滑动到最底部
        }


    }

    @OnClick({R.id.tv_send})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send: {
                String content = et_content.getText().toString();

                // Only an empty string is rejected. Text made only of spaces is not empty, so it
                // is sent as it stands.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.warning("请输入回复内容");
                    return;
                }
                // An id of 0 means the intent carried no id, and the click then does nothing
                // without any message.
                if (id != 0) {
                    replyComplaintMsg(id, content);
                }
                break;
            }
        }
    }


    //提交回复，成功后追加到列表
    private void replyComplaintMsg(final long id, final String msg) {
        showLoading();
        ApiHttp.getInstance().replyComplaintMsg(TAG, id, msg, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.d("回复投诉成功:" + response.toJson());

                isActionReplyClose = true;

                // Built locally as a type 2 entry instead of being reloaded from the server. Its
                // time is the time carried in the response, and the user name comes from the
                // stored user when there is one.
                ComplaintItemBean itemBean = new ComplaintItemBean();
                itemBean.setType(2);
                itemBean.setComplId(id);
                itemBean.setMsg(msg);
                if (userBean != null) {
                    itemBean.setUserName(userBean.getName());
                }
                itemBean.setHandleTime(response.getTime());

                mDatas.add(itemBean);
                if (mAdapter.getAdapter() != null) {
                    mAdapter.getAdapter().notifyDataSetChanged();
                }
                // The input is cleared only on success, so a failed reply keeps the text for
                // another try.
                et_content.setText("");
                if (!mDatas.isEmpty()) {
                    rv_items.scrollToPosition(mDatas.size() - 1);
                }
            }

            @Override
            public void onFailure(int statusCode, String statusMsg) {
                closeLoading();
                LogUtil.e("回复投诉失败:" + statusCode + " " + statusMsg);
                showToastWarming("回复投诉失败", statusCode, statusMsg);
            }
        });
    }

    //关闭投诉
    private void closeComplaint() {
        showLoading();
        ApiHttp.getInstance().complaintUpdateStatus(TAG, id, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.d("关闭投诉成功:" + response.toJson());
                ToastUtil.success("关闭投诉成功");

                // Must be set before onBackPressed, so that leaving takes the finish-with-result
                // path.
                isActionReplyClose = true;
                onBackPressed();
            }

            @Override
            public void onFailure(int statusCode, String statusMsg) {
                closeLoading();
                LogUtil.e("关闭投诉失败:" + statusCode + " " + statusMsg);
                showToastWarming("关闭投诉失败", statusCode, statusMsg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        LogUtil.i("isActionReplyClose:" + isActionReplyClose);
        // Without a successful reply or close, the activity just finishes. Otherwise
        // finishResultData passes REQUEST_CODE to the caller, and the caller can use it to refresh
        // its list.
        if (!isActionReplyClose) {
            ActManager.getInstance().finishActivity(this.getActivity());
        } else {
            finishResultData(this, REQUEST_CODE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs when the result code is 100 and changes no state.
        if (resultCode == 100) {
            LogUtil.i("刷新界面 onActivityResult");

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
    }

}
