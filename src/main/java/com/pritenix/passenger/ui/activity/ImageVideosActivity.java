/*
 * Pages through files passed in as a JSON string, one ItemImgsFragment per file, with the title
 * showing the current page as (n/total). gotoActivity puts the JSON and a start position in a
 * Bundle. initView parses the JSON into fileInfoBeans and builds the pager, which needs
 * setTitelBar to have already stored a title bar. The inner adapter gives each fragment its
 * position, the total count and its FileInfoBean as arguments.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.fragment.ItemImgsFragment;
import com.pritenix.passenger.ui.view.ViewPagerImgs;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageVideosActivity extends BaseTitleActivity {
    private static final String TAG = "ImageVideosActivity";
    private static final String TAG_IMG_BEANS = "tag_imgBeans";
    private static final String TAG_POSITION = "tag_position";

    @BindView(R.id.vp_viewPager)
    ViewPagerImgs vp_viewPager;
    /**
     * Kept so that initViewPage and the page listener can retitle the page later. It stays null if
     * setTitelBar got no title bar.
     */
    private TitleBar titleBar = null;
    /**
     * Holds one fragment per file, in the same order as fileInfoBeans, so the adapter can index
     * both lists by the same position.
     */
    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private String imgBeans = null;
    /**
     * Zero-based start page read from the intent, 0 when absent. Page changes never update it.
     */
    private int position = 0;
    private List<FileInfoBean> fileInfoBeans = null;

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            this.titleBar = titleBar;
            titleBar.setTitle(getString(R.string.title_img_video));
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

    @Override
    protected void initView(Bundle savedInstanceState) {
        imgBeans = getIntent().getStringExtra(TAG_IMG_BEANS);
        position = getIntent().getIntExtra(TAG_POSITION, 0);
        LogUtil.i("position:" + position);
        // A missing or empty JSON string skips parsing and pager setup, leaving the pager with no
        // adapter.
        if (!TextUtils.isEmpty(imgBeans)) {
            fileInfoBeans = GsonUtil.getInstance().jsonToList(imgBeans, FileInfoBean.class);
            initViewPage();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_imagevideo;
    }

    public static void gotoActivity(int position, String imgBeans) {
        Bundle bundle = new Bundle();
        bundle.putInt(TAG_POSITION, position);
        bundle.putString(TAG_IMG_BEANS, imgBeans);
        ActManager.startActivity(ImageVideosActivity.class, bundle);
    }

    private void initViewPage() {
        // An empty or null list returns before the title is changed or any fragment is created.
        if (fileInfoBeans == null || fileInfoBeans.isEmpty()) {
            return;
        }
        // The title shows position + 1. For example, position 0 with 3 files gives "(1/3)".
        titleBar.setTitle(getString(R.string.title_img_video) + "(" + (position + 1) + "/" + fileInfoBeans.size() + ")");
        for (int i = 0; i < fileInfoBeans.size(); i++) {
            ItemImgsFragment fragment = new ItemImgsFragment();
            mFragmentList.add(fragment);
        }
        // 创建适配器
        ItemFragmentAdapter fragmentAdapter = new ItemFragmentAdapter(getSupportFragmentManager(), mFragmentList, fileInfoBeans);
        vp_viewPager.setAdapter(fragmentAdapter);
        vp_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.i("Selected position:" + position);
                titleBar.setTitle(getString(R.string.title_img_video) + "(" + (position + 1) + "/" + fileInfoBeans.size() + ")");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The offscreen limit equals the page count, so every page is kept alive once created
        // rather than torn down when scrolled away.
        vp_viewPager.setOffscreenPageLimit(mFragmentList.size());
        // ViewPager clamps a start position outside 0..count-1 to the nearest valid page.
        vp_viewPager.setCurrentItem(position);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the activity's own lists, not copies, so the count and the indexing follow the lists
     * built in initViewPage.
     */
    public class ItemFragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList = new ArrayList<Fragment>();
        private List<FileInfoBean> fileInfoBeans = new ArrayList<>();


        // 自定义构造函数
        public ItemFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, List<FileInfoBean> fileInfoBeans) {
            super(fm);
            this.fragmentList = fragmentList;
            this.fileInfoBeans = fileInfoBeans;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the fragment made in advance for this position, after giving it its
            // arguments, instead of creating a new one.
            ItemImgsFragment fragment = (ItemImgsFragment) fragmentList.get(position);
            FileInfoBean fileInfoBean = fileInfoBeans.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt(ItemImgsFragment.POSITION, position);
            bundle.putInt(ItemImgsFragment.SIZE, fragmentList.size());
            // This bean key is a string literal, while POSITION and SIZE use ItemImgsFragment
            // constants.
            bundle.putSerializable("tag_bean", fileInfoBean);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // The count follows fragmentList, which has one entry for each parsed file.
            return fragmentList.size();
        }


    }
}
