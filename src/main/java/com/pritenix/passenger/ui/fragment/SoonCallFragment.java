/*
 * Shows the instant-call screen, which has a pulsing background and car image, the pickup address
 * and a banner for an unpaid instant order, and places a one-tap automatic ride request. The
 * pickup comes from HomeFragment.tipStartBean when the page becomes visible, and from address
 * EventBus events after that; callCar then reads it from tipStartBean. A tap on call first checks
 * login and then reuses HomeFragment.orderBeanCallWating while it is under two minutes old.
 * Otherwise callCar screens the shared HomeFragment.runOrderBeanList for a live instant order or a
 * near or running booking before createOrder posts the request. On success the new order is saved
 * to the database and written into both HomeFragment statics, and the waiting screen opens.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBOrderBeanManager;
import com.pritenix.passenger.entity.CallCarBean;
import com.pritenix.passenger.entity.CodeBean;
import com.pritenix.passenger.entity.DriverGrabOrderBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.activity.AddressChooseActivity;
import com.pritenix.passenger.ui.activity.CallCarWaitingActivity;
import com.pritenix.passenger.ui.activity.DriverSelectActivity;
import com.pritenix.passenger.ui.activity.LoginActivity;
import com.pritenix.passenger.ui.activity.OrderRunInfoActivity;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.ui.view.AppDialogWindow;
import com.pritenix.passenger.ui.view.CountDownTextView;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.RippleBackground;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 即时单所在
 */
public class SoonCallFragment extends BaseFragment {

    /**
     * Also passed to ApiHttp.createOrder as the request tag.
     */
    private final static String TAG = "SoonCallFragment";

