/*
 * Lets the user pick a city from three sources and hands the choice on according to how the page
 * was opened. initData fills three lists: recently used cities from SPManager, plus hot cities and
 * the full city list from string resources. It also shows the saved current city. initView then
 * wires two four-column grids and an indexable list over those same list objects. Every content
 * click ends in setCityDataAction, which acts on typeCity as read from the launch extra. EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.pritenix.passenger.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.CityBean;
import com.pritenix.passenger.entity.EventMessage;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.CityAdapter;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 城市选择页面
 *
 */

public class CityChooseActivity extends BaseTitleActivity {
  /**
   * Request code passed with the picked city when it is handed back in search mode.
   */
  public static final int REQUEST_CODE = 100;
  public static final String REQUEST_TAG = "request_tag";
  private static final String TAG = "CityChooseActivity";

  public static final String TAG_TYPE = "type_adds_choose"; //地址选择类型

  public static final int TYPE_CITY_SEARCH = 1;
  public static final int TYPE_CITY_HOME = 2;

  /**
   * Static, so one value is shared by all instances: whichever instance last ran initData decides
   * what a click does in any of them.
   */
  public static int typeCity = TYPE_CITY_SEARCH;

  @BindView(R.id.rv_nears)
  RecyclerView rv_nears;

  private BaseAdapterHelper mAdapterNears = null;
  private List<CityBean> mDataNears = new ArrayList<>();


  @BindView(R.id.rv_hots)
  RecyclerView rv_hots;

  private BaseAdapterHelper mAdapterHots = null;
  private List<CityBean> mDataHots = new ArrayList<>();

  @BindView(R.id.indexableLayout)
  IndexableLayout indexableLayout;
  private CityAdapter cityAdapter = null;
  private List<CityBean> mDatasCityList = new ArrayList<>();

  @BindView(R.id.tv_cityName)
  TextView tv_cityName;

  private TitleBar titleBar = null;

