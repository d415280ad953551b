/*
 * Shows an order prompt as a dimmed floating overlay window: a card with title, order type,
 * distance, start and end addresses, optional content, and a grid of ShowButtonBean options that
 * ends with an editable minutes entry. The constructor inflates the view, setDataList builds the
 * grid, and the setters fill in labels and listeners before show() adds the view to the
 * WindowManager. show() starts a one-second Timer whose ticks are posted to mHandler on the main
 * thread; they decrement the shared countdown, refresh the give-up label, enable the grid after
 * the first tick and close the window when the count passes zero. cancelDialog removes the view,
 * stops the timer, drops the context and asks MyService for the next delayed message. mView, the
 * countdown values and IS_CLICKABLE are static, so every instance shares them.
 */
package com.pritenix.passenger.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.ShowButtonBean;
import com.pritenix.passenger.interfaces.OnCountDownCallBack;
import com.pritenix.passenger.interfaces.OnEnterCallBack;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.KeyboardUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Alert的悬浮窗口，可以用于listView的显示。并且可以进行固有设置
 */
public class AppDialogListWindow {

    /**
     * Static, so the static isShow() reports on whichever instance last inflated a view, and
     * cancelDialog on any instance clears it for all of them.
     */
    private static View mView = null;
    private ImageView iv_cancel;
    private TextView tv_title, tv_orderType, tv_distance, tv_meter, tv_address, tv_addressEnd, tv_content, tv_countDown, tv_sure, tv_giveUp;
    private RecyclerView rv_view;
    private Context mContext = null;
    private WindowManager mWindowManager;
    private WindowManager.LayoutParams wmParams;
    private BaseAdapterHelper mAdapter = null;
    private List<ShowButtonBean> mDatas = new ArrayList<>();
    private OnItemClickListener listener = null;
    private OnEnterCallBack enterCallBack = null;
    /**
     * Starting length of the countdown in ticks of one second; static, so setTimeDown on one
     * instance changes it for every later window.
     */
    private static int TIME_COUNTDOWN = Constants.INTERACTION_TIMELY_COUNT;
    /**
     * Remaining ticks, decremented by show()'s timer and reset to TIME_COUNTDOWN by cancelDialog
     * and when the count expires.
     */
    private static int timeCount = TIME_COUNTDOWN;
    //定义服务定时器
    private TimerTask mTimerTask = null;
    private Timer mTimer = null;
    //自定义订单按钮的点击状态(接单后的拒绝)
    private boolean isHandAndRefuse = false;
    /**
     * 放弃
     */
    private String giveup = MyApplication.getApplication().getString(R.string.giveup);
    /**
     * 我知道了
     */
    private String iknow = MyApplication.getApplication().getString(R.string.iknow);

    //是否可以交互
    public static boolean IS_CLICKABLE = false;
    //当前点击的listView
    private ShowButtonBean checkShowBean = null;

    /**
     * One watcher shared by every bind of the custom item, kept so convert can detach the previous
     * watcher before attaching a new one.
     */
    private TextWatcher textWatcher = null;

    /**
     * 倒计时的回调接口
     */
    private OnCountDownCallBack callBack = null;

    /**
     * 更新UI界面
     */
    private final int MSG_POST_UI = 10;

    private final int MSG_POST_CANCEL = 11;

    /**
     * Inflates the window view at once, so the setters can be called before setDataList and show.
     */
    public AppDialogListWindow(Context mContext) {
        this.mContext = mContext;
        createWindowView();
    }

