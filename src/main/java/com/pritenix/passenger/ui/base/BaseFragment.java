/*
 * Base fragment that inflates a subclass layout, binds its views and then hands control to
 * subclass hooks. It also offers shared helpers for system-bar styling, EventBus registration, a
 * single loading dialog, error toasts and back navigation. onCreateView runs in a fixed order:
 * inflate the id from setLayoutId, bind ButterKnife, capture the activity as the context, then
 * call init, initData and initView. The loading dialog is the only state the helpers share:
 * showLoading replaces it, and closeLoading dismisses and clears it. closeLoading also runs from
 * onStop, onDestroyView and onBackPressed.
 */
package com.pritenix.passenger.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DensityUitls;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 基类，主要完成一些初始化工作
 *
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Holds the hosting activity captured in onCreateView; getContext returns this field, so it is
     * null until onCreateView has run.
     */
    private Context mContext;

    private View mContentView;

    private CustomDialog mDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        mContentView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, mContentView);

        // Set before the hooks run, so init, initData and initView can already call getContext.
        mContext = getActivity();
        init();
        initData();
        // initView is called last, after initData, and receives the saved state unchanged.
        initView(savedInstanceState);
        return mContentView;
    }

    public View getContentView() {
        return mContentView;
    }

    protected abstract int setLayoutId();

    protected void init() {
    }

    protected abstract void initData();

    protected abstract void initView(Bundle savedInstanceState);

    /**
     * Because the field is never cleared, this keeps returning the activity captured in
     * onCreateView even after the fragment detaches.
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * 初始化系统栏对设备的适应
     */
    public void initSystemBarUIDevice() {
        // Phones get a transparent status bar through initStatusBar; any other device has its
        // system bars hidden.
        if (Constants.IS_PHONE) {
            initStatusBar(true);
        } else {
            DensityUitls.goneSystemBarUi(getActivity());
        }
    }

    /**
     * 设置透明状态栏
     */
    public void initStatusBar(boolean isDartFont) {
        boolean showNightMode = SPManager.getInstance().getNightModeBean().isShowNightMode();
        // The argument is overwritten: icons are dark exactly when night mode is off, whatever the
        // caller passes.
        isDartFont = !showNightMode;
        // getActivity is used without a check here, so call this only while the fragment is
        // attached.
        ImmersionBar.with(getActivity())
                .transparentStatusBar()
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(isDartFont)
                .navigationBarDarkIcon(isDartFont)
                .navigationBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * 设置状态栏颜色
     */
    public void initstatusBarColor(boolean isDartFont) {
        // Does nothing when the fragment is not attached.
        if (getActivity() != null) {
            boolean showNightMode = SPManager.getInstance().getNightModeBean().isShowNightMode();
            isDartFont = !showNightMode;
            ImmersionBar.with(getActivity())
                    .transparentStatusBar()
                    .statusBarColor(R.color.blue)
                    .statusBarDarkFont(isDartFont)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(isDartFont)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    // 设置状态栏黑色字体图标
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // setSystemUiVisibility replaces every flag at once; true asks for dark status-bar icons
        // with layout under the status bar, while false drops the light flag and adds a stable
        // layout instead.
        View decor = activity.getWindow().getDecorView();
        if (dark) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public void registerEventBus(Fragment fragment) {
        // Checking first makes repeated calls harmless, since EventBus throws when an already
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().register(fragment);
        }
    }

    public void unregisterEventBus(Fragment fragment) {
        if (EventBus.getDefault().isRegistered(fragment)) {
            EventBus.getDefault().unregister(fragment);
        }
    }

    /**
     * 加载框
     */
    private void initLoadingDialog(String msg) {
        // Closing first means at most one loading dialog is held; a second showLoading replaces
        // the first instead of stacking on it.
        closeLoading();
        mDialog = new CustomDialog(getContext(), R.style.CustomHintDialogStyle, R.layout.dialog_loading,
                new int[]{R.id.pb_bar, R.id.tv_hint}, true, true, 0.35f, 0.35f, Gravity.CENTER);
        mDialog.show();
        // The message goes into entry 1 of the dialog's view list, read back right after show().
        TextView tvHint = (TextView) mDialog.getViews().get(1);
        tvHint.setGravity(Gravity.CENTER);
        tvHint.setText(msg);
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String msg) {
        // Any exception while building or showing the dialog is printed and swallowed, so callers
        // get no failure signal.
        try {
            initLoadingDialog(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeLoading() {
        try {
            if (mDialog != null) {
                mDialog.dismiss();
                // Clearing the field makes later calls do nothing until the next showLoading.
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 错误提示
     *
     * @param net    网络描述
     * @param code   错误码
     * @param errMsg 错误信息
     */
    public void showToastWarming(String net, int code, String errMsg) {
        // Codes 400 and 500 leave the number out: net "Order", code 500 and errMsg "busy" give
        // "Order busy", while code 404 gives "Order 404 busy".
        if (code == 400 || code == 500) {
            ToastUtil.warning(net + " " + errMsg);
        } else {
            ToastUtil.warning(net + " " + code + " " + errMsg);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop and again on view destruction means no loading dialog outlives the
        // visible fragment.
        closeLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        closeLoading();
    }

    /**
     * 处理返回键
     */
    public void onBackPressed() {
        // The dialog is closed before any navigation, whether or not the activity is still alive.
        closeLoading();
        if (getActivity() != null && !getActivity().isFinishing()) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            if (fragmentManager != null) {
                int backCount = fragmentManager.getBackStackEntryCount();
                LogUtil.i("left count:" + backCount);
                // With no back-stack entries left, the whole activity is finished through
                // ActManager; for example, count 0 finishes it, while count 2 pops one entry and
                // leaves 1.
                if (backCount <= 0) {
                    ActManager.getInstance().finishActivity(getActivity());
                } else {
                    fragmentManager.popBackStack();
                    try {
                        // Runs the pop immediately rather than on a later main-loop pass; a
                        // failure here is printed and ignored.
                        fragmentManager.executePendingTransactions();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

}
