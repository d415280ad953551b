/*
 * Sample screen built on BaseTitleActivity: a title bar, a tappable text view and a vertical list
 * of HttpBaseBean rows, each showing its type. initView builds the list through BaseAdapterHelper
 * and registers for EventBus, and onDestroy unregisters. Taps on tv_test reach onViewClick through
 * the view binding. Network changes are only logged.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemoActivity extends BaseTitleActivity {

  public static final String TAG = "DemoActivity";

  @BindView(R.id.tv_test)
  TextView tv_test;

  @BindView(R.id.rv_demo)
  RecyclerView rv_demo;
  /**
   * Backing list handed to the adapter. initData adds nothing, so the list starts empty.
   */
  private List<HttpBaseBean> mDatas = new ArrayList<>();
  private BaseAdapterHelper mAdapter = null;

  /**
   * The callback reads the message code and returns false, reporting the message as not handled.
   */
  WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      int i = message.what;

      return false;
    }
  });

  @Override
  protected void setTitelBar(TitleBar bar) {
    // Only the left button acts, going back through the base class; title and right taps just log.
    if (bar != null) {
      bar.setTitle(getString(R.string.title_text));
      bar.setOnTitleBarListener(new OnTitleBarListener() {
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

  @Override
  protected void initView(Bundle bundle) {
    // The list is built before registering for events.
    initRecyclerView();
    registerEventBus(this);
  }

  private void initRecyclerView() {
    mAdapter = new BaseAdapterHelper(rv_demo);
    // Single vertical column with 10dp, converted to pixels, between rows.
    mAdapter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

    mAdapter.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));

    // Each row shows item.getType() in tv_name.
    BaseQuickAdapter adapter = new BaseQuickAdapter<HttpBaseBean, BaseViewHolder>(R.layout.item_demo_layout, mDatas) {
      @Override
      protected void convert(BaseViewHolder helper, HttpBaseBean item) {
        helper.setText(R.id.tv_name, item.getType());
      }
    };
    mAdapter.setCommonAdapter(adapter);
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

      }
    });
    // Returning false reports the long press as not consumed.
    mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

        return false;
      }
    });
  }

  /**
   * Alternative wiring without BaseAdapterHelper: it sets the layout manager and adapter on
   * rv_demo directly, over a new local empty list rather than mDatas.
   */
  private void initRecyclerView2() {
    List<HttpBaseBean> datas = new ArrayList<>();
    rv_demo.setLayoutManager(new LinearLayoutManager(getContext()));
    //取消RecyclerView滑动事件拦截
    rv_demo.setNestedScrollingEnabled(false);
    rv_demo.setFocusable(false);

    BaseQuickAdapter adapter = new BaseQuickAdapter<HttpBaseBean, BaseViewHolder>(R.layout.item_demo_layout, datas) {
      @Override
      protected void convert(BaseViewHolder helper, HttpBaseBean item) {
        helper.setText(R.id.tv_name, item.getType());
      }
    };
    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

      }
    });
    rv_demo.setAdapter(adapter);
  }

  @OnClick({R.id.tv_test})
  public void onViewClick(View view) {

    switch (view.getId()) {
      case R.id.tv_test:
        LogUtil.i("tv_test");
        break;
    }
  }

  /**
   * Delivered on the main thread while registered, between initView and onDestroy. Every message
   * is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(EventMessage msg) {
  }

  @Override
  protected void onNetworkConnected(NetUtils.NetType type) {
    // type must be non-null here, since toString is called on it.
    LogUtil.i("NetType:" + type.toString());
  }

  @Override
  protected void onNetworkDisConnected() {
    LogUtil.i("onNetworkDisConnected");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the EventBus subscription made in initView.
    unRegisterEventBus(this);
  }

  @Override
  public int setLayoutId() {
    // Layout the base activity inflates; it must contain tv_test and rv_demo.
    return R.layout.activity_demo;
  }


}
