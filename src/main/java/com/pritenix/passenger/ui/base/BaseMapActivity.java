/*
 * Base activity for AMap turn-by-turn navigation screens. It obtains the shared AMapNavi,
 * registers itself as navigation and parallel-road listener, and gives default handling for every
 * navigation and navigation-view callback. onCreate adds the listeners, enables built-in voice and
 * an always-bright screen, and seeds sList and eList with the default start and end points. A
 * subclass must assign mAMapNaviView during creation, because onResume, onPause and onDestroy
 * forward to it without a null check. Most callbacks only log; navigation-init failure,
 * route-calculation failure and parallel-road changes also show toasts. onDestroy stops navigation
 * and removes this activity's listeners.
 */
package com.pritenix.passenger.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.NightModeBean;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DensityUitls;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The view-listener callbacks arrive only if a subclass sets this activity as its navigation
 * view's listener; nothing here does so.
 */
public class BaseMapActivity extends Activity implements AMapNaviListener, AMapNaviViewListener, ParallelRoadListener {
    /**
     * Both this and mActivity are set to this in onCreate; getContext and getActivity return them,
     * and they are null before onCreate runs.
     */
    private Context mContext;
    private Activity mActivity;
    protected AMapNavi mAMapNavi;
    /**
     * Nothing in this class assigns the view, yet the lifecycle methods call it directly, so a
     * subclass has to set it before onResume.
     */
    protected AMapNaviView mAMapNaviView;
    //起点终点坐标
    protected NaviLatLng latlngStart = new NaviLatLng(39.825934, 116.342972);
    /**
     * Default end point, added as the only entry of eList in onCreate; reassigning this field
     * later does not change the object already held in the list.
     */
    protected NaviLatLng latlngEnd = new NaviLatLng(40.084894, 116.603039);

    //起点终点信息
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    /**
     * sList and eList are final, so subclasses change their contents but never replace them; each
     * holds one point after a successful onCreate.
     */
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Starts empty; nothing in this class adds to it.
     */
    protected List<NaviLatLng> mWayPointList = new ArrayList<NaviLatLng>();

