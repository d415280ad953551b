/*
 * Runs the confirm step for an intercity ticket, either as a new booking or as a rebook, depending
 * on isRebook() of the CityCreateOrderBean passed in the intent. initData reads that bean, fetches
 * the remaining ticket count and, for new bookings, the coupons. initView fills the trip fields
 * and the passenger list. Passenger and coupon picks come back through onActivityResult and go to
 * updatePriceNums and showCouponView, which write the amount, discount and pay amount back into
 * the shared bean. On submit the ticket count is checked again, the bean is completed and
 * confirmed, then createOrder or rebookOrder sends it; the reply may prompt about several cars or
 * a price difference before the details screen opens and the order screens close.
 */
package com.pritenix.passenger.ui.activity.intercity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.pritenix.passenger.entity.ConfigBean;
import com.pritenix.passenger.entity.CouponBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.entity.PageListBean;
import com.pritenix.passenger.entity.TicketNumPriceBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.entity.city.CityCreateOrderBean;
import com.pritenix.passenger.entity.city.CityOrderResultBean;
import com.pritenix.passenger.entity.city.CityOrderResultTypeBean;
import com.pritenix.passenger.entity.city.PassengerInfoBean;
import com.pritenix.passenger.entity.city.TicketInfoBean;
import com.pritenix.passenger.entity.city.TripInfoBean;
import com.pritenix.passenger.http.ApiCityHttp;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnCallBack;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnCountPassengerCallBack;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.ui.activity.personal.ChooseCouponActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.AppDialogWindow;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DataUtils;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TextColorUtil;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：确认订单
 */
public class BuildOrderSureActivity extends BaseTitleActivity {
    /**
     * Passed as the request tag to every ApiCityHttp and ApiHttp call made in this class.
     */
    public static final String TAG = "BuildOrderSureActivity";
    /**
     * gotoActivity stores the CityCreateOrderBean under this extra key and initData reads it back,
     * so both sides must use the same key.
     */
    private static final String TAG_BEAN = "tag_beans";

