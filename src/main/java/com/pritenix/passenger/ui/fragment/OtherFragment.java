/*
 * Wires every row in ROW_IDS to one click handler that opens the matching screen. onClick first
 * handles the four rows open to anyone (settings, permissions, device status, about); any other
 * row checks Constants.IS_LOGIN_SUESS and, when not logged in, shows a two-button dialog whose
 * confirm opens LoginActivity, otherwise opens that row's screen through a second switch.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.pritenix.passenger.R;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.ui.activity.OrderListActivity;
import com.pritenix.passenger.ui.activity.OrderTypeListActivity;
import com.pritenix.passenger.ui.activity.UserInfoActivity;
import com.pritenix.passenger.ui.activity.personal.MyCouponsActivity;
import com.pritenix.passenger.ui.activity.setting.AboutActivity;
import com.pritenix.passenger.ui.activity.setting.AccountSafeActivity;
import com.pritenix.passenger.ui.activity.setting.AdviceListActivity;
import com.pritenix.passenger.ui.activity.setting.BlackListActivity;
import com.pritenix.passenger.ui.activity.setting.CheckDeviceStatusActivity;
import com.pritenix.passenger.ui.activity.setting.ComplaintListActivity;
import com.pritenix.passenger.ui.activity.setting.LostReportListActivity;
import com.pritenix.passenger.ui.activity.setting.NoticeMsgListActivity;
import com.pritenix.passenger.ui.activity.setting.PermissionManagerActivity;
import com.pritenix.passenger.ui.activity.setting.SettingsActivity;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.LogUtil;

/**
 * 其他: MainActivity's third tab, one row per screen. Rows of screens that show the user's own
 * data ask for a login first.
 */
public class OtherFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "OtherFragment";
    /**
     * Each id here must exist in fragment_other, since initView calls setOnClickListener on
     * findViewById's result without a null check. A row added here also needs a case in one of
     * onClick's switches; in neither, it would only show the login prompt or do nothing.
     */
    private static final int[] ROW_IDS = {R.id.tv_settings, R.id.tv_itinerary, R.id.tv_orderNotPay, R.id.tv_orderDone,
            R.id.tv_userInfo, R.id.tv_accountSafe, R.id.tv_myCoupons, R.id.tv_complaint, R.id.tv_lostReport,
            R.id.tv_advice, R.id.tv_blackList, R.id.tv_noticeMsg, R.id.tv_permission, R.id.tv_deviceStatus, R.id.tv_about};

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        for (int id : ROW_IDS) {
            getContentView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // getResourceEntryName turns the view id into its resource name for the log, e.g.
        // tv_settings.
        LogUtil.i(TAG, "onClick:" + getResources().getResourceEntryName(view.getId()) + " IS_LOGIN_SUESS:" + Constants.IS_LOGIN_SUESS);
        // These rows return before the login check and so work while logged out.
        switch (view.getId()) {
            case R.id.tv_settings:
                ActManager.startActivity(SettingsActivity.class);
                return;
            case R.id.tv_permission:
                ActManager.startActivity(PermissionManagerActivity.class);
                return;
            case R.id.tv_deviceStatus:
                ActManager.startActivity(CheckDeviceStatusActivity.class);
                return;
            case R.id.tv_about:
                ActManager.startActivity(AboutActivity.class);
                return;
            // Every other row falls through to the login check below.
            default:
                break;
        }
        // The flag is read on every click, so logging in or out takes effect without rebuilding
        // the fragment.
        if (!Constants.IS_LOGIN_SUESS) {
            DialogUtils.getInstance().creatDialog(getContext(), "温馨提示", "该功能只能在登录后使用,请先登录账号", new OnDialogCallBack() {
                @Override
                public void onCallBack(boolean isSure, CustomDialog dialog) {
                    // The dialog is dismissed on either button; only confirm goes on to
                    // LoginActivity, and the tapped row is not opened after login.
                    dialog.dismiss();
                    if (isSure) {
                        ActManager.startActivity(LoginActivity.class);
                    }
                }
            }, DialogUtils.BUTTOM_TYPE_BOTH);
            return;
        }
        // Reached only when logged in; the eleven rows here and the four above cover all fifteen
        // ids in ROW_IDS.
        switch (view.getId()) {
            case R.id.tv_itinerary:
                ActManager.startActivity(OrderTypeListActivity.class);
                break;
            case R.id.tv_orderNotPay:
                // The two order rows open the same list screen with a different filter constant.
                OrderListActivity.gotoActivity(OrderListActivity.TYPE_NOTPAY);
                break;
            case R.id.tv_orderDone:
                OrderListActivity.gotoActivity(OrderListActivity.TYPE_DONE);
                break;
            case R.id.tv_userInfo:
                ActManager.startActivity(UserInfoActivity.class);
                break;
            case R.id.tv_accountSafe:
                ActManager.startActivity(AccountSafeActivity.class);
                break;
            case R.id.tv_myCoupons:
                MyCouponsActivity.gotoActivity(MyCouponsActivity.posTypeOne);
                break;
            case R.id.tv_complaint:
                ActManager.startActivity(ComplaintListActivity.class);
                break;
            case R.id.tv_lostReport:
                ActManager.startActivity(LostReportListActivity.class);
                break;
            case R.id.tv_advice:
                ActManager.startActivity(AdviceListActivity.class);
                break;
            case R.id.tv_blackList:
                ActManager.startActivity(BlackListActivity.class);
                break;
            case R.id.tv_noticeMsg:
                ActManager.startActivity(NoticeMsgListActivity.class);
                break;
            default:
                break;
        }
    }
}