  /**
   * The callback reads the message code but returns false, so no message is reported as handled
   * here.
   */
  WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message message) {
      int i = message.what;

      return false;
    }
  });

  /**
   * Keeps the bar and sets its title. Only the left button acts, going back through the base
   * class; title and right taps just log.
   */
  @Override
  protected void setTitelBar(TitleBar bar) {
    if (bar != null) {
      titleBar = bar;
      bar.setTitle(getString(R.string.title_city_choose));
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
    // A launch without the extra falls back to search mode, the same as the field's default.
    typeCity = getIntent().getIntExtra(TAG_TYPE, TYPE_CITY_SEARCH);
    LogUtil.i("typeCity:" + typeCity);

    // Each entry of city_array becomes one CityBean, in resource order; sorting into letter groups
    // is left to the indexable layout.
    List<String> datas = Arrays.asList(getResources().getStringArray(R.array.city_array));

    for (int i = 0; i < datas.size(); i++) {
      String name = datas.get(i);
      CityBean cityBean = new CityBean(name);
      mDatasCityList.add(cityBean);
    }
    //当前城市
    CityBean cityBeanCur = SPManager.getInstance().getCityBeanCur();
    // tv_cityName must already be bound when initData runs. With no saved current city the label
    // keeps its layout text.
    if (cityBeanCur != null) {
      LogUtil.i("当前城市:" + cityBeanCur.toJson());
      tv_cityName.setText(cityBeanCur.getName());
    }
    List<CityBean> cityBeans = SPManager.getInstance().getCityBeanList();
    // Null entries in the saved list are skipped so the grid never binds a null bean. For example,
    // a saved list of [A, null, B] yields two tiles, A then B.
    if (cityBeans != null && !cityBeans.isEmpty()) {
      for (int i = 0; i < cityBeans.size(); i++) {
        CityBean bean = cityBeans.get(i);
        if (bean != null) {
          mDataNears.add(bean);
        }
      }
    }

    //热门城市
    List<String> datas_hot = Arrays.asList(getResources().getStringArray(R.array.city_array_hot));
    // Hot cities come only from the resource array, with nothing read from SPManager, so every
    // visit shows the same set.
    for (int i = 0; i < datas_hot.size(); i++) {
      String name = datas_hot.get(i);
      CityBean cityBean = new CityBean(name);
      mDataHots.add(cityBean);
    }
  }

  @Override
  protected void initView(Bundle bundle) {
    // Registered before the views are built; onDestroy unregisters it.
    registerEventBus(this);
    initRecyclerNears();
    initRecyclerHots();
    initIndexableLayout();
  }

  /**
   * 跳转页面
   */
  public static void gotoActivity(int type) {
    // Starts the page with only the type extra and no request code.
    Bundle bundle = new Bundle();
    bundle.putInt(TAG_TYPE, type);
    ActManager.startActivity(CityChooseActivity.class, bundle);
  }

  /**
   * taskId 区分用途
   */
  public static void gotoActivity(Activity aty, int type, int taskId) {
    // taskId is handed on with the start-for-result call, so the caller can tell which request a
    // returned result belongs to.
    Bundle bundle = new Bundle();
    bundle.putInt(TAG_TYPE, type);
    ActManager.startActivityForResult(aty, CityChooseActivity.class.getName(), bundle, taskId);
  }

  private void initRecyclerNears() {
    mAdapterNears = new BaseAdapterHelper(rv_nears);
    //取消RecyclerView滑动事件拦截
    rv_nears.setNestedScrollingEnabled(false);
    // Not focusable, so this grid does not take focus when the page opens.
    rv_nears.setFocusable(false);

    // Four columns here must match the span count of 4 given to the spacing decoration below;
    // change both together. Both spacing values are 10dp converted to pixels.
    mAdapterNears.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));

    mAdapterNears.setItemDecoration(new GridSpacingItemDecoration(4, TransitionUtil.dip2px(10), TransitionUtil.dip2px(10), false));

    // The adapter is given mDataNears itself, so a click position indexes straight into that list.
    BaseQuickAdapter adapter = new BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_city_name_hot, mDataNears) {
      @Override
      protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
      }
    };
    mAdapterNears.setCommonAdapter(adapter);
    mAdapterNears.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (mDataNears != null) {
          // position is the tapped tile's index in mDataNears, because the adapter shows that list
          // in order.
          CityBean tipBean = mDataNears.get(position);
          if (tipBean != null) {
            LogUtil.i("tipBean:" + GsonUtil.getInstance().toJson(tipBean));
            setCityDataAction(tipBean);
          }
        }
      }
    });
  }

  /**
   * Routes a picked city by typeCity. With type 2, tapping X adds X through SPManager and closes
   * the page. With type 1, X is returned under REQUEST_TAG with REQUEST_CODE and the page closes.
   * Any other value does nothing, and the page stays open.
   */
  private void setCityDataAction(CityBean tipBean) {

    if (typeCity == TYPE_CITY_HOME) {
      SPManager.getInstance().addCityBean(tipBean);
      ActManager.getInstance().finishActivity(getActivity());
    } else if (typeCity == TYPE_CITY_SEARCH) {
      finishResultData(getActivity(), REQUEST_TAG, REQUEST_CODE, tipBean);
      ActManager.getInstance().finishActivity(getActivity());
    }
  }

  private void initRecyclerHots() {
    // Same setup as initRecyclerNears, with the same four-column grid and spacing, but over the
    // hot-city list.
    mAdapterHots = new BaseAdapterHelper(rv_hots);
    //取消RecyclerView滑动事件拦截
    rv_hots.setNestedScrollingEnabled(false);
    rv_hots.setFocusable(false);

    mAdapterHots.setLayoutManager(new GridLayoutManager(getContext(), 4, RecyclerView.VERTICAL, false));

    mAdapterHots.setItemDecoration(new GridSpacingItemDecoration(4, TransitionUtil.dip2px(10), TransitionUtil.dip2px(10), false));

    BaseQuickAdapter adapter = new BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_city_name_hot, mDataHots) {
      @Override
      protected void convert(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.tv_name, item.getName());
      }
    };
    mAdapterHots.setCommonAdapter(adapter);
    mAdapterHots.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (mDataHots != null) {
          // position indexes mDataHots, the list this adapter was built over.
          CityBean tipBean = mDataHots.get(position);
          if (tipBean != null) {
            LogUtil.i("tipBean:" + GsonUtil.getInstance().toJson(tipBean));
            setCityDataAction(tipBean);
          }
        }
      }
    });
  }

  private void initIndexableLayout() {
    // The full list is laid out two cities per row.
    indexableLayout.setLayoutManager(new GridLayoutManager(this, 2));

    cityAdapter = new CityAdapter(this);
    indexableLayout.setAdapter(cityAdapter);
    // The city data is attached after the adapter is set on the layout.
    cityAdapter.setDatas(mDatasCityList);

    //设置 Overlay 效果
    indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.main_color));
    indexableLayout.setCompareMode(1);

    cityAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
      @Override
      public void onItemClick(View v, int currentPosition, String indexTitle) {
      }
    });
    // The picked bean arrives as entity and is used directly. currentPosition is its place in the
    // sorted, grouped display, while originalPosition is its index in mDatasCityList.
    cityAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityBean>() {
      @Override
      public void onItemClick(View v, int originalPosition, int currentPosition, CityBean entity) {
        LogUtil.i("选中:" + entity.getName() + " 当前位置:" + currentPosition + " 原始所在数组位置:" + originalPosition);

        if (mDatasCityList != null) {
          setCityDataAction(entity);
        }

      }
    });
    // Tapping a letter header only logs the letter and its display position.
    cityAdapter.setOnItemTitleClickListener(new IndexableAdapter.OnItemTitleClickListener() {
      @Override
      public void onItemClick(View v, int currentPosition, String indexTitle) {
        LogUtil.i("选中:" + indexTitle + " 当前位置:" + currentPosition);
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /**
   * Delivered on the main thread while registered, from initView until onDestroy. The switch has
   * no cases, so every code is ignored.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMessage(EventMessage msg) {
    switch (msg.getCode()) {
    }
  }

  @Override
  protected void onNetworkConnected(NetUtils.NetType type) {
    // type must be non-null here, since toString is called on it.
    LogUtil.i("NetType:" + type.toString());
  }

  @Override
  protected void onNetworkDisConnected() {
    LogUtil.i("net disConnected");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters the EventBus subscription made in initView.
    unRegisterEventBus(this);
  }

  @Override
  public int setLayoutId() {
    // Layout the base activity inflates; it must contain every id bound for this page.
    return R.layout.activity_city_choose;
  }


}