    /**
     * The trip header views below are filled from createOrderBean by initDataView, and
     * showSureDialog shows the same values again.
     */
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_cityStart)
    TextView tv_cityStart;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cityEnd)
    TextView tv_cityEnd;
    @BindView(R.id.tv_addrStart)
    TextView tv_addrStart;
    @BindView(R.id.tv_addrEnd)
    TextView tv_addrEnd;


    /**
     * Prefilled from the stored user in initView and read on commit, where only emptiness is
     * checked. It is disabled for rebooks, but the prefilled number is still submitted.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;


    /**
     * Shows mDataPassengers through the adapter set up in initRecyclerView.
     */
    @BindView(R.id.rv_passengers)
    RecyclerView rv_passengers;

    /**
     * Shows a single order-amount line, or three lines (amount, discount, amount to pay) once
     * showCouponView has a selected coupon.
     */
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Updated by every successful queryTicketNum and again inside the commit callback.
     */
    @BindView(R.id.tv_ticketNum)
    TextView tv_ticketNum;
    @BindView(R.id.tv_ticketChooseNum)
    TextView tv_ticketChooseNum;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Serves both as the button that opens the coupon chooser and as the label for the match count
     * or the chosen discount. Its enabled state follows the coupon results and the rebook mode.
     */
    @BindView(R.id.tv_couponChoose)
    TextView tv_couponChoose;
    @BindView(R.id.tv_couponPriceTag)
    TextView tv_couponPriceTag;

    /**
     * The adapter is built over this list instance. onActivityResult and queryPassengerList
     * therefore clear and refill it in place, then notify, so that the adapter and the price math
     * read the same list.
     */
    private List<PassengerInfoBean> mDataPassengers = new ArrayList<>();
    /**
     * The single order object shared by every step. It is read from the intent, gets its amounts
     * from updatePriceNums and showCouponView, gets passenger ids, phone and coupon on commit, and
     * is then sent by createOrder or rebookOrder.
     */
    private CityCreateOrderBean createOrderBean = null;
    private TitleBar titleBar = null;
    private CustomDialog mDialog = null;

    /**
     * The coupon list returned by matcheCouponList, matched coupons first. It is handed to
     * ChooseCouponActivity as the list to pick from.
     */
    private List<CouponBean> couponChooseBeans = null;
    /**
     * The coupon picked in the chooser (result code 101). Null means no coupon, and commit then
     * sends coupon id 0.
     */
    private CouponBean couponBeanCur = null;

    /**
     * Count of matched coupons from the last matcheCouponList run. It decides whether the chooser
     * may open and fills the count hint.
     */
    private int matcheCount = 0;

    private BaseAdapterHelper mAdapter = null;
    /**
     * The callback reads the message code and returns false, so it consumes no message.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            int what = message.what;
            return false;
        }
    });

    /**
     * Last parsed remaining-ticket response; only getTicketNum is read from it.
     */
    private TicketNumPriceBean numPriceBean = null;

    @Override
    public int setLayoutId() {
        return R.layout.activity_city_sure_order;
    }

    /**
     * Keeps the bar so initView can retitle it for rebooks. A left click goes through the base
     * class onBackPressed; title and right clicks only log.
     */
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_sure_order));
            titleBar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    LogUtil.i("onLeftClick");
                    BuildOrderSureActivity.this.onBackPressed(getActivity());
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
        // Filled by gotoActivity. If the extra is missing, createOrderBean stays null.
        Serializable serializableExtra = getIntent().getSerializableExtra(TAG_BEAN);

        if (serializableExtra != null) {

            //确认订单
            createOrderBean = (CityCreateOrderBean) serializableExtra;
            LogUtil.i("cityOrderBean:" + createOrderBean.toJson());

        }

        //查询站点车票数
        queryTicketNum(null);


        // The ticket query above passes a null callback, so it shows no loading dialog and only
        // refreshes tv_ticketNum. New bookings then match coupons against the unit price. Rebooks
        // skip coupons and take the passengers carried in the bean.
        if (!createOrderBean.isRebook()) {
            //非改签订单查询优惠券
            queryCouponUseList(createOrderBean.getUnitPrice());
        } else {
            if (createOrderBean.getPassengerInfoBeans() != null) {
                mDataPassengers = createOrderBean.getPassengerInfoBeans();
            }
        }

    }

    /**
     * Puts the bean into a Bundle under TAG_BEAN and starts this screen through ActManager, which
     * is how initData finds it.
     */
    public static void gotoActivity(CityCreateOrderBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, bean);
        ActManager.startActivity(BuildOrderSureActivity.class, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Adds this screen to ActManager's order-screen group, which finishAllOrdersActs closes in
        // gotoOrderInfoAct. The EventBus registration here is undone in onDestroy.
        ActManager.getInstance().addOrderActivity(this);
        registerEventBus(this);

        // Header fields are filled before the list is set up. The mode switch below needs
        // titleBar, which setTitelBar must already have stored.
        initDataView();

        initRecyclerView();


        if (createOrderBean != null) {
            if (!createOrderBean.isRebook()) {
                titleBar.setTitle(getString(R.string.title_sure_order));
                btn_commit.setText("下单");

                et_phone.setEnabled(true);
                tv_couponChoose.setEnabled(true);
            } else {
                titleBar.setTitle(getString(R.string.title_changse_order));
                btn_commit.setText("改签");

                et_phone.setEnabled(false);


                // Rebooks already have passengers from the bean, so the price is computed right
                // away. New bookings keep the zero amount from initDataView until passengers are
                // picked.
                updatePriceNums();

                //改签没有优惠券
                tv_couponChoose.setEnabled(false);
                // This text is set after updatePriceNums because showCouponView, with no coupon
                // chosen, writes the match-count hint into this same view.
                tv_couponChoose.setText("改签不可用优惠券");
            }
        }

        // Runs in both modes, so it overrides any phone the layout held, including in the disabled
        // rebook field.
        UserBean userInfoBean = SPManager.getInstance().getUserInfoBean();
        if (userInfoBean != null) {
            et_phone.setText(userInfoBean.getPhone());
        }


    }

    /**
     * The amount starts as the string concatenation of 0.0, giving "¥0.0元", since no passenger is
     * counted yet.
     */
    private void initDataView() {
        if (createOrderBean != null) {
            tv_amount.setText(TextColorUtil.toSpanCententRed("订单金额:", "¥" + 0.0 + "元"));

            tv_date.setText(createOrderBean.getDate());
            tv_cityStart.setText(createOrderBean.getStartCityName());
            tv_time.setText(createOrderBean.getDepartureTime());
            tv_cityEnd.setText(createOrderBean.getEndCityName());
            tv_addrStart.setText(createOrderBean.getStartAddressName());
            tv_addrEnd.setText(createOrderBean.getEndAddressName());
        }
    }

    /**
     * 初始化recycleView
     */
    private void initRecyclerView() {

        mAdapter = new BaseAdapterHelper(rv_passengers);
        // Stops the list from taking nested-scroll events or focus.
        rv_passengers.setNestedScrollingEnabled(false);
        rv_passengers.setFocusable(false);

        mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // Row spacing of 10dp, converted to pixels by TransitionUtil.
        mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10f)));

        // Each row shows the passenger's name and phone. The delete icon is hidden in rebook mode
        // and shown otherwise.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<PassengerInfoBean, BaseViewHolder>(R.layout.item_passenger_info_layout_sm, mDataPassengers) {
            @Override
            protected void convert(BaseViewHolder helper, PassengerInfoBean item) {

                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());

                //改签 不允许删除
                ImageView iv_delete = helper.getView(R.id.iv_delete);
                if (createOrderBean != null) {
                    iv_delete.setVisibility(createOrderBean.isRebook() ? View.GONE : View.VISIBLE);
                }
            }
        });

        //添加乘客
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_empty_add_passenger_layout,null);
        // The footer opens PassengerListActivity with the current list. The chosen passengers are
        // expected back in onActivityResult under result code 100.
        view.setOnClickListener(viewClick -> {
            LogUtil.i("footerView add");
            PassengerListActivity.gotoActivity(getActivity(),mDataPassengers,true);

        });

        // The footer is added only for new bookings, so rebooks cannot add passengers from here.
        if (!createOrderBean.isRebook()) {
            mAdapter.getAdapter().addFooterView(view);
        }


        //设置 点击事件
        mAdapter.getAdapter().addChildClickViewIds(R.id.iv_delete);
        // position indexes mDataPassengers directly, which is valid because no header view is
        // added and the footer comes after the data rows. Only iv_delete is registered, so every
        // child click here removes that passenger and then refreshes the list and price.
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mDataPassengers == null || mDataPassengers.isEmpty()) {
                    return;
                }
                PassengerInfoBean passengerInfoBean = mDataPassengers.get(position);
                if (passengerInfoBean == null) {
                    return;
                }
                if (view.getId() == R.id.iv_delete) {
                    mDataPassengers.remove(position);
                }
                if (mAdapter != null) {
                    mAdapter.getAdapter().notifyDataSetChanged();
                }
                // Recomputes the amount after a removal. For example, removing one of three
                // passengers at 35.5 drops the amount from 106.5 to 71.0.
                updatePriceNums();
            }
        });
        // Taps on a whole row are accepted but do nothing; only the delete icon acts.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

            }
        });
    }

    /**
     * Amount = unit price × passenger count, passed through DataUtils.bigDecimal2 with scale 2 and
     * stored back into the bean. For example, 3 passengers at 35.5 give 106.5. If createOrderBean
     * is null, both values stay 0.
     */
    private void updatePriceNums() {
        //计算金额 数量

        int size = getChooseSize();
        double unitPrice = 0;
        double amount = 0;
        if (createOrderBean != null) {
            //单价
            unitPrice = createOrderBean.getUnitPrice();
            amount = unitPrice * size;
            amount = DataUtils.bigDecimal2(amount, 2);
            createOrderBean.setAmount(amount);

        }

        LogUtil.i("size:" + size + " unitPrice:" + unitPrice + " amount:" + amount);


        // When a coupon is selected, showCouponView below replaces this text because it runs last.
        tv_amount.setText(TextColorUtil.toSpanCententRed("订单金额:", "¥" + amount + "元"));
        tv_ticketChooseNum.setText("已选" + size + "张");

        // Must follow setAmount, because showCouponView reads getAmount to compute the discount.
        showCouponView();

    }


    /**
     * ButterKnife routes both the submit button and the coupon label here.
     */
    @OnClick({R.id.btn_commit, R.id.tv_couponChoose})
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_commit) {
            LogUtil.i("btn_commit");
            //下单 or 改签

            if (mDataPassengers == null || mDataPassengers.isEmpty()) {
                LogUtil.i("请选择乘客");
                ToastUtil.warning("请选择乘客");
                return;
            }

            // Only emptiness is checked; the number's format is not validated here.
            String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                LogUtil.i("请输入手机号码");
                ToastUtil.warning("请输入手机号码");
                return;
            }


            // Queries the ticket count again with a callback, so a loading dialog shows and the
            // checks below use a fresh count. The callback runs only when a successful reply
            // parses into a TicketNumPriceBean; on failure only a toast appears and nothing is
            // submitted.
            if (createOrderBean != null) {
                queryTicketNum(new OnCountPassengerCallBack() {
                    @Override
                    public void onCountDownCallBack(int count, String msg) {
                        tv_ticketNum.setText("余票:" + count);

                        // One id per listed passenger. An empty list stops here without a message,
                        // though the earlier guard already rejects that case.
                        List<Long> ids = getChoosePassengerIds();
                        int size = ids.size();
                        if (!ids.isEmpty()) {

                            LogUtil.i("ids:" + GsonUtil.getInstance().toJson(ids));
                        } else {
                            return;
                        }

                        // Zero tickets is checked before the passenger count. For example, 3
                        // passengers with 2 tickets left fails the second check.
                        if (count <= 0) {
                            LogUtil.i("当前上,下车站点余票为0,不可下单");
                            ToastUtil.warning("当前上,下车站点余票为0,不可下单");
                            return;
                        }

                        if (size > count) {
                            LogUtil.w("乘客数不可大于余票数 " + size + " 余数:" + count);
                            ToastUtil.warning("乘客数不可大于余票数");
                            return;
                        }

                        // Completes the bean just before confirmation. Coupon id 0 marks no
                        // coupon, which createOrder tests with > 0.
                        createOrderBean.setPassengerIds(ids);
                        createOrderBean.setPhone(phone);
                        createOrderBean.setUserNum(size);

                        if (couponBeanCur != null) {
                            createOrderBean.setCouponId(couponBeanCur.getId());
                        } else {
                            createOrderBean.setCouponId(0L);
                        }

                        LogUtil.i("订单信息 createOrderBean:" + createOrderBean.toJson());

                        //显示确认弹框
                        showSureDialog(createOrderBean);
                    }
                });
            }
        } else if (id == R.id.tv_couponChoose) {
            LogUtil.i("tv_couponChoose");

            if (couponChooseBeans != null) {
                LogUtil.i("tv_couponPrice matcheCount:" + matcheCount + " size:" + couponChooseBeans.size());
            }

            if (matcheCount > 0) {
                // Passes the full coupon list and the current pick. The pick comes back in
                // onActivityResult under result code 101 and key "request_tag".
                ChooseCouponActivity.gotoActivity(getActivity(), couponChooseBeans, couponBeanCur, 1, 101);
            } else {
                ToastUtil.warning("无可用优惠券");
            }

        }
    }

    /**
     * 显示确认订单弹框
     *
     * @param createOrderBean
     * @return
     */
    public CustomDialog showSureDialog(CityCreateOrderBean createOrderBean) {
        // Keeps at most one confirm dialog; a previous one is dismissed before a new one is built.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // The width and height fractions depend on Constants.IS_PHONE and
        // Constants.IS_SMART_MIRRORS. The id array also lists the clickable views.
        mDialog = new CustomDialog(getContext(), R.layout.dlalog_city_sure_order_info, new int[]{R.id.tv_title, R.id.tv_date
                , R.id.tv_cityStart, R.id.tv_time, R.id.tv_cityEnd, R.id.tv_addrStart, R.id.tv_addrEnd
                , R.id.tv_phone, R.id.tv_ticketNum, R.id.iv_cancel, R.id.tv_sure, R.id.tv_cancel}, false, false
                , Constants.IS_PHONE ? 0.99f : 0.9f, Constants.IS_PHONE ? 0.68f : Constants.IS_SMART_MIRRORS ? 0.97f : 0.92f, Gravity.BOTTOM);

        mDialog.show();

        // The texts below read getViews() by index in the same order as the id array above (0
        // title through 8 passenger count), so the array and these indexes must change together.
        List<View> mViews = mDialog.getViews();
        ((TextView) mViews.get(0)).setText("确认订单信息");
        ((TextView) mViews.get(1)).setText(TextColorUtil.toSpannable("发车时间:", createOrderBean.getDate()));
        ((TextView) mViews.get(2)).setText(createOrderBean.getStartCityName());
        ((TextView) mViews.get(3)).setText(createOrderBean.getDepartureTime());
        ((TextView) mViews.get(4)).setText(createOrderBean.getEndCityName());
        ((TextView) mViews.get(5)).setText(createOrderBean.getStartAddressName());
        ((TextView) mViews.get(6)).setText(createOrderBean.getEndAddressName());
        ((TextView) mViews.get(7)).setText(TextColorUtil.toSpannable("手机号码:", createOrderBean.getPhone()));
        ((TextView) mViews.get(8)).setText(TextColorUtil.toSpannable("乘客人数:", createOrderBean.getPassengerIds().size() + ""));

        // Close and cancel only dismiss. Sure dismisses first, then sends either a create or a
        // rebook request according to the bean's isRebook flag.
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                int id = view.getId();
                if (id == R.id.iv_cancel || id == R.id.tv_cancel) {
                    dialog.dismiss();

                } else if (id == R.id.tv_sure) {
                    dialog.dismiss();

                    //确认下单 or 改签
                    if (!createOrderBean.isRebook()) {
                        //创建订单
                        createOrder(createOrderBean);
                    } else {
                        //改签订单
                        rebookOrder(createOrderBean);
                    }

                }
            }
        });

        return mDialog;
    }

    /**
     * 查询站点余票数
     *
     * @param callBack 不为空时显示加载框并回调余票数
     */
    private void queryTicketNum(OnCountPassengerCallBack callBack) {
        // The loading dialog is shown only when a callback is given, and it is closed on that same
        // condition in both outcomes. Background refreshes therefore never touch it.
        if (createOrderBean == null) {
            LogUtil.w("查询站点车票数 为空 return");
            return;
        }
        if (callBack != null) {
            showLoading();
        }
        LogUtil.i("查询站点车票数 cityOrderBean:" + createOrderBean.toJson());


        ApiCityHttp.getInstance().queryTicketNum(TAG, createOrderBean, 1, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                LogUtil.i("查询站点车票数 queryTicketNum:" + bean.toJson());
                // If the result is null or does not parse, the callback is not invoked, so a
                // pending commit just stops once loading closes.
                if (bean.getResult() != null) {

                    numPriceBean = GsonUtil.getInstance().gsonToBean(bean.getResult(), TicketNumPriceBean.class);
                    if (numPriceBean != null) {
                        int ticketNum = numPriceBean.getTicketNum();
                        LogUtil.i("余票 ticketNum:" + ticketNum);
                        tv_ticketNum.setText("余票:" + ticketNum);
                        if (callBack != null) {
                            callBack.onCountDownCallBack(ticketNum, "成功");
                        }
                    }
                }

                // Runs after the callback, which may already have opened the confirm dialog.
                if (callBack != null) {
                    closeLoading();
                }
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                if (callBack != null) {
                    closeLoading();
                }

                LogUtil.i("查询站点车票数失败 " + i + " " + errorMsg);
                // The failure toast appears for background refreshes as well as for commit checks.
                ToastUtil.warning("查询站点车票数失败 " + i + " " + errorMsg);
            }
        });

    }

    /**
     * 跳转 订单详情页 关闭创建界面
     *
     * @param resultBean
     */
    private void gotoOrderInfoAct(CityOrderResultBean resultBean) {


        //已存在订单详情界面则先关闭
        if (ActManager.getInstance().isExistActivity(CityOrderInfoActivity.class)) {
            // Closes any open details screen first, so that only the one for this result remains.
            ActManager.getInstance().finishActivity(CityOrderInfoActivity.class);

        }


        LogUtil.largeLog("跳转到详情 resultBean:" + resultBean.toJson());

        // The refresh event posted next lets other screens reload their order lists.
        CityOrderInfoActivity.gotoActivity(resultBean);

        //通知刷新订单
        EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "创建或改签车辆订单");

        //关闭 确认订单自身及所有订单创建界面
        LogUtil.i("关闭所有城际订单创建界面");
        // Finishes this screen, then every screen registered through addOrderActivity, including
        // the one added in initView.
        ActManager.getInstance().finishActivity(BuildOrderSureActivity.this.getActivity());
        ActManager.getInstance().finishAllOrdersActs();
    }

    /**
     * 取消订单（多车 拒绝后取消已创建的订单）
     */
    private void cancelPayOrder(CityOrderResultBean resultBean) {
        // Called when the user refuses a multi-car split. It cancels the order the server already
        // created, using its id and rebook flag.
        showLoading();

        LogUtil.i("取消支付 id:" + resultBean.getId()
                + " isRebook:" + resultBean.getIsRebook());

        ApiCityHttp.getInstance().cancelPayOrder(TAG, resultBean.getId(), resultBean.getIsRebook(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("取消支付 cancelPayOrder:" + bean.toJson());

                // The success toast needs code 200, but the refresh event below is posted whatever
                // the code.
                if (bean.getCode() == 200) {
                    ToastUtil.success("订单已取消");
                }
                EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "多车拒绝 取消订单");
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                closeLoading();
                LogUtil.i("取消支付失败" + i + " " + errorMsg);

                showToastWarming("取消支付失败", i, errorMsg);
            }
        });

    }

    /**
     * 确认改签
     *
     * @param resultBean
     */
    private void confirmRebookOrder(CityOrderResultBean resultBean) {
        // Used after the user agrees to a rebook of type 2 or 3. A success reply with any code
        // other than 200 changes nothing on screen.
        showLoading();

        LogUtil.i("确认改签 id:" + resultBean.getId()
                + " isRebook:" + resultBean.getIsRebook());

        ApiCityHttp.getInstance().confirmRebookOrder(TAG, resultBean.getId(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("确认改签 confirmRebookOrder:" + bean.toJson());

                if (bean.getCode() == 200) {

                    // Closes the countdown prompt only once the server confirms the rebook; on
                    // failure the prompt stays open.
                    if (dialogWindow != null) {
                        dialogWindow.cancelDialog();
                    }

                    // Opens details only when the reply carries an order; the refresh event is
                    // posted either way within code 200.
                    if (bean.getResult() != null) {
                        CityOrderResultBean orderResultBean = GsonUtil.getInstance().gsonToBean(bean.getResult(), CityOrderResultBean.class);
                        gotoOrderInfoAct(orderResultBean);
                    }

                    EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "改签成功");
                }
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                closeLoading();
                LogUtil.i("改签失败" + i + " " + errorMsg);
                showToastWarming("改签失败", i, errorMsg);
            }
        });

    }

    /**
     * 取消改签
     *
     * @param resultBean
     */
    private void cancelRebookOrder(CityOrderResultBean resultBean) {
        // Used when the user refuses the rebook terms. It follows the same code-200 rule as
        // confirmRebookOrder and closes the countdown prompt only on that code.
        showLoading();

        LogUtil.i("取消改签 id:" + resultBean.getId()
                + " isRebook:" + resultBean.getIsRebook());

        ApiCityHttp.getInstance().cancelRebookOrder(TAG, resultBean.getId(), new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("取消改签 cancelRebookOrder:" + bean.toJson());

                if (bean.getCode() == 200) {

                    ToastUtil.success("已取消改签");

                    if (dialogWindow != null) {
                        dialogWindow.cancelDialog();
                    }

                    EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "已取消改签");
                }
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                closeLoading();
                LogUtil.i("取消改签失败" + i + " " + errorMsg);

                showToastWarming("取消改签失败", i, errorMsg);
            }
        });
    }

    /**
     * 创建城际订单
     */
    private void createOrder(CityCreateOrderBean createOrderBean) {

        // A null bean ends here before any loading dialog is shown.
        if (createOrderBean == null) {
            LogUtil.w("创建城际订单 为空 return");
            return;
        }

        // Uses the same createRebookOrder endpoint as rebookOrder. The difference lies in parsing:
        // here the result is read as a CityOrderResultBean directly, while rebookOrder reads it
        // wrapped in a CityOrderResultTypeBean.
        showLoading();

        //创建城际车票订单
        ApiCityHttp.getInstance().createRebookOrder(TAG, createOrderBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("创建城际订单 createRebookOrder:" + bean.toJson());

                // A null result or a failed parse leaves only the closed loading dialog; nothing
                // else happens.
                if (bean.getResult() != null) {
                    CityOrderResultBean resultBean = GsonUtil.getInstance().gsonToBean(bean.getResult(), CityOrderResultBean.class);
                    if (resultBean != null) {
                        LogUtil.largeLog("创建城际订单  resultBean:" + resultBean.toJson());

                        // Prices sent onward are in cents. For example, 106.5 yuan becomes 10650.
                        // The value is rounded to the nearest cent before the cast to int.
                        int priceCent = (int) Math.round(createOrderBean.getAmount() * 100);
                        //使用优惠券
                        if (createOrderBean.getCouponId() > 0) {
                            // With a coupon, the price is the full amount, and the pay price and
                            // discount come from what showCouponView stored. For example, amount
                            // 106.5 with discount 10 gives 10650, 9650 and 1000. Without a coupon,
                            // the pay price equals the price and the discount is left as parsed.
                            resultBean.setDiscountId(createOrderBean.getCouponId());
                            resultBean.setPrice(priceCent);
                            resultBean.setPayPrice((int) Math.round(createOrderBean.getAmountPay() * 100));
                            resultBean.setDiscountPrice((int) Math.round(createOrderBean.getAmountCoupon() * 100));
                        } else {
                            resultBean.setPrice(priceCent);
                            resultBean.setPayPrice(priceCent);
                        }


                        //统计分配的车辆
                        List<Long> carIds = new ArrayList<>();
                        // Collects distinct car ids across tickets, skipping tickets without trip
                        // info. For example, tickets on cars 7, 7 and 9 give [7, 9], so carSize is
                        // 2 and the user is prompted.
                        List<TicketInfoBean> ticketInfo = resultBean.getTicketInfo();
                        for (TicketInfoBean ticketInfoBean : ticketInfo) {

                            TripInfoBean tripInfo = ticketInfoBean.getTripInfo();
                            if (tripInfo != null) {
                                long carId = tripInfo.getCarId();
                                if (!carIds.contains(carId)) {
                                    carIds.add(carId);
                                }
                            }

                        }


                        // When no ticket carries trip info, carIds stays empty, and neither the
                        // prompt nor the details screen opens.
                        if (!carIds.isEmpty()) {

                            int carSize = carIds.size();
                            LogUtil.i("判断订单是否分配到不同车辆 carSize:" + carSize);
                            // With more than one car the user must accept the split: agreeing
                            // opens details, refusing cancels the order that was just created.
                            // With one car, details open directly.
                            if (carSize > 1) {
                                //多车提示
                                DialogUtils.getInstance().creatDialog(getContext()
                                        , "订单分配提醒"
                                        , "本次订单将分配" + carSize + "辆车服务,请问是否接受"
                                        , "同意", "拒绝", new OnDialogCallBack() {
                                            @Override
                                            public void onCallBack(boolean isAgree, CustomDialog dialog) {
                                                dialog.dismiss();

                                                if (isAgree) {
                                                    LogUtil.i("同意 跳转详情 id:" + resultBean.getId());

                                                    gotoOrderInfoAct(resultBean);

                                                } else {
                                                    LogUtil.i("取消订单 id:" + resultBean.getId());
                                                    cancelPayOrder(resultBean);

                                                }
                                            }
                                        });
                            } else {
                                gotoOrderInfoAct(resultBean);
                            }
                        }

                    }


                }

            }

            @Override
            public void onFailure(int i, String errorMsg) {
                LogUtil.i("创建城际订单失败 " + i + " " + errorMsg);

                closeLoading();

                // For failure code 400, the server message is shown in a dialog. Agreeing opens
                // the first unpaid order, and either answer refreshes the ticket count. Any other
                // code only shows a toast.
                if (i == 400) {

                    DialogUtils.getInstance().creatDialog(getContext()
                            , "创建订单失败提醒", errorMsg
                            , new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean isAgree, CustomDialog dialog) {
                                    dialog.dismiss();
                                    if (isAgree) {
                                        //查询待支付订单
                                        queryNoPayOrders();
                                    }
                                    //刷新界面余票
                                    queryTicketNum(null);
                                }
                            }, 2);

                } else {
                    ToastUtil.warning("创建城际订单失败 " + i + " " + errorMsg);
                }
            }
        });

    }

    /**
     * 改签城际订单
     */
    private void rebookOrder(CityCreateOrderBean createOrderBean) {

        // A null bean ends here before any loading dialog is shown.
        if (createOrderBean == null) {
            LogUtil.w("改签城际订单 为空 return");
            return;
        }

        showLoading();

        //改签城际车票订单
        ApiCityHttp.getInstance().createRebookOrder(TAG, createOrderBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                closeLoading();
                LogUtil.largeLog("改签城际订单 createRebookOrder:" + bean.toJson());

                if (bean.getResult() != null) {
                    // The rebook reply wraps the order together with its price-difference type.
                    CityOrderResultTypeBean typeBean = GsonUtil.getInstance().gsonToBean(bean.getResult(), CityOrderResultTypeBean.class);
                    if (typeBean != null) {
                        CityOrderResultBean resultBean = typeBean.getOrderInfo();
                        if (resultBean != null) {

                            //1.补差价 2.退差价 3.不退不补
                            int rebookType = typeBean.getType();

                            // The type is stored on the result bean, which is passed on to the
                            // details screen or to the confirm and cancel calls.
                            resultBean.setRebookType(rebookType);

                            if (createOrderBean != null) {
                                // Address names come from the request bean and overwrite whatever
                                // the reply carried.
                                resultBean.setStartAddressName(createOrderBean.getStartAddressName());
                                resultBean.setEndAddressName(createOrderBean.getEndAddressName());
                            }


                            //统计分配的车辆（改签中订单只统计改签车票）
                            List<Long> carIds = new ArrayList<>();
                            List<TicketInfoBean> ticketInfo = resultBean.getTicketInfo();
                            for (TicketInfoBean ticketInfoBean : ticketInfo) {
                                if (ticketInfoBean == null) {
                                    continue;
                                }

                                TripInfoBean tripInfo = ticketInfoBean.getTripInfo();
                                if (tripInfo == null) {
                                    continue;
                                }
                                // For an order in rebook state, only rebooked tickets count;
                                // otherwise only tickets that are not rebooked count. Null tickets
                                // and tickets without trip info are skipped. For example, two
                                // rebooked tickets on cars 3 and 5 give carSize 2.
                                if (!resultBean.isRebook()) {
                                    if (ticketInfoBean.isRebook()) {
                                        continue;
                                    }
                                } else {
                                    if (!ticketInfoBean.isRebook()) {
                                        continue;
                                    }
                                }
                                long carId = tripInfo.getCarId();
                                if (!carIds.contains(carId)) {
                                    carIds.add(carId);
                                }

                            }

                            //支付截止时间，计算与当前时间相差的秒数
                            String payTimeDown = resultBean.getPayTimeDown();
                            //获取当前时间
                            String sdfTimeYMdHms = DateUtil.getSDFTimeYMdHms();
                            LogUtil.i("剩余支付时间（N+time）payTimeDown：" + payTimeDown + " curTime:" + sdfTimeYMdHms);

                            // The seconds between the pay deadline and now become the prompt's
                            // countdown. Math.abs keeps the value non-negative whichever way
                            // calcTimeSecond subtracts. For example, a deadline of 10:15:00 at
                            // 10:10:30 gives 270.
                            int payTimeSecond = (int) DateUtil.calcTimeSecond(payTimeDown, sdfTimeYMdHms);
                            payTimeSecond = Math.abs(payTimeSecond);
                            LogUtil.i("剩余支付时间 payTimeSecond：" + payTimeSecond);

                            // Type 1 text is the default, replaced for types 2 and 3; any other
                            // type keeps the pay-more text.
                            String content = "本次改签将补" + resultBean.getRebookPriceYuan() + "元";

                            //1.补差价 2.退差价 3.不退不补
                            if (rebookType == 2) {
                                content = "本次改签将退" + resultBean.getRebookPriceYuan() + "元";
                            } else if (rebookType == 3) {
                                content = "本次改签不退不补";
                            }

                            LogUtil.i("carIds.isEmpty:" + carIds.isEmpty());

                            int carSize = carIds.size();
                            LogUtil.i("判断订单是否分配到不同车辆 改签 carSize:" + carSize);
                            // The two prompts differ only in title and the extra car line; the
                            // answers work the same way. Agree with type 1 opens details with no
                            // server confirm. Agree with other types calls confirmRebookOrder.
                            // Refuse calls cancelRebookOrder.
                            if (carSize > 1) {

                                String content2 = "本次订单将分配" + carSize + "辆车服务";
                                //多车提示
                                showHintOkDialog("订单分配提醒", content2 + "\n" + content + ",请问是否同意", "同意", "拒绝", payTimeSecond, new OnCallBack() {
                                    @Override
                                    public void onCallBack(boolean isAgree, String msg) {

                                        LogUtil.i("type:" + rebookType);

                                        if (isAgree) {

                                            //同意
                                            if (rebookType == 1) {
                                                //1.补差价
                                                LogUtil.i("同意,分车,补差价 跳转详情");

                                                // Type 1 closes the prompt here itself, because it
                                                // skips confirmRebookOrder, which otherwise closes
                                                // it.
                                                if (dialogWindow != null) {
                                                    dialogWindow.cancelDialog();
                                                }

                                                gotoOrderInfoAct(resultBean);

                                                //刷新界面
                                                EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "改签成功");
                                            } else {
                                                //2.退差价
                                                //3.不退不补
                                                LogUtil.i("同意,分车,退,不退不补 提交确认改签 跳转详情");

                                                //确认改签
                                                confirmRebookOrder(resultBean);
                                            }

                                        } else {
                                            LogUtil.i("取消改签cancelRebookOrder,分车,退,不退不补");

                                            cancelRebookOrder(resultBean);
                                        }
                                    }
                                });


                            } else {


                                //不分车，提示框

                                showHintOkDialog("订单改签提醒", content + ",请问是否同意", "同意", "拒绝", payTimeSecond, new OnCallBack() {
                                    @Override
                                    public void onCallBack(boolean isAgree, String msg) {
                                        if (isAgree) {

                                            if (rebookType == 1) {
                                                LogUtil.i("同意,不分车,补差价 跳转详情");
                                                if (dialogWindow != null) {
                                                    dialogWindow.cancelDialog();
                                                }

                                                gotoOrderInfoAct(resultBean);

                                                //刷新界面
                                                EventBusUtils.getInstance().sendEventPost("code_order_pay_refresh", "改签成功");
                                            } else {
                                                //2.退差价
                                                //3.不退不补
                                                //确认改签
                                                LogUtil.i("同意,不分车 跳转详情");

                                                // For types 2 and 3, the prompt stays open until
                                                // confirmRebookOrder gets code 200.
                                                confirmRebookOrder(resultBean);
                                            }

                                        } else {
                                            LogUtil.i("取消改签订单,不分车");

                                            //取消改签
                                            cancelRebookOrder(resultBean);
                                        }
                                    }
                                });


                            }


                        }
                    }


                }

            }

            @Override
            public void onFailure(int i, String errorMsg) {
                closeLoading();
                LogUtil.i("改签城际订单失败 " + i + " " + errorMsg);

                // Same 400 handling as createOrder: a dialog with the server message, an optional
                // unpaid-order lookup, then a ticket-count refresh.
                if (i == 400) {

                    DialogUtils.getInstance().creatDialog(getContext()
                            , "改签订单失败提醒", errorMsg
                            , new OnDialogCallBack() {
                                @Override
                                public void onCallBack(boolean isAgree, CustomDialog dialog) {
                                    dialog.dismiss();
                                    if (isAgree) {
                                        //查询待支付订单
                                        queryNoPayOrders();
                                    }

                                    //刷新界面余票
                                    queryTicketNum(null);

                                }
                            }, 2);

                } else {
                    ToastUtil.warning("改签城际订单失败 " + i + " " + errorMsg);
                }
            }
        });


    }

    /**
     * The one countdown prompt for rebook terms. It is cleared when its countdown hits zero and
     * closed by confirm or cancel success and by onDestroy.
     */
    private AppDialogWindow dialogWindow = null;

    /**
     * Replaces any open prompt. Its two buttons only call back and do not close the window;
     * closing is left to the callers' paths or the countdown.
     */
    private void showHintOkDialog(String title, String content, String auditPass,
                                  String auditReject, int timeDown, OnCallBack callBack) {

        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
        }


        dialogWindow = new AppDialogWindow(getContext());

        dialogWindow.setTitle(title);

        dialogWindow.getTvSure().setVisibility(View.VISIBLE);
        dialogWindow.setTvsureText(auditPass);
        dialogWindow.setTvcancelText(auditReject);
        dialogWindow.setTvContentGravity(Gravity.CENTER);

        // timeDown is the payTimeSecond value computed in rebookOrder.
        dialogWindow.setTimeDown(timeDown);
        dialogWindow.setTimeFatmet(true);


        dialogWindow.show(content);


        dialogWindow.setSureOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {
                    callBack.onCallBack(true, "Sure");
                }

            }
        });
        dialogWindow.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (callBack != null) {
                    callBack.onCallBack(false, "Cancel");
                }

            }
        });


        dialogWindow.setTimeCountDownListener(new OnCountDownCallBack() {
            @Override
            public void onCountDownCallBack(int countDown, String msg) {

                // At zero the window closes and the field is cleared without calling the callback,
                // so neither a confirm nor a cancel request is sent.
                if (countDown == 0) {
                    dialogWindow.cancelDialog();
                    dialogWindow = null;
                    LogUtil.e("倒计时完成监听");
                }

            }
        });


    }

    /**
     * 查询待支付的城际订单
     */
    private void queryNoPayOrders() {

        // Asks for page 0 with size 1, so only the first unpaid order is fetched and opened in
        // details. Loading closes after that navigation.
        showLoading();

        LogUtil.i("查询未支付城际订单");
        //查询城际待支付订单
        int pageNum = 0;
        int pageSize = 1;
        ApiCityHttp.getInstance().queryWaitPayCityOrderPage(TAG, pageNum, pageSize, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {

                LogUtil.largeLog("查询未支付城际订单 queryNoPayOrders :" + bean.toJson());

                if (bean.getResult() != null) {
                    PageListBean pageBean
                            = GsonUtil.getInstance().gsonToBean(bean.getResult(), PageListBean.class);
                    if (pageBean != null) {
                        // The page items are turned back into a string and parsed again as a list
                        // of orders.
                        List<CityOrderResultBean> orderBean = GsonUtil.getInstance().jsonToList(pageBean.getItems().toString(), CityOrderResultBean.class);
                        LogUtil.i("orderBean size:" + orderBean.size() + " totalPages:" + pageBean.getTotalPages());

                        if (!orderBean.isEmpty()) {

                            CityOrderResultBean resultBean = orderBean.get(0);
                            if (resultBean != null) {
                                //跳转到待支付订单详情
                                CityOrderInfoActivity.gotoActivity(resultBean);
                            }

                        }

                    }
                }

                closeLoading();
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                closeLoading();
                LogUtil.i("查询未支付城际订单失败 code:" + i + " error:" + errorMsg);

                showToastWarming("查询未支付城际订单失败", i, errorMsg);

            }
        });
    }

    /**
     * 查询乘客信息列表
     */
    private void queryPassengerList() {

        // Replaces the passengers only when the server list is non-empty. An empty or unparsable
        // list keeps the current passengers but still notifies the adapter.
        ApiCityHttp.getInstance().queryPassengerList(TAG, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {
                LogUtil.i("乘客信息列表 queryPassengerList :" + bean.toJson());

                if (bean.getResult() != null) {


                    List<PassengerInfoBean> passengerInfoBeans = GsonUtil.getInstance().jsonToList(bean.getResult().toString(), PassengerInfoBean.class);
                    if (passengerInfoBeans != null && !passengerInfoBeans.isEmpty()) {

                        if (!mDataPassengers.isEmpty()) {
                            mDataPassengers.clear();
                        }
                        mDataPassengers.addAll(passengerInfoBeans);

                        updatePriceNums();
                    }

                    if (mAdapter != null) {
                        mAdapter.getAdapter().notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(int i, String errorMsg) {
                LogUtil.i("乘客信息列表失败 code：" + i + " error:" + errorMsg);
            }
        });
    }

    /**
     * 获取 乘客ids
     *
     * @return
     */
    private List<Long> getChoosePassengerIds() {
        // One id per passenger in list order, with duplicates kept. A null or empty list yields an
        // empty list, which stops the commit callback.
        List<Long> ids = new ArrayList<>();
        if (mDataPassengers == null || mDataPassengers.isEmpty()) {
            return ids;
        }
        for (PassengerInfoBean passengerInfoBean : mDataPassengers) {
            ids.add(passengerInfoBean.getId());
        }
        return ids;
    }


    /**
     * Equals the list size, and is 0 for a null or empty list.
     */
    private int getChooseSize() {
        int size = 0;
        if (mDataPassengers == null || mDataPassengers.isEmpty()) {
            return 0;
        } else {
            size = mDataPassengers.size();
        }
        return size;
    }


    /**
     * Branches on resultCode, not requestCode, so any screen returning 100 or 101 is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //100: 乘客选择返回
        if (resultCode == 100) {
            LogUtil.i("返回结果刷新界面 onActivityResult");

            if (data != null) {

                // Clears and refills the same instance so the adapter stays in sync. If the
                // returned list is empty, no passengers remain and the amount drops to 0. Null
                // data changes nothing.
                if (mDataPassengers != null && !mDataPassengers.isEmpty()) {
                    mDataPassengers.clear();
                }

                List<PassengerInfoBean> lists = (List<PassengerInfoBean>) data.getSerializableExtra("order_bean");
                if (lists != null && !lists.isEmpty()) {

                    for (PassengerInfoBean passengerInfoBean : lists) {
                        LogUtil.i("passengerInfoBean:" + passengerInfoBean.toJson());
                    }

                    mDataPassengers.addAll(lists);
                }
                updatePriceNums();

                if (mAdapter != null) {
                    mAdapter.getAdapter().notifyDataSetChanged();
                }

            }
        } else if (resultCode == 101) {
            //101: 优惠券选择返回

            Serializable request_tag = data.getSerializableExtra("request_tag");
            // Whatever comes back replaces the current coupon, null included, which means no
            // coupon. The recompute then redraws the amounts.
            couponBeanCur = (CouponBean) request_tag;

            LogUtil.i("result couponInfoBean == null:" + (couponBeanCur == null));

            if (null != couponBeanCur) {
                LogUtil.i("result couponInfoBean:" + couponBeanCur.toJson());

            }

            updatePriceNums();

        }
    }


    /**
     * 查询可用优惠券
     *
     * @param orderPrice 车票单价
     */
    private void queryCouponUseList(double orderPrice) {

        // The appId comes from the stored user. orderPrice is the unit price from initData, so
        // matching compares coupons against one ticket's price, not the total.
        String appId = SPManager.getInstance().getUserInfoBean().getAppId();


        LogUtil.i("查询可用优惠券");
        int status = 1;
        ApiHttp.getInstance().queryCouponListPage(TAG, status, appId, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean bean) {


                LogUtil.largeLog("查询可用优惠券 queryCouponListPage:" + bean.toJson());

                if (bean.getResult() != null) {
                    PageListBean pageBean
                            = GsonUtil.getInstance().gsonToBean(bean.getResult(), PageListBean.class);
                    if (pageBean != null) {

                        List<CouponBean> couponBeans = GsonUtil.getInstance().jsonToList(pageBean.getItems().toString(), CouponBean.class);
                        // An empty coupon list disables the label. A null result changes nothing,
                        // and a failure only logs.
                        if (!couponBeans.isEmpty()) {

                            //可用优惠券 列表

                            showCouponViews(true);


                            // matcheCouponList resets and sets matcheCount as a side effect, and
                            // the next line reads it, so this order must hold.
                            couponChooseBeans = matcheCouponList(orderPrice,couponBeans);
                            if (matcheCount > 0) {
                                tv_couponChoose.setText(String.format(getString(R.string.hint_coupon_count_use), matcheCount));
                            } else {

                                showCouponViews(false);
                            }


                        } else {
                            showCouponViews(false);
                        }
                    } else {
                        showCouponViews(false);
                    }
                }
            }

            @Override
            public void onFailure(int i, String errorMsg) {
                LogUtil.i("查询优惠券失败 code:" + i + " error:" + errorMsg);
            }
        });

    }

    /**
     * 是否显示 优惠券
     *
     * @param b
     */
    private void showCouponViews(boolean b) {

        // true shows and enables both views. false changes texts and disables the label but leaves
        // visibility as it was.
        if (b) {
            //优惠券 选项
            tv_couponPriceTag.setVisibility(View.VISIBLE);
            tv_couponChoose.setVisibility(View.VISIBLE);

            tv_couponChoose.setEnabled(true);
        } else {
            //无优惠券
            tv_couponPriceTag.setText("优惠券");
            tv_couponChoose.setText("暂无可用优惠券");

            tv_couponChoose.setEnabled(false);
        }
    }


    /**
     * 按订单类型、车队和金额匹配优惠券，可用的排在前面
     *
     * @param orderPrice
     * @param couponBeans
     * @return
     */
    private List<CouponBean> matcheCouponList(double orderPrice, List<CouponBean> couponBeans) {

        // Coupons that are not city coupons, or whose fleet does not match, are kept but marked
        // unmatched. Coupons without a config or cashback config are dropped entirely. If
        // createOrderBean is null, every coupon is dropped. Matched coupons are inserted at index
        // 0, so input A (match), B (no), C (match) gives [C, A, B].
        List<CouponBean> couponBeanList = new ArrayList<>();


        //匹配数量
        matcheCount = 0;

        for (CouponBean couponBean : couponBeans) {
            CouponBean.CouponInfoBean couponInfo = couponBean.getCouponInfo();

            if (createOrderBean != null) {

                //过滤城际专送 优惠券
                boolean isOrderTypeCompare = couponInfo.isCityCoupon();
                if (!isOrderTypeCompare) {
                    couponBean.setMatche(false);
                    couponBean.setMarks("订单类型不匹配");
                    couponBeanList.add(couponBean);
                    continue;
                }

                //是否跨车队
                boolean isFleet = couponInfo.isFleetIdCompare(createOrderBean.getFleetId());
                LogUtil.i("isFleet " + isFleet);
                if (!isFleet) {
                    couponBean.setMatche(false);
                    couponBean.setMarks("优惠券归属车队不匹配");
                    couponBeanList.add(couponBean);
                    continue;
                }


                ConfigBean config = couponInfo.getConfig();
                if (config == null) {
                    continue;
                }
                ConfigBean.CashbackConfigBean cashbackConfigBean = config.getCashbackConfig();
                if (cashbackConfigBean == null) {
                    continue;
                }

                LogUtil.i("cashbackConfigBean:" + cashbackConfigBean.toJson());

                {
                    //优惠券类别
                    int confType = cashbackConfigBean.getConfigType();
                    //优惠值
                    double value = cashbackConfigBean.getValue();
                    //使用最低订单金额限制
                    double minPurchasePrice = cashbackConfigBean.getMinPurchasePrice();

                    // Type 1 needs the price to reach both the minimum and the coupon value. For
                    // example, price 50, minimum 30 and value 60 fails with the amount mark.
                    if (confType == 1) {
                        //满减
                        if (orderPrice >= minPurchasePrice
                                && orderPrice >= value) {
                            couponBean.setMatche(true);
                            matcheCount++;

                            couponBeanList.add(0, couponBean);
                        } else {
                            couponBean.setMatche(false);
                            couponBean.setMarks("优惠券金额大于订单金额");
                            couponBeanList.add(couponBean);
                        }
                    } else {
                        // Other types check only the minimum, and unmatched ones get no mark.
                        if (orderPrice >= minPurchasePrice) {
                            couponBean.setMatche(true);
                            matcheCount++;

                            couponBeanList.add(0, couponBean);
                        } else {
                            couponBean.setMatche(false);
                            couponBeanList.add(couponBean);
                        }
                    }


                }


            }


        }

        LogUtil.i("匹配数量 matcheCount:" + matcheCount);

        // Every matched coupon passed the config checks above, so the getter chain in this log
        // cannot hit a null config.
        for (CouponBean couponBean : couponBeanList) {
            if (couponBean.isMatche()) {
                LogUtil.i("final cashbackConfig:" + couponBean.getCouponInfo().getName() + " " + couponBean.getCouponInfo().getConfig().getCashbackConfig().toJson());
            }
        }

        return couponBeanList;
    }


    /**
     * 计算优惠券金额 显示
     */
    private void showCouponView() {


        // Unlike matching, the discount here uses the total amount. For example, amount 106.5 with
        // discount 10 gives pay 96.5 and three amount lines. The stored discount and pay values
        // feed createOrder. A coupon with no info leaves the earlier values as they were.
        if (couponBeanCur != null) {
            LogUtil.i("result couponInfoBean:" + couponBeanCur.toJson());

            //显示 优惠券
            CouponBean.CouponInfoBean couponInfo = couponBeanCur.getCouponInfo();
            if (couponInfo != null) {
                tv_couponPriceTag.setText(couponInfo.getName());

                if (createOrderBean != null) {
                    double amount = createOrderBean.getAmount();

                    //优惠金额
                    double amountCount = couponInfo.caleCouponPrice(amount);
                    LogUtil.i("caleCouponPrice:" + amountCount);
                    tv_couponChoose.setText("-¥" + amountCount + "元");


                    double amountPay = amount - amountCount;
                    amountPay = DataUtils.bigDecimal2(amountPay, 2);

                    //订单金额
                    tv_amount.setText(TextColorUtil.toSpanCententRed("订单金额:"
                            , "¥" + amount));
                    tv_amount.append("\n");
                    //优惠金额
                    tv_amount.append(TextColorUtil.toSpanCententRed("优惠金额:"
                            , "-¥" + amountCount));

                    tv_amount.append("\n");

                    //实付金额
                    tv_amount.append(TextColorUtil.toSpanCententRed("实付金额:"
                            , "¥" + amountPay));


                    createOrderBean.setAmountCoupon(amountCount);
                    createOrderBean.setAmountPay(amountPay);


                }
            }

        } else {

            // With no coupon, the count hint returns, and the discount and pay amounts go back to
            // 0. createOrder reads them only when the coupon id is above 0.
            tv_couponPriceTag.setVisibility(View.VISIBLE);
            tv_couponChoose.setVisibility(View.VISIBLE);


            tv_couponPriceTag.setText("优惠券");
            tv_couponChoose.setText(String.format(getString(R.string.hint_coupon_count_use), matcheCount));

            if (createOrderBean != null) {
                createOrderBean.setAmountCoupon(0D);
                createOrderBean.setAmountPay(0D);
            }

        }
    }


    /**
     * Network state changes are only logged.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    /**
     * Nothing is paused here beyond the base class.
     */
    @Override
    protected void onStop() {
        super.onStop();

        LogUtil.i("onStop");
    }

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration from initView and dismisses the confirm dialog, the
        // countdown prompt and DialogUtils' dialog, so none outlives the activity.
        super.onDestroy();

        unRegisterEventBus(this);

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        if (dialogWindow != null) {
            dialogWindow.cancelDialog();
            dialogWindow = null;

        }

        DialogUtils.getInstance().dismiss();
    }


    //订阅方法（从事件总线上面接收消息）（主线程）
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventMessage msg) {

    }


}
