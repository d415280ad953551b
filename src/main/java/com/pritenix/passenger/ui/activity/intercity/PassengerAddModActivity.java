/*
 * Screen for creating or editing a frequent passenger. The launch type decides whether the form is
 * prefilled from the saved user profile or from the passenger passed in, and whether the commit
 * button sends an add request or an update request. gotoActivity packs the type and the passenger
 * into the launch bundle, and initData and initView read them back. onViewClick turns the form
 * fields into a new PassengerInfoBean and hands it to addPassenger or updatePassenger. The card
 * type is kept only as the text of tv_cardType and is turned back into an index at commit. On a
 * 200 reply the screen finishes with a result under REQUEST_CODE.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.city.PassengerInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.DialogItemUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PassengerAddModActivity extends BaseTitleActivity {
    private static final String TAG = PassengerAddModActivity.class.getSimpleName();
    public static final String TAG_TYPE = "tag_type";
    /**
     * Key for the passenger to edit in the launch bundle; it is read back only when type is
     * TYPE_MODIFY.
     */
    private static final String TAG_BEAN = "order_bean";
    /**
     * Passenger being edited; in modify mode it supplies the id at commit, and each commit
     * replaces it with the bean just sent.
     */
    private PassengerInfoBean passengerInfoBean = null;
    private int type = TYPE_ADD;//操作类型
    /**
     * Used both to launch this screen and when finishing with a result, so a caller matches on
     * 100.
     */
    public final static int REQUEST_CODE = 100;//新增页面请求码
    public final static int TYPE_ADD = 0;//新增类型
    public final static int TYPE_MODIFY = 1;//修改类型

    private TitleBar titleBar = null;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    @BindView(R.id.et_cardNo)
    EditText et_cardNo;
    @BindView(R.id.btn_commit)
    TextView btn_commit;

    /**
     * Fixed-size list backed by PassengerInfoBean.TYPES, so a row position in the card type dialog
     * is also an index into TYPES.
     */
    private List<String> mDataSeriveTypes = Arrays.asList(PassengerInfoBean.TYPES);

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int type = msg.what;
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_passenger_add_modify;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // The bar is stored because initView sets its title again once the mode is known; initView
        // calls titleBar without a null check, so it needs this to have run with a non-null bar.
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_passenger_add));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    // The left button closes the screen through onBackPressed with this activity;
                    // title and right clicks only log.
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
        // A missing extra falls back to TYPE_ADD, so a launch without a type opens the add form;
        // any value other than 0 or 1 matches neither branch in initView or at commit.
        type = getIntent().getIntExtra(TAG_TYPE, TYPE_ADD);
        LogUtil.i("add or modify(1) type:" + type);
        if (type == TYPE_MODIFY) {
            passengerInfoBean = (PassengerInfoBean) getIntent().getExtras().getSerializable(TAG_BEAN);
            // A missing bean is tolerated here; only the log line is skipped.
            if (passengerInfoBean != null) {
                LogUtil.i("修改 bankCardInfoBean:" + passengerInfoBean.toJson());
            }
        }
    }

    /**
     * 打开新增/修改乘客页面
     *
     * @param activity
     * @param type              操作类型
     * @param passengerInfoBean 要修改的乘客
     */
    public static void gotoActivity(Activity activity, int type, PassengerInfoBean passengerInfoBean) {
        // For example, gotoActivity(this, TYPE_MODIFY, bean) starts this screen with type 1 and
        // that bean and waits for a result under 100; for TYPE_ADD the bean may be null.
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_TYPE, type);
        bundle.putSerializable(TAG_BEAN, passengerInfoBean);
        ActManager.startActivityForResult(activity, PassengerAddModActivity.class.getName(), bundle, REQUEST_CODE);
    }

    /**
     * 新增常用乘客
     * 修改常用乘客
     *
     * @param savedInstanceState
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        registerEventBus(this);
        if (type == TYPE_ADD) {
            titleBar.setTitle(R.string.title_passenger_add);
            btn_commit.setText(R.string.title_passenger_add);
            // Add mode copies name and phone from the saved user profile, so a new passenger
            // starts with the current user's details and empty card fields.
            UserBean userBean = SPManager.getInstance().getUserInfoBean();
            if (userBean != null) {
                et_name.setText(userBean.getName());
                et_phone.setText(userBean.getPhone());
            }
        } else if (type == TYPE_MODIFY) {
            titleBar.setTitle(R.string.title_passenger_modif);
            btn_commit.setText(R.string.title_passenger_modif);
            // The bean is read from the intent again here and overwrites the field that initData
            // set.
            passengerInfoBean = (PassengerInfoBean) getIntent().getExtras().getSerializable(TAG_BEAN);
            if (passengerInfoBean != null) {
                LogUtil.i("修改 passengerInfoBean:" + passengerInfoBean.toJson());
                et_name.setText(passengerInfoBean.getName());
                et_phone.setText(passengerInfoBean.getPhone());
                et_cardNo.setText(passengerInfoBean.getCardNo());
                // getType() is used directly as an index into TYPES, so a value outside 0 to
                // TYPES.length-1 throws ArrayIndexOutOfBoundsException.
                tv_cardType.setText(PassengerInfoBean.TYPES[passengerInfoBean.getType()]);
            }
        }
    }

    @OnClick({R.id.tv_cardType,
            R.id.btn_commit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cardType://证件类型

                LogUtil.i("tv_cardType");
                // Picking a row only changes the text shown in tv_cardType; commit maps that text
                // back to an index with getTypeIndex.
                DialogItemUtils.getInstance().creatDialog(this.getContext(), "请选择证件类型", mDataSeriveTypes,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                if (mDataSeriveTypes != null) {
                                    String seriveType = mDataSeriveTypes.get(position);
                                    LogUtil.i("seriveType:" + seriveType + " typeIndex:" + PassengerInfoBean.getTypeIndex(seriveType));
                                    DialogItemUtils.getInstance().dismiss();
                                    tv_cardType.setText(seriveType);
                                }
                            }
                        },
                        new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean option, CustomDialog dialog) {
                                // The dialog is dismissed whatever the option flag is.
                                dialog.dismiss();
                            }
                        }, 0);
                break;

            case R.id.btn_commit://提交

                LogUtil.i("btn_commit type:" + type);
                if (type == TYPE_ADD) {
                    String name = et_name.getText().toString();
                    String phone = et_phone.getText().toString();
                    String cardNo = et_cardNo.getText().toString();
                    // The index comes from the label text, so the chosen type survives only as the
                    // string shown in tv_cardType.
                    int typeIndex = PassengerInfoBean.getTypeIndex(tv_cardType.getText().toString());

                    // Field text is passed on as entered, including empty strings.
                    passengerInfoBean = new PassengerInfoBean(name, phone, typeIndex, cardNo);
                    addPassenger(passengerInfoBean);//添加乘客

                } else if (type == TYPE_MODIFY) {
                    // The id comes from the bean loaded at start; if no bean was passed,
                    // passengerInfoBean is null and this throws NullPointerException.
                    long id = passengerInfoBean.getId();
                    String name = et_name.getText().toString();
                    String phone = et_phone.getText().toString();
                    String cardNo = et_cardNo.getText().toString();
                    int typeIndex = PassengerInfoBean.getTypeIndex(tv_cardType.getText().toString());

                    // This constructor takes the id first and the phone before the name, unlike
                    // the add constructor, which takes the name first.
                    passengerInfoBean = new PassengerInfoBean(id, phone, name, typeIndex, cardNo);
                    updatePassenger(passengerInfoBean);//修改乘客信息
                }
                break;
        }
    }


    /**
     * 添加乘客
     *
     * @param passengerInfoBean
     */
    private void addPassenger(PassengerInfoBean passengerInfoBean) {

        // The loading overlay stays until one of the callbacks closes it.
        showLoading("新增乘客...");
        ApiCityHttp.getInstance().addPassenger(TAG, passengerInfoBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("新增乘客 addPassenger :" + response.toJson());
                // Only code 200 closes the screen with a result; any other code in a successful
                // reply leaves the form open with no message.
                if (response.getCode() == 200) {//成功
                    ToastUtil.success("新增乘客成功");
                    finishResultData(PassengerAddModActivity.this, REQUEST_CODE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("新增乘客失败 " + statusCode + " " + error_msg);
                // On failure the form stays open with the entered values, and a warning is built
                // from the status code and the error text.
                showToastWarming("新增乘客失败", statusCode, error_msg);

            }
        });
    }

    /**
     * 修改乘客信息
     *
     * @param passengerInfoBean
     */
    private void updatePassenger(PassengerInfoBean passengerInfoBean) {

        showLoading("修改乘客信息...");
        // Same flow as addPassenger but through the update call; the bean carries the id of the
        // passenger being edited.
        ApiCityHttp.getInstance().updatePassenger(TAG, passengerInfoBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                closeLoading();
                LogUtil.i("修改乘客信息 updatePassenger :" + response.toJson());
                // As in addPassenger, only code 200 finishes with REQUEST_CODE.
                if (response.getCode() == 200) {//成功
                    ToastUtil.success("修改乘客信息成功");
                    finishResultData(PassengerAddModActivity.this, REQUEST_CODE);
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.i("修改乘客信息失败 " + statusCode + " " + error_msg);
                showToastWarming("修改乘客信息失败", statusCode, error_msg);

            }
        });
    }


    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged; no request is retried.
        LogUtil.i("NetType:" + type.toString());

    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initView.
        unRegisterEventBus(this);
    }

    /**
     * Subscriber on the main thread that ignores every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {

    }
}
