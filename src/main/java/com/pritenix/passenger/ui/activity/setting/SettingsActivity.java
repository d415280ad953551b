/*
 * Settings screen that turns taps on its rows into navigation to other screens. The view binding
 * class calls onViewClick for all seven rows, and onViewClick picks the target screen by view id.
 * Constants.IS_PHONE chooses between two paths for the driver-settings and system-settings rows.
 * The title bar's left button backs out of the screen, and its other two buttons only log.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.RegisterActivity;
import com.pritenix.passenger.ui.activity.UserInfoModifyActivity;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

public class SettingsActivity extends BaseTitleActivity {

	/**
	 * Only these two rows are injected as fields; the other five rows get click handling but no
	 * field.
	 */
	@BindView(R.id.rl_modfiyPwd)
	RelativeLayout rl_modfiyPwd;
	@BindView(R.id.rl_driverSettings)
	RelativeLayout rl_driverSettings;


	@Override
	public int setLayoutId() {
		return R.layout.activity_settings;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
	}

	@Override
	protected void setTitelBar(TitleBar titleBar) {
		if (titleBar != null) {
			titleBar.setTitle(getString(R.string.title_personal_set));
			// Only the left button does anything beyond logging: it leaves the screen through
			// onBackPressed(getActivity()).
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
	}

	/**
	 * One handler serves all seven row ids listed here. An id missing from this list never reaches
	 * the switch, because the binding class attaches listeners only to these rows.
	 */
	@OnClick({R.id.rl_driverSettings,R.id.rl_modfiyUserInfo,R.id.rl_modfiyPwd,R.id.rl_nightMode,R.id.rl_mapSwitch,R.id.rl_care,R.id.rl_sysSet})
	public void onViewClick(View view){
		switch (view.getId()){
			case R.id.rl_modfiyUserInfo:
				ActManager.startActivity(UserInfoModifyActivity.class);
				break;
			case R.id.rl_modfiyPwd:
				ActManager.startActivity(ModifyPwdActivity.class);
				break;
			case R.id.rl_nightMode:
				ActManager.startActivity(NightModeActivity.class);
				break;
			case R.id.rl_mapSwitch:
				ActManager.startActivity(MapTypeSettingsActivity.class);
				break;
			case R.id.rl_care:
				LogUtil.i("关怀模式");
				ActManager.startActivity(CareModeSettingsActivity.class);
				break;
			case R.id.rl_sysSet:
				toSettingAct();
				break;
			case R.id.rl_driverSettings:
				// On a phone this row opens the same screen as rl_modfiyUserInfo; otherwise it
				// opens the registration flow with the arguments 1 and an empty string.
				if (Constants.IS_PHONE){
					ActManager.startActivity(UserInfoModifyActivity.class);
				}else{
					RegisterActivity.gotoActivity(1,"");
				}
				break;
		}
	}

	@Override
	protected void onNetworkConnected(NetUtils.NetType type) {
		LogUtil.i("NetType:"+type.toString());
	}

	@Override
	protected void onNetworkDisConnected() {
		LogUtil.i("onNetworkDisConnected");
	}


	 /**
	  * On a phone this opens the device settings through AppUtil.openSetting; otherwise it
	  * launches the package com.car.carsetting. Any exception from either call is caught and
	  * printed, so the failure does not leave this method.
	  */
	 private void toSettingAct(){
		 try{
		 LogUtil.i("系统设置");
		 	if (Constants.IS_PHONE){
		 		AppUtil.openSetting();
			}else{
				AppUtil.launchApp("com.car.carsetting");
			}
		 }catch (Exception e){
		 	e.printStackTrace();
		 }
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
