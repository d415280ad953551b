/*
 * Shows one FileInfoBean's image full-screen in a zoomable PhotoView. gotoActivity packs the bean
 * into a Bundle under TAG_BEAN and starts this activity through ActManager. initView reads the
 * bean back from the intent, puts its name in the title bar stored by setTitelBar, loads its URL
 * with GlideUtils and shows the video icon only for video files. Taps on the image or the icon go
 * to onViewClick, which for non-video files flips the background between two colours. The current
 * colour is kept in the layout's selected flag.
 */
package com.pritenix.passenger.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.photoview.PhotoView;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.StudyVideoBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;

public class ImageViewActivity extends BaseTitleActivity {
    private static final String TAG = "ImageViewActivity";
    @BindView(R.id.pv_img)
    PhotoView pv_img;
    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.cl_bg)
    ConstraintLayout cl_bg;
    /**
     * Kept so initView can retitle the bar; stays null if setTitelBar was given null or has not
     * run yet.
     */
    private TitleBar titleBar = null;

    private FileInfoBean fileInfoBean = null;
    /**
     * Extra key shared by gotoActivity, which writes it, and initView, which reads it; both must
     * use the same key or the bean arrives null.
     */
    private static final String TAG_BEAN = "tag_bean";

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (null == titleBar) {
            return;
        }
        this.titleBar = titleBar;

        titleBar.setTitle(getString(R.string.title_img));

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

    @Override
    public int setLayoutId() {
        return R.layout.fragment_item_imgs;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null when the activity is started without the TAG_BEAN extra; then the views keep their
        // layout defaults and taps do nothing.
        fileInfoBean = (FileInfoBean) getIntent().getSerializableExtra(TAG_BEAN);
        if (fileInfoBean != null) {

            LogUtil.i("fileInfoBean:" + fileInfoBean.toJson());
            titleBar.setTitle(fileInfoBean.getName());
            GlideUtils.loadImage(getContext(), fileInfoBean.getUrl(), pv_img);
            // FIT_CENTER scales the whole image to fit inside the view, keeping its aspect ratio,
            // so the shorter side leaves empty margins.
            pv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            if (fileInfoBean.isVideo()) {
                iv_video.setVisibility(View.VISIBLE);
            } else {
                iv_video.setVisibility(View.GONE);
            }
        }
    }

    public static void gotoActivity(FileInfoBean fileInfoBean) {
        Bundle aBundle = new Bundle();
        aBundle.putSerializable(TAG_BEAN, fileInfoBean);
        ActManager.startActivity(ImageViewActivity.class, aBundle);
    }


    @OnClick({R.id.pv_img, R.id.iv_video})
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Both views share one handler, so tapping the play icon or the image behaves the
            // same.
            case R.id.iv_video:
            case R.id.pv_img:
                if (fileInfoBean != null) {
                    if (fileInfoBean.isVideo()) {
                        StudyVideoBean studyVideoBean = new StudyVideoBean();
                        studyVideoBean.setName("视频" + fileInfoBean.getFileName());
                        studyVideoBean.setVoidFile(fileInfoBean);
                    } else {
                        // Toggle between black and gray background
                        LogUtil.i("cl_bg isSelected:" + cl_bg.isSelected());
                        // The selected flag doubles as the toggle state: an unselected layout
                        // turns black and a selected one returns to main_bg_gray, so taps
                        // alternate black, gray, black.
                        if (!cl_bg.isSelected()) {
                            cl_bg.setSelected(true);
                            cl_bg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                        } else {
                            cl_bg.setSelected(false);
                            cl_bg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.main_bg_gray));
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged; the screen does not reload the image.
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
}