    /* -------------------------------生命周期------------------------------- */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display on while this window is visible, alongside the navigator's own
        // screen-bright setting below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mContext = this;
        mActivity = this;
        // If AMapException is thrown, the rest of the block is skipped: mAMapNavi may stay null
        // and sList and eList stay empty.
        try {
            //初始化导航服务
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            //设置监听器
            mAMapNavi.addAMapNaviListener(this);
            //并行路线监听器
            mAMapNavi.addParallelRoadListener(this);
            //设置语音模块播报参数
            mAMapNavi.setUseInnerVoice(true, true);
            mAMapNavi.getNaviSetting().setScreenAlwaysBright(true);
            sList.add(latlngStart);
            eList.add(latlngEnd);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mAMapNaviView.onResume()，实现地图生命周期管理
        mAMapNaviView.onResume();
        // Runs whenever either flag is false; only a device where IS_PHONE and IS_SMART_MIRRORS
        // are both true keeps its system bars here.
        if (!Constants.IS_PHONE || !Constants.IS_SMART_MIRRORS) {
            DensityUitls.goneSystemBarUi(getActivity());
        }
        //保存当前最新的Activity
        ActManager.getInstance().setTopActivity(mActivity);
        // The top activity is recorded on every resume, so coming back from another screen sets it
        // to this one again.
        if (mActivity != null) {
            LogUtil.i("topActName:" + mActivity.getClass().getSimpleName());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mAMapNaviView.onPause()，实现地图生命周期管理
        mAMapNaviView.onPause();
    }

    public Context getContext() {
        return mContext;
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * 初始化系统栏对设备的适应
     */
    public void initSystemBarUIDevice() {
        // The phone and non-phone choice is handed to ThreadPoolManager.postUI rather than run
        // directly.
        ThreadPoolManager.getInstance().postUI(new Runnable() {
            @Override
            public void run() {
                LogUtil.i("isPhone:" + Constants.IS_PHONE);
                if (Constants.IS_PHONE) {
                    initStatusBar(true);
                } else {
                    DensityUitls.goneSystemBarUi(getActivity());
                }
            }
        });
    }

    /**
     * 设置透明状态栏
     */
    public void initStatusBar(boolean isDartFont) {
        NightModeBean nightModeBean = SPManager.getInstance().getNightModeBean();
        // The argument is overwritten from the stored night-mode setting: night mode gives light
        // icons on a black_text status bar, and day mode gives dark icons on gray_f1.
        isDartFont = !nightModeBean.isShowNightMode();
        LogUtil.i("isDarkFont:" + isDartFont +" isShowNightMode:"+nightModeBean.isShowNightMode());
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(nightModeBean.isShowNightMode() ? R.color.black_text : R.color.gray_f1)
                .statusBarDarkFont(isDartFont)
                .navigationBarDarkIcon(isDartFont)
                .navigationBarColor(R.color.transparent)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mAMapNaviView.onDestroy()
        mAMapNaviView.onDestroy();
        // The guard covers a failed init in onCreate. The shared instance from getInstance is kept
        // for other screens; only this screen's listeners are removed.
        if (null != mAMapNavi) {
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.removeParallelRoadListener(this);
        }
    }


    /* -------------------------------中间接口实现------------------------------- */
    /* -------------------------------基本导航信息监听含路线规划------------------------------- */

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo info) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] infos) {

    }

    /**
     * 导航初始化失败回调
     */
    @Override
    public void onInitNaviFailure() {
        // Failure is shown as a toast, while success in onInitNaviSuccess only logs.
        ToastUtil.warning("Amap init navi Failed");
    }

    /**
     * 导航初始化成功回调
     */
    @Override
    public void onInitNaviSuccess() {
        LogUtil.i("onInitNaviSuccess 初始化成功");
    }

    /**
     * The type argument is neither checked nor logged.
     */
    @Override
    public void onStartNavi(int type) {
        LogUtil.i("onStartNavi 开始导航回调");
    }

    /**
     * This int overload is empty; the parallel-road handling is in the AMapNaviParallelRoadStatus
     * overload at the end.
     */
    @Override
    public void notifyParallelRoad(int i) {

    }


    @Override
    public void onTrafficStatusUpdate() {
        LogUtil.i("onTrafficStatusUpdate 交通状态更新");
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Fires on each position update and only logs the coordinate text.
        LogUtil.i("onLocationChange 当前位置回调：" + location.getCoord().toString());
    }

    /**
     * The two-argument text overload is empty; only the text-only overload below logs.
     */
    @Override
    public void onGetNavigationText(int type, String text) {

    }

    /**
     * 播报文字回调
     */
    @Override
    public void onGetNavigationText(String text) {
        LogUtil.i("onGetNavigationText 播报文字回调 text:" + text);
    }

    @Override
    public void onEndEmulatorNavi() {
        LogUtil.i("onEndEmulatorNavi 结束模拟导航");
    }

    /**
     * 到达目的地回调函数
     */
    @Override
    public void onArriveDestination() {
        LogUtil.i("到达目的地");
    }

    /**
     * The int-code failure overload only logs; the AMapCalcRouteResult overload further down also
     * shows a toast.
     */
    @Override
    public void onCalculateRouteFailure(int errorInfo) {
        //errorInfo：错误码
        LogUtil.i("计算路线失败 errorInfo:" + errorInfo);
    }

    @Override
    public void onReCalculateRouteForYaw() {
        //偏航后重新计算路线回调
        LogUtil.i("偏航后重新计算路线回调");
    }

    @Override
    public void onReCalculateRouteForTrafficJam() {
        //拥堵后重新计算路线回调
        LogUtil.i("拥堵后重新计算路线回调");
    }

    @Override
    public void onArrivedWayPoint(int i) {
        LogUtil.i("到达途径点");
    }

    @Override
    public void onGpsOpenStatus(boolean enabled) {
        LogUtil.i("GPS开关状态回调enabled:" + enabled);
    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] infos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] infos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo info, AMapNaviCameraInfo info1, int i) {

    }

    @Override
    public void showCross(AMapNaviCross cross) {
        // Logs only the width of the cross image.
        LogUtil.i("显示放大图回调:" + cross.getWidth());
    }

    @Override
    public void hideCross() {
        LogUtil.i("隐藏放大图回调");
    }

    @Override
    public void showModeCross(AMapModelCross cross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] infos, byte[] bytes, byte[] bytes1) {
        LogUtil.i("显示车道信息");
    }

    @Override
    public void showLaneInfo(AMapLaneInfo info) {

    }

    @Override
    public void hideLaneInfo() {
        LogUtil.i("隐藏车道信息");
    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat stat) {

    }

    /**
     * 底部导航设置点击回调
     */
    @Override
    public void onNaviSetting() {
        LogUtil.i("底部导航设置点击回调");
    }

    /**
     * 导航车头模式回调
     */
    @Override
    public void onNaviMapMode(int naviMode) {
        LogUtil.i("导航车头模式naviMode:" + naviMode);
    }

    /**
     * 退出导航界面时候回调
     */
    @Override
    public void onNaviCancel() {
        LogUtil.i("onNaviCancel base :退出导航");
    }

    @Override
    public boolean onNaviBackClick() {
        LogUtil.i("onNaviBackClick false");
        //返回true表示点击返回键不会默认退出导航页面
        return false;
    }

    @Override
    public void onNaviTurnClick() {
        LogUtil.i("转弯view的点击回调");
    }

    @Override
    public void onNextRoadClick() {
        LogUtil.i("下一个道路View点击回调");
    }

    @Override
    public void onScanViewButtonClick() {
        LogUtil.i("全览按钮点击回调");
    }


    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {

    }

    @Override
    public void onPlayRing(int i) {
        LogUtil.i("onPlayRing i:" + i);
    }

    @Override
    public void onNaviViewLoaded() {
        LogUtil.i("导航页面加载成功");
    }

    @Override
    public void onMapTypeChanged(int i) {
        //当i=3时，表示夜间模式；当i=4时，表示白天模式
        LogUtil.i("onMapTypeChanged 3-夜间模式 4-白天模式 i:" + i);
    }

    @Override
    public void onNaviViewShowMode(int i) {
        LogUtil.i("onNaviViewShowMode i:" + i);
    }

    /**
     * 多路径算路成功回调
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Logs only how many route ids the array holds.
        LogUtil.i("多路径算路成功回调 length:" + ints.length);
    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
        LogUtil.i("onCalculateRouteSuccess:" + result.toString());
    }

    /**
     * Logs the error code and description under the tag "dm", then shows a long toast built from
     * getErrorDetail and getErrorDescription; the toast shows the detail rather than the code.
     */
    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult result) {
        //errorCode:错误码
        //ErrorDescription:错误描述
        Log.e("dm", "--------------------------------------------");
        Log.i("dm", "路线计算失败：错误码=" + result.getErrorCode() + ",Error Message= " + result.getErrorDescription());
        Log.i("dm", "错误码详细链接见：http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/");
        Log.e("dm", "--------------------------------------------");

        Toast.makeText(this, "errorInfo：" + result.getErrorDetail() + ", Message：" + result.getErrorDescription(), Toast.LENGTH_LONG).show();
    }

    /**
     * Logs only the road name from the route notification.
     */
    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData data) {
        LogUtil.i("onNaviRouteNotify:" + data.getRoadName());
    }

    /**
     * GPS信号弱
     */
    @Override
    public void onGpsSignalWeak(boolean b) {
        // The weak-signal flag is passed straight into the log text.
        LogUtil.i("onGpsSignalWeak GPS信息信号弱:" + b + "");
    }

    /* -------------------------------并行路线辅助诱导------------------------------- */

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus status) {
        // Each flag is checked separately, so one status can raise two toasts, one for the
        // elevated-road position and one for main or side road; values other than 1 or 2 produce
        // nothing for that flag.
        if (status.getmElevatedRoadStatusFlag() == 1) {
            LogUtil.d("当前在高架上");
            ToastUtil.warning("当前在高架上");
        } else if (status.getmElevatedRoadStatusFlag() == 2) {
            LogUtil.d("当前在高架下");
            ToastUtil.warning("当前在高架下");
        }

        if (status.getmParallelRoadStatusFlag() == 1) {
            LogUtil.d("当前在主路");
            ToastUtil.warning("当前在主路");
        } else if (status.getmParallelRoadStatusFlag() == 2) {
            LogUtil.d("当前在辅路");
            ToastUtil.warning("当前在辅路");
        }
    }
}