    /**
     * Builds the overlay layout parameters and inflates the layout; the view is not attached until
     * show().
     */
    private void createWindowView() {
        //取得WindowManager服务对象
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) MyApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Overlay windows need TYPE_APPLICATION_OVERLAY from API 26 on; older releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = (WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // 设置图片格式，效果为背景透明
        wmParams.format = PixelFormat.RGBA_8888;
        // 设置Window flag
        wmParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        wmParams.gravity = Gravity.CENTER;
        // Only tablet-style builds that are not mirrors hide the system bars, and the
        // sticky-immersive flag keeps them hidden after the user swipes.
        if (Constants.GONE_SYSTEM_BAR_UI && !Constants.IS_PHONE && !Constants.IS_SMART_MIRRORS) {
            wmParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        //外部广告置灰
        wmParams.dimAmount = 0.3f;

        // For example, a 1080x1920 phone display gives a 972x1440 window (90% of the width, 75% of
        // the height); on other builds the height factor is 95%.
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        int width = Constants.IS_SMART_MIRRORS ? Constants.MIRRORS_WIDTH : dm.widthPixels;
        int height = dm.heightPixels;
        wmParams.width = (int) (width * .90f);
        float value = Constants.IS_PHONE ? .75f : .95f;
        wmParams.height = (int) (height * value);
        LogUtil.i("widthPixels:" + width + " heightPixels:" + height);

        // Phones use the vertical layout, and every other build uses the "_h" variant.
        int layout = R.layout.dialog_list_layout;
        if (!Constants.IS_PHONE) {
            layout = R.layout.dialog_list_layout_h;
        }
        setLayoutId(layout);
    }

    /**
     * Rebinds every view field to a freshly inflated layout, hides the close icon and disables the
     * confirm button until a custom value has been typed.
     */
    public View setLayoutId(int layout) {
        mView = LayoutInflater.from(mContext).inflate(layout, null, false);
        tv_title = mView.findViewById(R.id.tv_title);
        tv_orderType = mView.findViewById(R.id.tv_orderHint);
        tv_distance = mView.findViewById(R.id.tv_distance);
        tv_meter = mView.findViewById(R.id.tv_meter);
        tv_address = mView.findViewById(R.id.tv_address);
        tv_addressEnd = mView.findViewById(R.id.tv_addressEnd);
        tv_content = mView.findViewById(R.id.tv_content);
        rv_view = mView.findViewById(R.id.rv_view);
        tv_countDown = mView.findViewById(R.id.tv_countDown);
        iv_cancel = mView.findViewById(R.id.iv_cancel);
        iv_cancel.setVisibility(View.GONE);
        tv_sure = mView.findViewById(R.id.tv_sure);
        tv_sure.setEnabled(false);
        tv_giveUp = mView.findViewById(R.id.tv_giveUp);
        // The label starts from the current shared timeCount, so it shows whatever a previous
        // window left there, normally the full TIME_COUNTDOWN.
        tv_giveUp.setText("放弃(" + timeCount + "s)");

        return mView;
    }

    /**
     * 设置循环适配器的数据
     */
    public void setDataList(List<ShowButtonBean> datas) {
        // The caller's list is kept by reference, so the add and remove below change the caller's
        // list too.
        this.mDatas = datas;
        //自定义订单时间处理
        ShowButtonBean bean = new ShowButtonBean("输入分钟数", "", true);
        // contains relies on ShowButtonBean equality, so calling again with a list that already
        // has the custom entry does not add a second one.
        if (!mDatas.contains(bean)) mDatas.add(bean);
        // Breaks right after the removal, so only the first entry labelled "放弃" is removed and the
        // loop never steps past the shifted index; each non-null entry must have a non-null label.
        for(int i=0; i<mDatas.size(); i++){
            ShowButtonBean tempBean = mDatas.get(i);
            if(tempBean != null && tempBean.getLabel().equals("放弃")) {
                mDatas.remove(tempBean);
                break;
            }
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // Each new grid starts disabled; the handler enables it again once at least one tick has
        // passed.
        IS_CLICKABLE = false;

        mAdapter = new BaseAdapterHelper(rv_view);
        // Three columns on mirror builds and two elsewhere; the same count drives the spacing
        // decoration.
        int spanCount = Constants.IS_SMART_MIRRORS ? 3 : 2;
        mAdapter.setLayoutManager(new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false));
        //绘制条目间距
        mAdapter.setItemDecoration(new GridSpacingItemDecoration(spanCount, TransitionUtil.dip2px(15), TransitionUtil.dip2px(25), false));
        mAdapter.setCommonAdapter(new BaseQuickAdapter<ShowButtonBean, BaseViewHolder>(R.layout.item_text_layout, mDatas) {
            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(@NonNull BaseViewHolder viewHolder, ShowButtonBean bean) {
                TextView view = viewHolder.getView(R.id.tv_name);
                EditText et_time = viewHolder.getView(R.id.et_time);
                // Items stay disabled until the first countdown tick sets IS_CLICKABLE and
                // refreshes the grid.
                view.setEnabled(IS_CLICKABLE);
                // The selection highlight is chosen by label, so the selected bean and its
                // highlighted cell match as long as labels are unique.
                if (checkShowBean != null) {
                    if (checkShowBean.getLabel().equals(bean.getLabel())) {
                        view.setSelected(true);
                    } else {
                        view.setSelected(false);
                    }
                } else {
                    view.setSelected(false);
                }

                // Ordinary beans render as a text cell, and the custom bean renders as the minutes
                // input.
                if (!bean.isCustom()) {
                    view.setVisibility(View.VISIBLE);
                    et_time.setVisibility(View.GONE);
                    view.setText(bean.getLabel());
                } else {
                    view.setVisibility(View.GONE);
                    et_time.setVisibility(View.VISIBLE);
                    // The input is refilled only when the bean has a stored value, so a rebind
                    // restores typed minutes without clearing the field otherwise.
                    if(!TextUtils.isEmpty(bean.getValue())) et_time.setText(bean.getValue());
                    // Views are recycled and convert reruns on every refresh, so without this
                    // removal watchers would pile up on the same EditText.
                    if (textWatcher != null) et_time.removeTextChangedListener(textWatcher);
                    textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) { }

                        @Override
                        public void afterTextChanged(Editable s) {
                            String value = s.toString();
                            LogUtil.i("value:" + value + " isFocused:" + et_time.isFocused());
                            // Only typing by the user (field focused) records the value and moves
                            // the selection; programmatic setText on rebind does not.
                            if(et_time.isFocused()) {
                                bean.setValue(value);
                                checkShowBean = bean;
                            }
                            // The confirm button follows the input: enabled when minutes are
                            // present and disabled when the field is emptied.
                            if(TextUtils.isEmpty(value)) {
                                tv_sure.setEnabled(false);
                            } else {
                                tv_sure.setEnabled(true);
                            }
                        }
                    };
                    et_time.addTextChangedListener(textWatcher);
                    et_time.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            try {
                                // Posted so the refresh and keyboard work run after the focus
                                // change has finished instead of inside RecyclerView's own
                                // dispatch.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LogUtil.i("hasFocus:" + hasFocus + " position:" + viewHolder.getAbsoluteAdapterPosition());
                                        if(hasFocus) {
                                            // Refreshes the previously selected cell so its
                                            // highlight clears; index stays -1 when nothing was
                                            // selected before.
                                            int index = -1;
                                            if (checkShowBean != null) index = mDatas.indexOf(checkShowBean);
                                            checkShowBean = bean;
                                            LogUtil.i("index:" + index + " checkShowBean:" + checkShowBean.toJson());
                                            if (mAdapter.getAdapter() != null) {
                                                mAdapter.getAdapter().notifyItemChanged(index);
                                            }
                                        } else {
                                            // On focus loss the stored minutes are written back
                                            // and the cell rebound, then the keyboard is hidden;
                                            // the cast requires mContext to be an Activity.
                                            int index = mDatas.indexOf(bean);
                                            LogUtil.i("hasFocus:" + hasFocus + " value:" + bean.getValue() + " index:" + index);
                                            if(!TextUtils.isEmpty(bean.getValue())) {
                                                et_time.setText(bean.getValue());
                                                LogUtil.i("hasFocus:" + hasFocus + " index:" + index);
                                                mAdapter.getAdapter().notifyItemChanged(index);
                                            }
                                            if(mContext != null && et_time != null) KeyboardUtil.hideSoftInputMethod((Activity) mContext, et_time);
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    et_time.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // The Done key only acts on non-empty input, and the dialog closes
                            // only when an enter callback is registered, after that callback has
                            // received the bean.
                            if (actionId == EditorInfo.IME_ACTION_DONE) {
                                String value = v.getText().toString();
                                LogUtil.i("回车操作执行 " + value);
                                if (!TextUtils.isEmpty(value)) {
                                    if(mContext != null && et_time != null) KeyboardUtil.hideSoftInputMethod((Activity) mContext, et_time);
                                    bean.setValue(value);
                                    if (enterCallBack != null) {
                                        bean.setValue(value);
                                        enterCallBack.onEnterResult(bean);
                                        cancelDialog();
                                    }
                                }
                            }
                            // Returning false leaves the IME's default handling of the action in
                            // place.
                            return false;
                        }
                    });
                }

            }
        });

        //设置点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap selects the bean, hides any open keyboard on the next loop pass, and
                // rebinds the whole grid so the highlight moves.
                ShowButtonBean bean = mDatas.get(position);
                if (bean != null) {
                    LogUtil.i("position:" + position + " " + bean.toJson());
                    checkShowBean = bean;

                    EditText et_time = view.findViewById(R.id.et_time);

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mContext != null && et_time != null) KeyboardUtil.hideSoftInputMethod((Activity) mContext, et_time);
                        }
                    });
                    if(mAdapter.getAdapter() != null) mAdapter.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取点击的时间按钮事件
     */
    public ShowButtonBean getCheckShowBean() {
        return checkShowBean;
    }

    /**
     * 设置RecyclerView的点击事件
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        // If the grid already exists, the caller's listener is handed to the adapter helper after
        // the internal selection listener was set in initRecyclerView.
        if(mAdapter != null) mAdapter.setOnItemClickListener(listener);
    }

    public void setEnterCallBack(OnEnterCallBack callBack) {
        this.enterCallBack = callBack;
    }

    /**
     * 设置抢单点击事件
     * @param listener
     */
    public void setGrabOnClickListener(View.OnClickListener listener) {
        if (tv_sure != null) tv_sure.setOnClickListener(listener);
    }

    /**
     * 设置放弃点击事件
     * @param listener
     */
    public void setGiveUpOnClickListener(View.OnClickListener listener) {
        if (tv_giveUp != null) tv_giveUp.setOnClickListener(listener);
    }

    /**
     * 设置倒计时回调
     * @param callBack
     */
    public void setTimeCountDownListener(OnCountDownCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 是否显示里程的文案显示
     * @param visibility
     */
    public void setMeterVisibility(boolean visibility) {
        if(tv_meter != null){
            if (visibility) {
                tv_meter.setVisibility(View.VISIBLE);
            } else {
                tv_meter.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置倒计时时长
     * @param timeDown 时长
     */
    public void setTimeDown(int timeDown) {
        // Sets both values, so calling this during a countdown restarts the remaining time as well
        // as setting the length of later windows.
        TIME_COUNTDOWN = timeDown;
        timeCount = TIME_COUNTDOWN;
    }

    /**
     * 设置标题
     * @param title
     */
    public void setTitle(String title) {
        if(tv_title != null) tv_title.setText(title);
    }

    /**
     * 设置订单类型
     * @param orderType
     */
    public void setOrderType(String orderType) {
        if(tv_orderType != null) tv_orderType.setText(orderType);
    }

    /**
     * 设置距离
     */
    public void setDistance(String distance) {
        // The text is shown with "距离" in front of the given distance.
        if(tv_distance != null) tv_distance.setText("距离" + distance);
    }

    /**
     * 设置出发地名称
     * @param address
     */
    public void setAddress(String address) {
        if(tv_address != null) tv_address.setText(address);
    }

    /**
     * 设置目的地名称
     * @param address
     */
    public void setAddressEnd(String address) {
        if(tv_addressEnd != null) tv_addressEnd.setText(address);
    }

    /**
     * 设置内容
     * @param content
     */
    public void setContent(String content) {
        if (tv_content != null) {
            // An empty or null content hides the line entirely instead of leaving a blank row.
            if (TextUtils.isEmpty(content)) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(content);
                tv_content.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置确定文本
     * @param sure
     */
    public void setTvSure(String sure) {
        if (tv_sure != null) tv_sure.setText(sure);
    }

    /**
     * 设置取消文本
     * @param giveUp
     */
    public void setTvGiveUp(String giveUp) {
        if (tv_giveUp != null) tv_giveUp.setText(giveUp);
    }

    /**
     * 获取确定控件，用于修改文本颜色和背景色
     * @return
     */
    public TextView getTvSure() {
        return tv_sure;
    }

    /**
     * 获取取消控件，用于修改文本颜色和背景色
     * @return
     */
    public TextView getTvGiveUp() {
        return tv_giveUp;
    }


    /**
     * 设置接单后的拒绝事件
     * @param isHandAndRefuse
     */
    public void setHandAndRefuse(boolean isHandAndRefuse) {
        this.isHandAndRefuse = isHandAndRefuse;
    }

    public boolean isHandAndRefuse() {
        return isHandAndRefuse;
    }

    /**
     * 显示窗口并开始倒计时
     */
    public View show() {
        // Adds the view only once, when it exists and is not already on screen; after cancelDialog
        // mView is null, so this returns null and shows nothing.
        if (mView != null && !mView.isShown()) {
            mWindowManager.addView(mView, wmParams);
            // The timer is reused if present, but each show() schedules a new task.
            if(mTimer == null) mTimer = new Timer();
            //定义延迟执行的时长
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Each tick checks on the main thread that its own task is still the current
                    // one, so ticks already queued when the task was replaced or cancelled are
                    // dropped.
                    final TimerTask task = this;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mTimerTask != task) return;
                            //执行倒计时
                            --timeCount;
                            mHandler.sendEmptyMessage(MSG_POST_UI);
                            if(callBack != null) callBack.onCountDownCallBack(timeCount, "倒计时");
                            // With TIME_COUNTDOWN at 10, the label counts 9s down to 0s and the
                            // window closes on the eleventh tick, when timeCount reaches -1.
                            if(timeCount == -1) {
                                timeCount = TIME_COUNTDOWN;
                                // This runs on the main thread, posted through mHandler.
                                cancelDialog();
                            }
                        }
                    });
                }
            };
            // First tick one second after showing, then one per second.
            mTimer.schedule(mTimerTask, 1000, 1000);
        }
        return mView;
    }

    public static boolean isShow() {
        boolean isShowing = false;
        // Judged only by the shared static view's visibility; once cancelDialog nulls mView this
        // returns false.
        if (mView != null && mView.getVisibility() == View.VISIBLE) {
            LogUtil.i("AppDialogListWindow isShow");
            isShowing = true;
        }
        return isShowing;
    }

    /**
     * 取消Dialog
     */
    public void cancelDialog() {
        // Resets first so the next window starts from the full count even if removal below fails.
        timeCount = TIME_COUNTDOWN;
        try {
            // removeView can throw if the view is not attached, so the failure is caught and the
            // rest of the teardown still runs.
            if (mView != null) {
                mView.isShown();
                mWindowManager.removeView(mView);
                mView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cancels the task and the timer; ticks already posted see mTimerTask no longer matches
        // and return.
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        // With the context cleared, the keyboard-hiding calls in the grid listeners skip their
        // work.
        if(mContext != null) mContext = null;
        LogUtil.i("showNextDelayMsg isShow:" + MyService.isShowGrabbedDialog());
        // Closing always hands control back to MyService to show its next queued message.
        MyService.showNextDelayMsg();
    }

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {

        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_POST_UI:
                    // Refreshes the countdown suffix on the give-up button, and also on the
                    // confirm button when it acts as an acknowledge button after accepting.
                    if (tv_giveUp != null) tv_giveUp.setText(giveup + "(" + timeCount + "s" + ")");
                    if (isHandAndRefuse && tv_sure != null) {
                        tv_sure.setText( iknow + "(" + timeCount + "s" + ")");
                    }

                    // This local shadows the static field and holds elapsed ticks: with
                    // TIME_COUNTDOWN 10 and 9 remaining, it is 1, which enables the grid.
                    int timeCount = TIME_COUNTDOWN - AppDialogListWindow.timeCount;
                    LogUtil.i("timeCount == 3:" + timeCount);
                    if(timeCount >= 1) {
                        if(!IS_CLICKABLE) {
                            IS_CLICKABLE = true;
                            if(mAdapter != null && mAdapter.getAdapter() != null) mAdapter.getAdapter().notifyDataSetChanged();
                        } else {
                            if(mAdapter != null && mAdapter.getAdapter() != null) {
                                // Once already clickable, the cell at position 0 is checked, and
                                // if it was rebound disabled the grid is refreshed again.
                                TextView tvName = (TextView) mAdapter.getAdapter().getViewByPosition(0, R.id.tv_name);
                                if(tvName != null && !tvName.isEnabled()) {
                                    mAdapter.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    break;
                case MSG_POST_CANCEL:
                    cancelDialog();
                    break;

            }
            // Returning false leaves the message to any further handling of the wrapped Handler.
            return false;
        }
    });

}
