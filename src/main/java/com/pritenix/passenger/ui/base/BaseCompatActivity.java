/*
 * Base for app screens that handles window flags, orientation by device kind, and network change
 * callbacks routed to abstract hooks. It applies a font scale that depends on care mode and, on
 * phones, makes the night-mode setting follow the system. It also styles the status and navigation
 * bars through ImmersionBar and offers a single loading dialog. Back navigation and result returns
 * go through ActManager, which tracks the top activity that onResume records. onStop closes the
 * dialog, and onDestroy cancels HTTP requests tagged with the class's simple name and removes the
 * network observer that onCreate registered.
 */
package com.pritenix.passenger.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gyf.immersionbar.ImmersionBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.http.OkHttpManager;
import com.pritenix.passenger.http.netstatus.NetChangeObserver;
import com.pritenix.passenger.http.netstatus.NetStateReceiver;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DensityUitls;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * This field and mActivity both point at this activity and mAppContext at the application; all
     * three are assigned in onCreate and are null before it runs.
     */
    private Context mContext;
    private Context mAppContext;
    /**
     * At most one loading dialog at a time, because opening a new one closes the old one first.
     */
    private CustomDialog mDialog = null;
    /**
     * Registered in onCreate and removed in onDestroy with the same reference.
     */
    protected NetChangeObserver mNetChangeObserver = null;
    private Activity mActivity;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Devices that are neither phones nor smart mirrors get a full-screen window; the others
        // only drop the title bar.
        if (!Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        mAppContext = MyApplication.getApplication();
        mActivity = this;
        setOrientaction();
        // Each callback runs the observer's own handling first, then forwards to the subclass
        // hooks.
        mNetChangeObserver = new NetChangeObserver() {
            @Override
            public void onNetConnected(NetUtils.NetType type) {
                super.onNetConnected(type);
                onNetworkConnected(type);
            }

            @Override
            public void onNetDisConnect() {
                super.onNetDisConnect();
                onNetworkDisConnected();
            }
        };
        NetStateReceiver.registerObserver(mNetChangeObserver);
    }

    //关怀模式下放大字体，否则固定字体缩放
    @Override
    public Resources getResources() {
        // Every resource lookup passes through here, so care mode sets the font scale to
        // Constants.FONT_SIZE_SCALE and otherwise pins it at 1, ignoring the system font size.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (SPManager.getInstance().getCareMode()){
            configuration.fontScale = Constants.FONT_SIZE_SCALE;
        }else{
            configuration.fontScale = 1f;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Phones only: the mock check runs except in app-market builds, and the UI mode follows
        // the system.
        if (Constants.IS_PHONE) {
            if (!Constants.IS_APP_MARKET) {
                AppUtil.checkRunMockHitLogout();
            }
            //只在手机上跟随系统UI模式
            setFollowSystemUiMode();
        }
        // The recorded top activity is what onBackPressed later finishes.
        ActManager.getInstance().setTopActivity(mActivity);
        if (mActivity != null) {
            LogUtil.i("topActName:" + mActivity.getClass().getSimpleName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentMode = newConfig.orientation;
    }

    /**
     * Does nothing when no night-mode setting is saved. When the setting follows the system, the
     * night bit of the application's uiMode decides the mode and the result is saved.
     * initNightMode is then applied in either case. For example, a uiMode whose night-mask bits
     * equal UI_MODE_NIGHT_YES stores night mode as true.
     */
    protected void setFollowSystemUiMode() {
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        if (nightModeBean != null) {
            int uiMode = getAppContext().getResources().getConfiguration().uiMode;
            LogUtil.i("深色模式状态 uiMode:" + uiMode + " " + nightModeBean.toJson());
            LogUtil.i("深色模式状态 nightMode:" + AppCompatDelegate.getDefaultNightMode());
            if (nightModeBean.isFollowSystem()) {
                if ((uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    LogUtil.i("深色模式状态2====:深色模式");
                    nightModeBean.setNightMode(true);
                } else {
                    LogUtil.i("深色模式状态2====:浅色模式");
                    nightModeBean.setNightMode(false);
                }
                SPManager.getInstance().setNightModeBean(nightModeBean);
            }
            AppUtil.initNightMode(false);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void initSystemBarUIDevice() {
        ThreadPoolManager.getInstance().postUI(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("isPhone:" + Constants.IS_PHONE + " isSmartMirrors:" + Constants.IS_SMART_MIRRORS);
                // Phones get transparent ImmersionBar bars; other devices have their system bars
                // hidden through DensityUitls.
                if (Constants.IS_PHONE) {
                    initStatusBar(true);
                } else {
                    DensityUitls.goneSystemBarUi(getActivity());
                }
            }
        });
    }

    /**
     * 初始化状态栏
     */
    public void initStatusBar(boolean lightStatusBar) {
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        // Icons are dark exactly when night mode is not shown. Both bars are transparent, and
        // fitsSystemWindows keeps content clear of them.
        boolean isDarkFont = !nightModeBean.isShowNightMode();
        LogUtil.i("isDarkFont:" + isDarkFont + " isShowNightMode:" + nightModeBean.isShowNightMode());
        ImmersionBar.with(this).transparentStatusBar()
                .statusBarColor(R.color.transparent).statusBarDarkFont(isDarkFont)
                .navigationBarDarkIcon(isDarkFont)
                .navigationBarColor(R.color.transparent)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Colours both bars with the given colour and always uses light icons.
     */
    public void initstatusBarColor(int color) {
        ImmersionBar.with(getActivity()).transparentStatusBar()
                .statusBarColor(color).statusBarDarkFont(false)
                .navigationBarColor(color)
                .navigationBarDarkIcon(false)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 设置状态栏显示样式
     *
     * @param lightStatusBar true 浅色状态栏(深色图标)
     */
    public static void setStatusBar(Activity mActivity, boolean lightStatusBar) {
        // Works on the given activity's decor view: true asks for dark status icons on a light
        // bar, false for the default light icons with a stable layout; both lay content out under
        // the status bar.
        View decorView = mActivity.getWindow().getDecorView();
        if (lightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void setOrientaction() {
        LogUtil.i("是否是横屏 isLandscape:" + DensityUitls.isLandscape(getContext()));
        // Non-phone devices are locked to landscape and phones to portrait.
        if (!Constants.IS_PHONE) {//table、机顶盒-横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (Constants.IS_PHONE) {//手机-竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * BaseActivity calls this first, then initData, then initView.
     */
    public abstract int setLayoutId();

    /**
     * 初始化界面
     */
    protected abstract void initView(final Bundle savedInstanceState);

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 有网络的时候执行
     *
     * @param type
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    /**
     * 没有网络的时候执行
     */
    protected abstract void onNetworkDisConnected();

    public boolean isNetworkAvailable() {
        return NetStateReceiver.isNetworkAvailable();
    }

    public void registerEventBus(Activity activity) {
        // EventBus throws if a subscriber registers twice, so registration is skipped when the
        // activity is already registered; unregistering is guarded the same way.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
    }

    public void unRegisterEventBus(Activity activity) {
        if (EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /*---------------------显示loading------------------*/

    private void initLoadingDialog(final String text) {
        // Closing first keeps mDialog pointing at the only live dialog. Index 1 of the dialog's
        // views is read as the hint text, the second id in the array.
        closeLoading();
        mDialog = new CustomDialog(getContext(), R.style.CustomHintDialogStyle, R.layout.dialog_loading,
                new int[]{R.id.pb_bar, R.id.tv_hint}, true, true, 0.35f, .35f, Gravity.CENTER);
        mDialog.show();
        TextView tvHint = (TextView) mDialog.getViews().get(1);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setText(text);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String text) {
        // Any exception while building or showing the dialog is printed and swallowed, so callers
        // never see a failure.
        try {
            initLoadingDialog(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeLoading() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                // Clearing the reference makes later calls no-ops until a new dialog opens.
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToastWarming(String msg, int code, String errMsg) {
        // Codes 400 and 500 leave the code out of the text; others include it, so code 404 gives
        // "msg 404 errMsg".
        if (code == 400 || code == 500) {
            ToastUtil.warning(msg + " " + errMsg);
        } else {
            ToastUtil.warning(msg + " " + code + " " + errMsg);
        }
    }

    public void finishResultData(Activity activity, int resultCode) {
        // Returns no data intent, then finishes through ActManager so its tracking stays in step.
        activity.setResult(resultCode, null);
        ActManager.getInstance().finishActivity(activity);
    }

    /*---------------------请求数据返回的处理方式------------------*/

    public void finishResultData(Activity activity, String key, int resultCode, Object object) {
        Intent intent = new Intent();
        // The object must be Serializable, or this cast throws ClassCastException.
        intent.putExtra(key, (Serializable) object);
        activity.setResult(resultCode, intent);
        ActManager.getInstance().finishActivity(activity);
    }

    public void onBackPressed(Activity activity) {
        // Runs the full back handling, which may already finish the top activity, then also
        // finishes the given activity.
        onBackPressed();
        ActManager.getInstance().finishActivity(activity);
    }

    /*---------------------客户端返回处理------------------*/

    @Override
    public void onBackPressed() {
        // Does not call the framework back handling. The top activity from ActManager is finished,
        // except MainActivity, which returns early and keeps its own double-press exit.
        // Afterwards, whatever ActManager reports as top is also finished unless it is already
        // finishing.
        closeLoading();
        Activity currentActivity = ActManager.getInstance().getTopActivity();
        if (currentActivity == null || currentActivity.isFinishing()) {
            LogUtil.w("currentActivity == null && isFinishing");
        } else {
            String actName = currentActivity.getClass().getSimpleName();
            LogUtil.i("cur Act:" + actName);
            if (actName.equals(MainActivity.class.getSimpleName())) {//主界面双击返回键退出
                ActManager.getInstance().printAllActivity();
                LogUtil.i("主界面不退出，自有双返回退出 Act:" + actName);
                return;
            }
            ActManager.getInstance().finishActivity(currentActivity);
        }
        currentActivity = ActManager.getInstance().getTopActivity();
        if (currentActivity != null) {
            LogUtil.i("topActName:" + currentActivity.getClass().getSimpleName() + " isFinishing:" + currentActivity.isFinishing());
            if (!currentActivity.isFinishing()) {
                currentActivity.finish();
            }
        }
    }

    public void onBackPressedFragments(Activity activity) {
        // The cast requires a FragmentActivity. An empty back stack finishes the activity;
        // otherwise one entry is popped at once, and a failure while popping finishes the activity
        // instead.
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        if (fragmentManager != null) {
            int count = fragmentManager.getBackStackEntryCount();
            for (int i = 0; i < count; i++) {
                LogUtil.i("fragment:" + fragmentManager.getBackStackEntryAt(i).getName());
            }
            if (count <= 0) {
                ActManager.getInstance().finishActivity(activity);
            } else {
                try {
                    fragmentManager.popBackStackImmediate();
                    fragmentManager.executePendingTransactions();
                } catch (Exception e) {
                    e.printStackTrace();
                    ActManager.getInstance().finishActivity(activity);
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The dialog is closed when the screen stops, so it never outlives the visible window, and
        // the log is written to storage.
        closeLoading();
        LogUtil.startWirteLogSdcard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending HTTP requests tagged with this class's simple name and removes the
        // observer registered in onCreate.
        OkHttpManager.getInstance().cancel(getClass().getSimpleName());
        NetStateReceiver.removeRegisterObserver(mNetChangeObserver);
    }
}