    @BindView(R.id.iv_imgBg)
    ImageView iv_imgBg;
    @BindView(R.id.iv_carImg)
    ImageView iv_carImg;
    @BindView(R.id.tv_addsStart)
    TextView tv_addsStart;
    @BindView(R.id.tv_addsEnd)
    TextView tv_addsEnd;
    @BindView(R.id.rippleView)
    RippleBackground rippleView;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.cl_noPayedHint)
    ConstraintLayout cl_noPayedHint;
    @BindView(R.id.tv_surePay)
    TextView tv_surePay;


    /**
     * Only read in onDestroyView, where it is cancelled and cleared.
     */
    private AppDialogWindow dialogWindow = null;
    /**
     * Read once in initData and used only by callCar for the appId; when null, the request carries
     * no appId.
     */
    private UserBean userBean = null;
    /**
     * Pickup point, set on becoming visible or by address events; when null, callCar sends no area
     * code, start position or start name.
     */
    private Tip tipStartBean = null;


    public boolean isVisibleToUser = false;//该fragment是否在主页是可见的
    public int isVisibleCount = 0;//是否可见 大于0可见 0 不可见

    public static final int MSG_INSIDE_SCHEDUE = 10;
    public static final int MSG_CHEDUL_CANCEL = 11;

    //消息不做处理
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Returning false leaves messages unhandled; the handler serves only to post the
            // delayed status-bar Runnable in setUserVisibleHint.
            return false;
        }
    });

    @Override
    protected int setLayoutId() {
        return R.layout.fragmen_soon_call;
    }

    /**
     * The user info is taken once when data is set up, not refreshed before each call request.
     */
    @Override
    protected void initData() {
        //获取用户信息
        userBean = SPManager.getInstance().getUserInfoBean();

    }

    /**
     * EventBus registration here is undone in onDestroyView, so the two calls must stay paired or
     * address events reach a dead view.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        //注册eventbus
        registerEventBus(this);

        //水波纹
        startBreatheAnimation();

        // The banner starts hidden until checkNoPayed decides from the running order list.
        cl_noPayedHint.setVisibility(View.GONE);

    }


    /**
     * 开始水波纹动画
     */
    private void startBreatheAnimation() {

        // Passing true makes both children use the set's interpolator, which is set to linear
        // further down.
        AnimationSet animationSet = new AnimationSet(true);
        /*
         * ScaleAnimation 参数含义
         * public ScaleAnimation(float fromX, float toX, float fromY, float toY, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue)
         * {@code float fromX}  表示 缩放的开始x缩放比，比如为1时就是原始的大小。不变的话，就是1f
         * {@code float toX}  表示 缩放的结束x缩放比。 不变的话，就是1f
         * {@code int pivotXType}  pivotXType 表示为绝对大小还是相对大小，一般为Animation.RELATIVE_TO_SELF：相对于自身大小
         * {@code float pivotXValue}  pivotXValue 表示在x方向上的缩放 轴点位置，大小为0.5f
         */
        //1.0,1.4,1.0,1.4表示x,y方向的缩放率
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.4f, 1.0f, 1.4f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画执行的时间，单位毫秒
        scaleAnimation.setDuration(1000);
        //无限循环
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        //添加到AnimationSet里面
        animationSet.addAnimation(scaleAnimation);


        //创建Alpha透明度动画
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        // Scale and fade share the 1000 ms duration and infinite repeat, so each second the
        // background grows to 1.4 times about its centre while fading to transparent, then
        // restarts.
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new LinearInterpolator());
        //开始View的动画
        iv_imgBg.startAnimation(animationSet);


        // The car pulses by 5%: REVERSE makes it grow for 1000 ms and shrink for 1000 ms, a 2000
        // ms cycle with ease-in and ease-out at each end.
        ScaleAnimation mAnimation_2 = new ScaleAnimation(1f, 1.05f, 1f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation_2.setDuration(1000);//设置动画的过渡时间
        mAnimation_2.setInterpolator(new AccelerateDecelerateInterpolator());//在动画开始与结束的地方速率改变比较慢，在中间的时候加速
        mAnimation_2.setRepeatMode(Animation.REVERSE);
        mAnimation_2.setRepeatCount(Animation.INFINITE);
        iv_carImg.startAnimation(mAnimation_2);


    }


    /**
     * Only the visible case acts: a pickup already set in this fragment is kept, and
     * HomeFragment's is used only as a fallback when none is set here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.i("isVisibleToUser:" + isVisibleToUser);

        if (isVisibleToUser) {
            if (tipStartBean == null) {
                tipStartBean = HomeFragment.tipStartBean;
            }
            if (tipStartBean != null) {
                LogUtil.i("soon -> home tipStartBean :" + GsonUtil.getInstance().toJson(tipStartBean));
                tv_addsStart.setText(tipStartBean.getAddress());
            }

            //延迟设置状态栏颜色
            mHandler.postDelayed(new Runnable() {
                // Posted with a 1 ms delay so it runs after the visibility callback returns, not
                // inside it.
                @Override
                public void run() {
                    initstatusBarColor(false);
                }
            }, 1);

            // The unpaid banner is refreshed every time the page is shown, as it is in onResume.
            checkNoPayed();
        }
    }

    public void setVisibleCountAdd() {
        isVisibleCount++;
    }


    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("onResume");

        // Re-evaluates the banner against the current HomeFragment.runOrderBeanList on each
        // resume.
        checkNoPayed();
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.i("onPause");
    }


    /**
     * Set by checkNoPayed and read by the pay button, so it holds the order chosen at the last
     * check.
     */
    private OrderBean orderBeanCur = null;


    /**
     * Delivered on the main thread so views can be updated directly; only the "code_type_address"
     * code is handled, and a null code throws because Java cannot switch on a null String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage event) {

        String code = event.getCode();
        switch (code) {
            case "code_type_address":
                String data = event.getData();
                if (!TextUtils.isEmpty(data)) {
                    switch (data) {
                        // A chosen start shows the place name.
                        case "type_adds_start":
                            //选中起点
                            tipStartBean = (Tip) event.getObject();
                            if (tipStartBean != null) {
                                LogUtil.i("tipStartBean:" + GsonUtil.getInstance().toJson(tipStartBean));
                                tv_addsStart.setText(tipStartBean.getName());
                            }

                            break;
                        // A location fix replaces tipStartBean even when its address is empty, but
                        // the text is updated only with a non-empty address.
                        case "type_adds_location_listener":
                            //定位返回
                            tipStartBean = (Tip) event.getObject();
                            if (tipStartBean != null) {
                                LogUtil.i("location tipStartBean :" + GsonUtil.getInstance().toJson(tipStartBean));
                                if (!TextUtils.isEmpty(tipStartBean.getAddress())) {
                                    tv_addsStart.setText(tipStartBean.getAddress());
                                }
                            }

                            break;


                    }
                }

                break;

        }


    }


    /**
     * ll_callCar and tv_call share one path; a tap on tv_addsEnd only logs.
     */
    @OnClick({R.id.tv_addsStart, R.id.tv_addsEnd, R.id.ll_callCar, R.id.tv_call, R.id.tv_surePay})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_addsStart:
                LogUtil.i("tv_addsStart");
                // Opens the chooser with the same "type_adds_start" key that onEventMessage
                // matches when the selection returns.
                AddressChooseActivity.gotoActivity("type_adds_start");

                break;
            case R.id.tv_addsEnd:
                LogUtil.i("tv_addsEnd");
                break;

            case R.id.ll_callCar:
            case R.id.tv_call:
                //一键叫车
                LogUtil.i("callCar");

                //判断是否登录
                if (!Constants.IS_LOGIN_SUESS) {
                    //显示未登录对话框
                    DialogUtils.getInstance().creatDialog(getContext(), "温馨提示", "叫车服务只能在登录后使用,请先登录账号", new OnDialogCallBack() {
                        @Override
                        public void onCallBack(boolean isConfirm, CustomDialog customDialog) {
                            customDialog.dismiss();
                            if (isConfirm) {
                                ActManager.startActivity(LoginActivity.class);
                            }
                        }
                    }, 1);
                    return;
                }

                // Only whether this value is empty matters below; it gates reuse of the waiting
                // order.
                String loastCountTime = CountDownTextView.getLoastCountTime();
                LogUtil.i("lastTime:" + loastCountTime);

                //判断有没有正在叫车
                final OrderBean orderBeanCallWatingTemp = HomeFragment.orderBeanCallWating;
                // Example: created 10:00:00 and now 10:01:30 gives 90 s, so the order is still
                // waiting; at 10:02:01 it is 121 s, so the order is cleared and a new one is
                // placed. Exactly 120 s still counts as waiting, because the test is strictly
                // greater.
                if (orderBeanCallWatingTemp != null) {
                    //有没有叫还在叫车中,判断是不是已经超时了
                    String createTime = orderBeanCallWatingTemp.getCreateTime();
                    String curTime = DateUtil.getSDFTimeYMdHms();
                    long times = DateUtil.calcTimeSecond(createTime, curTime);
                    int timeMax = 120;
                    LogUtil.i("叫车已超时 2分钟  createTime:" + createTime + " curTime:" + curTime);
                    LogUtil.i("times:" + times + " >= timeMax:" + timeMax + "  " + (times >= timeMax));
                    if (times > timeMax) {
                        //已经超时
                        HomeFragment.orderBeanCallWating = null;

                    } else {
                        //没有超时

                        if (!TextUtils.isEmpty(loastCountTime)) {


                            // Reuse happens only for a fixed-call order still in flow; in any
                            // other case the waiting order is left in place and control falls
                            // through to callCar.
                            LogUtil.i("正在叫车时:" + orderBeanCallWatingTemp.toJson() + " isTypeFixEdCall:" + orderBeanCallWatingTemp.isTypeFixEdCall());

                            if (orderBeanCallWatingTemp.isTypeFixEdCall() && orderBeanCallWatingTemp.isFlowTypeing()) {
                                //指定公司是已经叫车了

                                List<DriverGrabOrderBean> driverGrabList = orderBeanCallWatingTemp.getDriverGrabList();
                                LogUtil.i("orderBeanCallWating :" + orderBeanCallWatingTemp.toJson());
                                LogUtil.i("isAutomatic:" + orderBeanCallWatingTemp.getAutomatic());
                                LogUtil.i("driverGrabList == null:" + (driverGrabList == null));
                                // Manual orders with at least one grabbing driver go to driver
                                // selection; automatic orders, or orders with no driver list, go
                                // back to the waiting screen.
                                if (!orderBeanCallWatingTemp.getAutomatic()//是手动才进入选择司机的页面
                                        && driverGrabList != null && !driverGrabList.isEmpty()//有后台司机信息
                                ) {
                                    //跳转进入 乘客指定订单 选择某个司机的的列表
                                    DriverSelectActivity.gotoActivity(orderBeanCallWatingTemp);


                                } else {

                                    //跳转到 指定司机的等待界面
                                    CallCarWaitingActivity.gotoActivity(orderBeanCallWatingTemp);
                                }

                                // Returning here keeps the existing order and skips creating a new
                                // one.
                                return;

                            }


                        }


                    }


                }

                //没有还在叫车单则创建新单进行叫车
                callCar();


                break;

            case R.id.tv_surePay:
                //跳转到订单详情 完成支付
                LogUtil.i("tv_surePay");

                // Only an instant order whose payStatus is null or 0 opens its detail page; any
                // other case does nothing.
                if (orderBeanCur != null) {
                    Boolean typePromptly = orderBeanCur.isTypePromptly();
                    Integer payStatus = orderBeanCur.getPayStatus();
                    if (orderBeanCur != null && typePromptly && (payStatus == null || payStatus == 0)) {
                        String hint = "您有待支付的订单,请先完成支付！";
                        LogUtil.i(hint);

                        //直接查看订单详情
                        OrderRunInfoActivity.gotoActivity(orderBeanCur);
                    }
                }

                break;
        }
    }


    /**
     * Picks the order that getTypePromptlyBean chooses from the running list and shows the banner
     * only when it is delivered, instant and unpaid; an empty or null list hides the banner.
     */
    private void checkNoPayed() {
        List<OrderBean> runOrderBeanList = HomeFragment.runOrderBeanList;//进行中的单子列表
        if (runOrderBeanList != null && !runOrderBeanList.isEmpty()) {
            //订单列表不为空
            LogUtil.i("runOrderBeanList:" + GsonUtil.getInstance().toJson(runOrderBeanList));

            //遍历拿出 即时单
            orderBeanCur = getTypePromptlyBean(runOrderBeanList);

            boolean isPayed = false;//是否已支付
            if (orderBeanCur != null) {
                // A null or 0 payStatus counts as unpaid, and any other value as paid.
                if (orderBeanCur.getPayStatus() == null || orderBeanCur.getPayStatus() == 0) {
                    //没有付钱
                    isPayed = false;
                } else {
                    isPayed = true;
                }
            }

            // Example: a delivered instant order with payStatus 1 is paid, so the banner is
            // hidden; the same order with payStatus null shows it.
            if (orderBeanCur != null && orderBeanCur.isOrderStateDelivered() && orderBeanCur.isTypePromptly() && !isPayed) {
                LogUtil.i("您有待支付的订单,请先完成支付！");
                cl_noPayedHint.setVisibility(View.VISIBLE);
            } else {
                cl_noPayedHint.setVisibility(View.GONE);
            }

        } else {
            cl_noPayedHint.setVisibility(View.GONE);
        }
    }

    /**
     * 一键叫车,自动调度
     */
    private void callCar() {

        //创建提交的对象
        CallCarBean callCarBeanCommit = new CallCarBean();
        callCarBeanCommit.setDeviceType("2");//设备类型
        // When no user info was loaded, the request goes out without an appId.
        if (userBean != null) {
            callCarBeanCommit.setAppId(userBean.getAppId());
        }

        //一键叫车
        callCarBeanCommit.setIsAutomatic(true);
        callCarBeanCommit.setOrderType(5);//一键叫车
        if (tipStartBean != null) {
            callCarBeanCommit.setAreaCode(tipStartBean.getAdcode());//adcode代码编码
            LatLonPoint llpStart = tipStartBean.getPoint();
            // Longitude comes first; a point at longitude 116.4 and latitude 39.9 is sent as
            // "116.4,39.9".
            callCarBeanCommit.setStartSeat(llpStart.getLongitude() + "," + llpStart.getLatitude());//开始位置经纬度 format(经度,纬度)
            callCarBeanCommit.setStartName(tipStartBean.getName());//开始位置名称

        }

        // This is the same shared list that checkNoPayed reads and that createOrder appends to.
        List<OrderBean> runOrderBeanList = HomeFragment.runOrderBeanList;//进行中的单子列表

        if (runOrderBeanList != null && !runOrderBeanList.isEmpty()) {
            //订单列表不为空
            LogUtil.i("runOrderBeanList:" + GsonUtil.getInstance().toJson(runOrderBeanList));

            //遍历拿出 即时单
            OrderBean orderBeanPromp = getTypePromptlyBean(runOrderBeanList);
            // A live instant order blocks a new instant request; the user is only offered its
            // detail page.
            if (orderBeanPromp != null && orderBeanPromp.isTypePromptly() && callCarBeanCommit.isTypePromptly()) {
                //有派单 条件满足---即时单
                //提示查看订单
                String orderTypeName = orderBeanPromp.getOrderTypeName();
                String hint = "您有 " + orderBeanPromp.getOrderStateHint() + " 的" + orderTypeName + ",确认查看订单";
                LogUtil.i(hint);

                // Confirming opens the existing order's detail; either way the dialog closes and
                // no order is created.
                DialogUtils.getInstance().creatDialog(getContext(), "订单提醒", hint + "", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isConfirm, CustomDialog customDialog) {
                        if (isConfirm) {
                            //直接查看订单详情
                            OrderRunInfoActivity.gotoActivity(orderBeanPromp);
                        }
                        customDialog.dismiss();
                    }
                });
                return;
            } else {
                //循环查看列表中的预约单


                for (int i = 0; i < runOrderBeanList.size(); i++) {
                    // Only booking orders are checked; the first blocking one stops the request
                    // with a toast.
                    OrderBean msgBean = runOrderBeanList.get(i);
                    if (msgBean != null && msgBean.isTypeBooking()) {
                        //是预约单
                        String curTime = DateUtil.getSDFTimeYMdHms();
                        String appointTime = msgBean.getAppointTime();
                        long times = DateUtil.calcTimeSecond(curTime, appointTime);//差值剩余
                        // HomeFragment.RESERVATION_TIME is multiplied by 60 for comparison with
                        // the second difference; if it were 30, the limit is 1800 s, and an
                        // appointment 1200 s ahead (1200 ≤ 1800) blocks an instant request.
                        int timeMax = 60 * HomeFragment.RESERVATION_TIME;//预约转即时的时间
                        LogUtil.i("预约订单待出行 appointTime:" + appointTime + " curTime:" + curTime);
                        LogUtil.i("times:" + times + " <= timeMax:" + timeMax + "  " + (times <= timeMax));
                        if (times <= timeMax) {
                            if (callCarBeanCommit.isTypePromptly()) {
                                //即时单
                                LogUtil.i("2您有预约订单待出行,请先完成后再叫车");
                                String sMessage = "您有预约订单待出行,请先完成后再叫车";
                                ToastUtil.warning(sMessage);
                                return;
                            }

                        }


                        // A booking that is already under way blocks any request, whatever its
                        // appointment time.
                        if (msgBean.isOrderRunningGo()) {
                            String sMessage = "您有预约订单" + msgBean.getOrderStateHint() + ",请先完成后再叫车";
                            LogUtil.i("3您有预约订单待出行,请先完成后再叫车");
                            ToastUtil.warning(sMessage);
                            return;
                        }

                    }


                }


            }


        }

        LogUtil.i("oneKey callCarBean:" + callCarBeanCommit.toJson());
        // This is reached only when none of the checks above returned.
        createOrder(callCarBeanCommit);

    }


    /**
     * 即时单创建
     */
    private void createOrder(CallCarBean callCarBean) {
        // A loading dialog is shown here, and both callbacks close it.
        showLoading("叫车中");
        ApiHttp.getInstance().createOrder(TAG, callCarBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {

                LogUtil.i("叫车 创建网约订单:" + response.toJson());

                closeLoading();


                // With a null result, nothing happens beyond closing the loading dialog.
                if (response.getResult() != null) {
                    CodeBean successBean = GsonUtil.getInstance().gsonToBean(response.getResult(), CodeBean.class);
                    // Only code 200 counts as success; any other code shows the server's message
                    // as a toast.
                    if (successBean.getCode() == 200) {
                        //叫车成功
                        LogUtil.i("叫车成功:" + successBean.getMsg());
                        OrderBean orderBean = GsonUtil.getInstance().gsonToBean(successBean.getData(), OrderBean.class);
                        if (orderBean != null) {
                            LogUtil.i("叫车结果 orderBean:" + orderBean.toJson());
                            // The order is persisted before it is published to HomeFragment, and
                            // the insert result is only logged.
                            LogUtil.i("叫车结果 isOk:" + DBOrderBeanManager.getInstance().insertOrUpdate(orderBean));
                            // The next call tap reads this order and measures its two-minute reuse
                            // window from its createTime.
                            HomeFragment.orderBeanCallWating = orderBean;//赋值
                            // contains depends on OrderBean equality to keep the same order from
                            // being added twice.
                            if (!HomeFragment.runOrderBeanList.contains(orderBean)) {
                                HomeFragment.runOrderBeanList.add(orderBean);//加入
                            }

                            //跳转到叫车的界面
                            CallCarWaitingActivity.gotoActivity(orderBean);


                        }


                    } else {
                        String retErr = successBean.getMsg();
                        LogUtil.i("叫车失败:" + successBean.getCode() + " msg:" + retErr);
                        ToastUtil.toastTopShort(retErr);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                LogUtil.i("叫车失败 code:" + statusCode + " error:" + error_msg);
                // The toast shows both the status code and the error text.
                ToastUtil.warning("叫车失败 " + statusCode + " " + error_msg);


                closeLoading();
            }
        });


    }

    /**
     * 在订单列表中找出即使单,无则返回第一个
     *
     * @param runOrderBeanList 进行中的订单列表
     * @return 即时单, 没有则为第一个订单
     */
    private OrderBean getTypePromptlyBean(List<OrderBean> runOrderBeanList) {
        // Examples: for [booking, instant] the instant order is returned; for [booking A, booking
        // B], A is returned; for [null, booking] the result is null, because only a non-null first
        // element is kept as the fallback; an empty or null list gives null.
        OrderBean orderBeanPromp = null;
        if (runOrderBeanList != null) {
            int length = runOrderBeanList.size();
            // A single-element list returns that element as is, even when it is not instant or is
            // null.
            if (length == 1) {
                //只有一个直接返回
                orderBeanPromp = runOrderBeanList.get(0);
            } else {
                for (int i = 0; i < length; i++) {
                    OrderBean tempOrderBean = runOrderBeanList.get(i);
                    if (tempOrderBean != null) {
                        if (i == 0) {
                            orderBeanPromp = tempOrderBean;
                        }
                        if (tempOrderBean.isTypePromptly()) {
                            //即时单
                            return tempOrderBean;
                        }
                    }
                }
            }

        }
        return orderBeanPromp;

    }





    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here matches the registration in initView.
        unregisterEventBus(this);

        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
            dialogWindow = null;
        }
    }


}
