/*
 * Shows one image or video from a FileInfoBean passed in its arguments. getArgumentsData copies
 * the arguments into fields, and initView uses fileInfoBean to load the URL into the zoomable
 * PhotoView and to show the play icon only for videos. If fileInfoBean is still null when initView
 * runs, nothing is loaded and no icon state is set. Tapping an image switches the background
 * between black and gray, and the container's selected flag records which colour is showing.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.photoview.PhotoView;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.StudyVideoBean;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.LogUtil;

/**
 * 图片父容器
 */
public class ItemImgsFragment extends BaseFragment {
    /**
     * Argument keys read by getArgumentsData: POSITION and SIZE are ints, TAG_BEAN holds the
     * serialized FileInfoBean.
     */
    public static String POSITION = "position";
    public static String SIZE = "size";
    public static final String TAG_BEAN = "tag_bean";
    private static String TAG = "ItemImgsFragment";
    /**
     * Static, so one value is shared by every instance of this fragment; whichever instance last
     * reads its arguments sets it.
     */
    private static int position = 0;
    private FileInfoBean fileInfoBean = null;
    private int size = 0;
    /**
     * 图片
     */
    @BindView(R.id.pv_img)
    PhotoView pv_img;
    /**
     * 播放
     */
    @BindView(R.id.iv_video)
    ImageView iv_video;
    /**
     * 背景
     */
    @BindView(R.id.cl_bg)
    ConstraintLayout cl_bg;



    @Override
    protected void initData() {


        getArgumentsData();


        LogUtil.i("position:" + position + " title:" + size);

    }

    /**
     * A missing POSITION or SIZE reads as 0. With no arguments at all, the fields keep their
     * previous values.
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt(POSITION);
            fileInfoBean = (FileInfoBean) bundle.getSerializable(TAG_BEAN);
            size = bundle.getInt(SIZE, 0);
        }
    }



    @Override
    protected void initView(Bundle savedInstanceState) {


        // Starts unselected, so the first tap on an image switches to the black background.
        cl_bg.setSelected(false);

        if (fileInfoBean != null) {

            LogUtil.i("fileInfoBean:" + fileInfoBean.toJson());

            // Images and videos both load from getUrl; FIT_CENTER scales the whole picture to fit
            // inside the view.
            GlideUtils.loadImage(getContext(), fileInfoBean.getUrl(), pv_img);
            pv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            if (fileInfoBean.isVideo()) {
                iv_video.setVisibility(View.VISIBLE);
            } else {
                iv_video.setVisibility(View.GONE);
            }

        }


    }



    @Override
    protected int setLayoutId() {
        return R.layout.fragment_item_imgs;
    }

    /**
     * Re-reads the arguments each time the page becomes visible, which sets the shared static
     * position back to this instance's value.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {

            getArgumentsData();

            LogUtil.i("isVisibleToUser:" + isVisibleToUser + " position:" + position + " title:" + size);
        }
    }


    /**
     * 点击图片或播放按钮
     */

    @OnClick({R.id.iv_video, R.id.pv_img})
    public void onViewClick(View view) {
        // Taps on the image and on the play icon take the same path, so the choice depends only on
        // whether the file is a video.
        switch (view.getId()) {

            case R.id.pv_img:
            case R.id.iv_video:

                if (fileInfoBean != null) {
                    if (fileInfoBean.isVideo()) {
                        StudyVideoBean studyVideoBean = new StudyVideoBean();
                        studyVideoBean.setName("视频" + fileInfoBean.getFileName());
                        studyVideoBean.setVoidFile(fileInfoBean);

                    } else {

                        //图片显示：切换背景色

                        LogUtil.i("cl_bg isSelected:" + cl_bg.isSelected());

                        // The selected flag holds the state. When unselected, a tap sets black and
                        // marks it selected. When selected, a tap restores gray and clears the
                        // flag.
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

            default:
                break;
        }
    }


    /**
     * 用户可见
     */

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.i("onResume ");
    }

    /**
     * 暂停
     */

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("onPause"
        );
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
