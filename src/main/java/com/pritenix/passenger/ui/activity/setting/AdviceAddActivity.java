/*
 * Lets the user file a suggestion or complaint: pick a target from a fixed list in a bottom
 * dialog, type the details, edit a contact name and phone prefilled from the stored user, and
 * attach pictures chosen through PictureSelector. Each picked picture is uploaded at once through
 * ApiHttp.updateFile, and the server's FileInfoBean is inserted at the front of mDatas, which
 * backs the image grid and ends with an "add" tile while it holds fewer than four entries.
 * selectDatas tracks the picker entries handed to uploads, so the picker preselects them and a
 * repeat pick is not uploaded again. The right title button validates the form and posts it with
 * the IDs of the uploaded images, then finishes with REQUEST_CODE.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.tsy.sdk.myokhttp.response.JsonResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.AdviceBean;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnMsgCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.picture.GlideEngine;
import com.pritenix.passenger.ui.view.picture.ImageFileCompressEngine;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

public class AdviceAddActivity extends BaseTitleActivity {
    private static final String TAG = "AdviceAddActivity";
    /**
     * Passed to finishResultData after a successful submission, so the caller can tell this result
     * apart.
     */
    public static final int REQUEST_CODE = 100;

    @Override
    public int setLayoutId() {
        return R.layout.activity_advice_add;
    }

    private BaseAdapterHelper mAdapter = null;
    /**
     * Grid data: uploaded images first, then the shared add tile when present. It is a
     * copy-on-write list because reMoveAddBean and the delete handler remove entries while
     * iterating it with for-each; iteration runs over a snapshot, so removal inside the loop does
     * not throw.
     */
    private CopyOnWriteArrayList<FileInfoBean> mDatas = new CopyOnWriteArrayList<>();
    /**
     * Shared sentinel marked with isShowAdd true; the grid draws it as the add button, and a click
     * on it opens the picker. addAddBean checks contains before adding it, so it is not added
     * twice.
     */
    private static final FileInfoBean beanAdd = new FileInfoBean("ADD", true);
    /**
     * Picker entries already sent to upload. It is passed to setSelectedData so the picker shows
     * them as chosen, and the result loop skips any entry already here. Failed uploads and deleted
     * images take their entry back out.
     */
    private CopyOnWriteArrayList<LocalMedia> selectDatas = new CopyOnWriteArrayList<>();


    @BindView(R.id.et_details)
    EditText et_details;

    @BindView(R.id.rv_item)
    RecyclerView rv_item;


    @BindView(R.id.et_contact)
    EditText et_contact;

    @BindView(R.id.et_tel)
    EditText et_tel;

    @BindView(R.id.tv_target)
    TextView tv_target;

    /**
     * Target picker dialog; rebuilt on every open and dismissed in onDestroy.
     */
    private CustomDialog mDialog = null;
    private BaseAdapterHelper mAdapterTypes = null;
    /**
     * Fixed-size list view over AdviceBean.AdviceTypes; its names fill the target dialog, and the
     * chosen one is mapped back to a type number on submit.
     */
    private List<String> complaintList = null;

    /**
     * Left button goes back, right button (the commit text) submits through complaintAddOrUpdate;
     * the title click only logs.
     */
    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_advice_add));
            titleBar.setRightTitle(getString(R.string.commit));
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
                    complaintAddOrUpdate();
                }
            });
        }
    }

    @Override
    protected void initData() {
        addAddBean();
    }

    /**
     * Appends the add tile only while the list holds fewer than four entries. Example: with four
     * images and no tile, deleting one leaves three, so the tile is appended as the fourth entry.
     */
    private void addAddBean() {
        if (mDatas.isEmpty() || mDatas.size() < 4) {
            if (!mDatas.contains(beanAdd)) {
                mDatas.add(beanAdd);
            }
        }
    }

    /**
     * Drops the add tile only when the list exceeds four entries. Example: three images plus the
     * tile is four; one more upload inserted at the front makes five, so the tile is removed and
     * four images remain. With four or fewer entries it does nothing.
     */
    private void reMoveAddBean() {
        if (mDatas != null && !mDatas.isEmpty()) {
            if (mDatas.size() > 4) {
                for (FileInfoBean bean : mDatas) {
                    if (bean.isShowAdd()) {
                        boolean isRemove = mDatas.remove(bean);
                        LogUtil.i("isRemove:" + isRemove + " infoBean:" + bean.toJson());
                    }
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        complaintList = Arrays.asList(AdviceBean.AdviceTypes);
        initDefaultContent();
        initRecyclerView();
    }

    /**
     * If no user info is stored, both fields stay empty for the user to fill in.
     */
    private void initDefaultContent() {
        UserBean userBean = SPManager.getInstance().getUserInfoBean();
        if (null != userBean) {
            et_contact.setText(userBean.getName());
            et_tel.setText(userBean.getPhone());
        }
    }


    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_item);
        // Three columns on phones and four otherwise; the same count drives the 10dp spacing
        // decoration so the gaps match the columns.
        int spanCount = Constants.IS_PHONE ? 3 : 4;
        mAdapter.setLayoutManager(new GridLayoutManager(getContext(), spanCount, RecyclerView.VERTICAL, false));
        mAdapter.setItemDecoration(new GridSpacingItemDecoration(spanCount, TransitionUtil.dip2px(10), false));
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setFocusable(false);
        mAdapter.setCommonAdapter(new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder holder, FileInfoBean fileInfoBean) {
                ImageView ivIcon = holder.getView(R.id.iv_img);
                ImageView iv_del = holder.getView(R.id.iv_del);
                if (fileInfoBean.isShowAdd()) {
                    ivIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_add));
                    ivIcon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_bg_gray_corners9));
                    ivIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_del.setVisibility(View.GONE);
                } else {
                    GlideUtils.loadImage(getContext(), fileInfoBean.getUrl(), ivIcon);
                    ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivIcon.setBackground(null);
                    iv_del.setVisibility(View.VISIBLE);
                }

            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoBean bean = mDatas.get(position);
                if (bean != null) {
                    if (bean.isShowAdd()) {
                        boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
                        LogUtil.i("isPermission:" + isPermission + " android.permission.CAMERA");
                        // The explanation dialog is shown only while the stored camera-hint flag
                        // is still set and the permission is missing. Once the flag is cleared, or
                        // the permission is held, the picker opens directly through enterPicture.
                        if (SPManager.getInstance().getPermissionStateCameraAdvice() && !isPermission) {
                            //权限提示
                            DialogUtils.getInstance().creatDialog(getContext(), getString(R.string.permission_camera_hint_t),
                                    getString(R.string.permission_camera_hint_advice), "同意", "拒绝", new OnDialogCallBack() {
                                        @Override
                                        public void onCallBack(boolean isType, CustomDialog customDialog) {
                                            if (isType) {
                                                //同意权限申请
                                                enterPicturePermission(position);
                                            }
                                            // Runs for both answers, so the explanation appears at
                                            // most once; after a refusal, later clicks go straight
                                            // to enterPicture.
                                            customDialog.dismiss();
                                            SPManager.getInstance().setPermissionStateCameraAdvice(false);
                                        }
                                    });
                        } else {
                            enterPicture(position);
                        }
                    }
                }
            }
        });
        // Registers the delete badge so child clicks on it reach the listener below.
        mAdapter.getAdapter().addChildClickViewIds(R.id.iv_del);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                int viewId = view.getId();//获取当前VIEW的ID
                if (viewId == R.id.iv_del) {
                    //删除已上传的图片
                    FileInfoBean bean = mDatas.get(position);
                    if (bean != null) {
                        if (!bean.isShowAdd()) {
                            // remove returns false when the bean is already gone, and then nothing
                            // else changes.
                            if (mDatas.remove(bean)) {
                                addAddBean();
                                if (!selectDatas.isEmpty()) {
                                    // Drops the matching picker entry, compared by real,
                                    // compressed or sandbox path, so the picker no longer shows it
                                    // preselected and picking it again uploads it again.
                                    for (LocalMedia localMedia : selectDatas) {
                                        if (TextUtils.equals(localMedia.getRealPath(), bean.getRealPath()) || TextUtils.equals(localMedia.getCompressPath(), bean.getRealPath())
                                                || TextUtils.equals(localMedia.getSandboxPath(), bean.getRealPath())) {
                                            selectDatas.remove(localMedia);
                                        }
                                    }
                                }
                                // A full refresh is used because the item removal and the tile
                                // append can shift several positions at once.
                                if (mAdapter.getAdapter() != null) {
                                    mAdapter.getAdapter().notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }

            }

        });
    }

    @OnClick({R.id.cl_target,})
    public void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cl_target) {
            showComplaintSwitchDialog(new OnMsgCallBack() {
                @Override
                public void onMsgCallBack(String text) {
                    if (!TextUtils.isEmpty(text)) {
                        tv_target.setText(text);
                        LogUtil.i("text:" + text);
                    }
                }
            });
        }
    }

    /**
     * Each call dismisses any earlier dialog first, so only one target dialog exists at a time.
     */
    private void showComplaintSwitchDialog(OnMsgCallBack onMsgCallBack) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Passes 0.99 and 0.5 to CustomDialog on phones, 0.92 and 0.7 otherwise, with the dialog
        // anchored to the bottom.
        float width = Constants.IS_PHONE ? 0.99f : 0.92f;
        float height = Constants.IS_PHONE ? 0.5f : 0.7f;
        mDialog = new CustomDialog(getContext(), R.layout.dialog_list_team_layout,
                new int[]{R.id.tv_title, R.id.iv_cancel, R.id.rv_view, R.id.tv_cancel, R.id.tv_sure},
                false, true, width, height, Gravity.BOTTOM);
        mDialog.show();
        // Views are read by position in the id array handed to CustomDialog: index 0 is the title
        // and index 2 the list.
        List<View> viewList = mDialog.getViews();
        TextView tv_title = (TextView) viewList.get(0);
        tv_title.setText("请选择投诉对象");
        RecyclerView rv_view = (RecyclerView) viewList.get(2);
        mAdapterTypes = new BaseAdapterHelper(rv_view);
        // A single-column list on phones, a two-column grid otherwise; each has 10dp spacing.
        if (Constants.IS_PHONE) {
            mAdapterTypes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            mAdapterTypes.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            mAdapterTypes.setLayoutManager(new GridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
            mAdapterTypes.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }

        mAdapterTypes.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_bg_layout, complaintList) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                TextView tv_name = holder.getView(R.id.tv_name);
                tv_name.setText(item);
            }
        });

        mAdapterTypes.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                String objName = complaintList.get(position);
                if (!TextUtils.isEmpty(objName)) {
                    LogUtil.i("objName:" + objName);
                    onMsgCallBack.onMsgCallBack(objName);
                }
                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog customDialog, View view) {
                int viewId = view.getId();
                if (viewId == R.id.iv_cancel || viewId == R.id.tv_cancel) {
                    customDialog.dismiss();
                }
            }
        });
    }


    /**
     * Asks for CAMERA only on Android M and above when it is missing; the picker opens only after
     * the grant. A refusal shows a toast and the picker stays closed. Below M, or with the
     * permission already held, the picker opens at once.
     */
    private void enterPicturePermission(int position) {
        if (PermissionUtils.isUpAndroidM()) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
            LogUtil.i("isPermission :" + isPermission);
            if (!isPermission) {
                String permissions[] = {Manifest.permission.CAMERA};
                PermissionManager.getInstance().init(getActivity()).permissions(permissions).request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        LogUtil.i("requestPermissions CAMERA onSucceed");
                        enterPicture(position);
                    }

                    @Override
                    public void onFiled() {
                        LogUtil.i("requestPermissions CAMERA onFiled");
                        ToastUtil.warning("相机,相册授权失败");
                    }
                });
            } else {
                enterPicture(position);
            }
        } else {
            enterPicture(position);
        }
    }


    /**
     * Opens a multi-select gallery of all media types, with at most four picks, a camera entry
     * only on phones, compression through ImageFileCompressEngine, and selectDatas preselected.
     * Each result that is not yet in selectDatas starts its own upload.
     */
    private void enterPicture(int position) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(Constants.IS_PHONE)//是否显示相机
                .isPageSyncAlbumCount(true)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)//单选or多选 SelectModeConfig.SINGLE
                .setMaxSelectNum(4)//多选最大张数限制
                .isAutomaticTitleRecyclerTop(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectorUIStyle(buildPictureSelectorStyle())
                .setSelectedData(selectDatas)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath,
                                                          String mineType, OnKeyValueResultCallbackListener call) {
                        // The engine maps each source path to its sandbox copy and reports the
                        // pair through the callback; with no callback nothing is copied.
                        if (call != null) {
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox
                                    (context, srcPath, mineType));
                        }
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && !result.isEmpty()) {
                            LogUtil.i("返回結果 result size:" + result.size());
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localMedia = result.get(i);
                                LogUtil.i("selectDatas contains:" + selectDatas.contains(localMedia));
                                // Preselected entries come back in the result too; skipping those
                                // already in selectDatas keeps them from being uploaded a second
                                // time.
                                if (localMedia != null && !selectDatas.contains(localMedia)) {
                                    String fileName;
                                    String newUri;
                                    LogUtil.i("localMedia:" + GsonUtil.getInstance().toJson(localMedia));
                                    fileName = localMedia.getFileName();
                                    // Upload path choice: the compressed file if compression ran,
                                    // else the real path; a non-empty sandbox path wins over both.
                                    // Example: a compressed image with no sandbox copy uploads its
                                    // compress path.
                                    newUri = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
                                    String sandBoxPath = localMedia.getSandboxPath();
                                    if (TextUtils.isEmpty(sandBoxPath)) {
                                        sandBoxPath = newUri;
                                    }

                                    String mMimeType = localMedia.getMimeType();
                                    // Added before the upload starts; removeSelectData later
                                    // matches the same entry by the path passed to updateFile if
                                    // the upload fails.
                                    selectDatas.add(localMedia);
                                    updateFile(fileName, sandBoxPath, i, result.size(), mMimeType);
                                }
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.i("onCancel");
                    }
                });
    }

    /**
     * 自定义PictureSelector提供的UI样式
     */
    private PictureSelectorStyle buildPictureSelectorStyle() {
        // Enlarges the picker's title, bottom bar and select-button text and recolors the preview
        // and select controls. It also replaces the select label and background, then sets the
        // three styles back on the container.
        PictureSelectorStyle mPictureSelectorStyle = new PictureSelectorStyle();
        TitleBarStyle mTitleBarStyle = mPictureSelectorStyle.getTitleBarStyle();
        if (mTitleBarStyle != null) {
            mTitleBarStyle.setTitleTextSize(22);
            mTitleBarStyle.setTitleCancelTextSize(20);
        }
        BottomNavBarStyle mBottomNavBarStyle = mPictureSelectorStyle.getBottomBarStyle();
        if (mBottomNavBarStyle != null) {
            mBottomNavBarStyle.setBottomPreviewNormalTextSize(20);
            mBottomNavBarStyle.setBottomSelectNumTextSize(20);
            mBottomNavBarStyle.setCompleteCountTips(false);
            // Bar height comes from the dp_55 dimension, resolved through the application context.
            mBottomNavBarStyle.setBottomNarBarHeight((int) MyApplication.getContext().getResources().getDimension(R.dimen.dp_55));
            mBottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            mBottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        }
        SelectMainStyle mSelectMainStyle = mPictureSelectorStyle.getSelectMainStyle();
        if (mSelectMainStyle != null) {
            mSelectMainStyle.setSelectNormalText("请选择");
            mSelectMainStyle.setSelectNormalTextSize(20);
            mSelectMainStyle.setSelectTextSize(20);
            mSelectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mSelectMainStyle.setSelectText(R.string.ps_send_num);
            mSelectMainStyle.setSelectBackgroundResources(R.drawable.shape_bg_main_corners5);

        }
        //设置样式
        mPictureSelectorStyle.setTitleBarStyle(mTitleBarStyle);
        mPictureSelectorStyle.setBottomBarStyle(mBottomNavBarStyle);
        mPictureSelectorStyle.setSelectMainStyle(mSelectMainStyle);
        return mPictureSelectorStyle;
    }

    /**
     * Last logged upload percentage; it is shared by every upload, so a progress line is logged
     * only when the percent differs from the previous one.
     */
    private int progressOld = -1;

    /**
     * Shows the loading indicator and uploads one file. On HTTP 200 the body is parsed as
     * HttpBaseBean, then its result as FileInfoBean, and the bean is added to the grid. Any other
     * code, or a failure reading the body, releases the picker entry so it can be picked again.
     */
    private void updateFile(String fileName, final String filePath, int index, int total, String filetype) {
        showLoading();
        final File file = new File(filePath);

        ApiHttp.getInstance().updateFile(TAG, fileName, file, filetype, new IResponseHandler() {
            @Override
            public void onSuccess(final Response response) {
                try {
                    // The body is read before the status check; string() can throw IOException,
                    // which lands in the catch below.
                    String contentBody = response.body().string();
                    if (response.code() == 200) {
                        LogUtil.d("contentBody:" + contentBody);
                        // List and adapter changes are posted through mHandler instead of being
                        // made inside the network callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                HttpBaseBean responseBean = GsonUtil.getInstance().gsonToBean(contentBody, HttpBaseBean.class);
                                if (responseBean != null) {
                                    FileInfoBean resultBean = GsonUtil.getInstance().gsonToBean(responseBean.getResult(), FileInfoBean.class);
                                    if (resultBean != null) {
                                        // Keeps the local path on the server bean so the delete
                                        // handler can find the matching picker entry.
                                        resultBean.setRealPath(filePath);
                                        LogUtil.d("updateFile fileInfoBean:" + resultBean.toJson());
                                        // New uploads go to the front, so the add tile stays last;
                                        // reMoveAddBean then drops the tile once four images are
                                        // present.
                                        mDatas.add(0, resultBean);
                                        reMoveAddBean();
                                        if (mAdapter.getAdapter() != null) {
                                            mAdapter.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // No toast on a non-200 reply, unlike the other failure paths.
                        removeSelectData(filePath);
                    }
                    // Runs right after posting, so the loading indicator may close just before the
                    // grid updates.
                    closeLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeLoading();
                    removeSelectData(filePath);
                    ToastUtil.warning("上传失败,请重新上传文件");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                removeSelectData(filePath);
                LogUtil.e("上传失败 code：" + statusCode + " error:" + error_msg);
                ToastUtil.cancel();
                ToastUtil.warning("上传失败,请重新上传文件 " + statusCode + " error:" + error_msg);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Integer percent of bytes sent. Example: 512 of 2048 bytes gives 0.25 × 100 = 25.
                int progressCur = (int) ((currentBytes * 1.0f / totalBytes) * 100);
                if (progressCur != progressOld) {
                    LogUtil.i("cur:" + currentBytes + " total:" + totalBytes + " " + progressCur);
                    progressOld = progressCur;
                }

            }
        });
    }

    /**
     * Drops every picker entry whose real, compressed or sandbox path equals the given path,
     * matching whichever path updateFile received. If none match, the list is unchanged.
     */
    private void removeSelectData(String path) {
        for (LocalMedia localMedia : selectDatas) {
            if (TextUtils.equals(localMedia.getRealPath(), path) || TextUtils.equals(localMedia.getCompressPath(), path)
                    || TextUtils.equals(localMedia.getSandboxPath(), path)) {
                selectDatas.remove(localMedia);
            }
        }
    }

    /**
     * Requires a target and non-empty details; contact name and phone are sent as typed, even when
     * empty.
     */
    private void complaintAddOrUpdate() {
        String objName = tv_target.getText().toString();
        if (TextUtils.isEmpty(objName)) {
            ToastUtil.warning("请选择建议对象");
            return;
        }
        String content = et_details.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.warning("请输入建议内容");
            return;
        }


        String contact = et_contact.getText().toString();
        String contactPhone = et_tel.getText().toString();
        showLoading();
        AdviceBean adviceBean = new AdviceBean();
        adviceBean.setContactsName(contact);
        adviceBean.setContactsPhone(contactPhone);
        // The displayed target name is turned into the business-type number expected by the
        // request.
        adviceBean.setBusInessType(adviceBean.getObjNameForNum(objName));
        adviceBean.setRecomMsg(content);
        // Only uploads that already succeeded are in mDatas, so an image still uploading is not
        // sent. The add tile is skipped, and the IDs go out as a Gson JSON tree.
        List imgIds = new ArrayList<>();
        if (!mDatas.isEmpty()) {
            for (FileInfoBean infoBean : mDatas) {
                if (infoBean != null && !infoBean.isShowAdd()) {
                    imgIds.add(infoBean.getId());
                }
            }
        }
        adviceBean.setImgs(GsonUtil.getInstance().getGson().toJsonTree(imgIds));

        ApiHttp.getInstance().addRecommendation(TAG, adviceBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean response) {
                // Success toasts, then returns REQUEST_CODE to the caller and closes this screen.
                closeLoading();
                LogUtil.d(objName + "添加投诉成功:" + response.toJson());
                ToastUtil.success(objName + "添加投诉成功");

                /**回传数据并关闭**/
                finishResultData(AdviceAddActivity.this, REQUEST_CODE);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // On failure the form stays filled so the user can retry.
                closeLoading();
                LogUtil.e("添加投诉失败:" + statusCode + " " + error_msg);
                showToastWarming("添加投诉失败", statusCode, error_msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:" + type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    /**
     * Closes any open target dialog before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Its callback ignores every message and returns false; in this class it is used only to post
     * the grid update after an upload.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;

            return false;
        }
    });


}
