/*
 * Shows the signed-in user's avatar, real name and nickname, and lets the user pick a new avatar
 * and submit profile changes. initView copies the stored UserBean into the views. Tapping the
 * avatar goes through an optional camera-permission prompt to enterPicture. The picker's result is
 * previewed and passed to updateFile. On an HTTP 200 reply, updateFile writes the returned URL
 * into userBean and calls updateDriverInfos(false), which saves the profile and stays on screen.
 * The commit button or the title-bar right action first asks for confirmation, then calls
 * updateDriverInfos(true), which finishes with a result. Both paths edit and send the same
 * userBean.
 */
package com.pritenix.passenger.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.picture.GlideEngine;
import com.pritenix.passenger.ui.view.picture.ImageFileCompressEngine;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DialogUtils;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.GlideUtils;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.SPManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Response;

public class UserInfoModifyActivity extends BaseTitleActivity {

    private static final String TAG = UserInfoModifyActivity.class.getSimpleName();
    /**
     * Passed to finishResultData after a confirmed submit succeeds.
     */
    public static final int REQUEST_CODE = 100;
    @BindView(R.id.iv_headImg)
    ImageView iv_headImg;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.btn_commit)
    Button btn_commit;

    /**
     * Loaded from SPManager in initView and null if nothing is stored there. Both the avatar
     * upload and the text fields write into this same object before it is sent, and
     * updateDriverInfos refuses to run while it is null.
     */
    private UserBean userBean = null;
    /**
     * The last non-empty picker result. It is handed back to the picker through setSelectedData,
     * so reopening the picker starts with the previous pick selected.
     */
    private ArrayList<LocalMedia> selectDatas = new ArrayList<>();

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        if (titleBar != null) {
            titleBar.setTitle(getString(R.string.title_setting_user_info));
            titleBar.setRightTitle(Constants.IS_PHONE ? "" : "提交修改");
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
                    showUpdateDriverDialog();
                }
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // This visibility rule is the counterpart of the right-title rule in setTitelBar, so
        // exactly one submit control is visible.
        btn_commit.setVisibility(Constants.IS_PHONE ? View.VISIBLE : View.GONE);
        userBean = SPManager.getInstance().getUserInfoBean();
        if (userBean != null) {
            LogUtil.i("userBean:" + userBean.toJson());
            String avatarUrl = userBean.getAvatar();
            // An empty avatar URL leaves the layout's default image in place.
            if (!TextUtils.isEmpty(avatarUrl)) {
                GlideUtils.loadCircleImage(getContext(), avatarUrl, iv_headImg);
            }
            et_name.setText(userBean.getRealName());
            et_nickName.setText(userBean.getNickName());
        }//end if null
    }

    /**
     * Shared click handler for the avatar image and the commit button. The two are told apart by
     * view id.
     */
    @OnClick({R.id.iv_headImg, R.id.btn_commit})
    public void onViewClick(final View v) {
        int id = v.getId();
        if (id == R.id.iv_headImg) {
            LogUtil.i("iv_headImg");
            //相册
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
            LogUtil.i("isPermission:" + isPermission + " " + Manifest.permission.CAMERA);
            boolean isRequestCameraPermission = SPManager.getInstance().getPermissionStateCamera();
            // The explanation dialog appears only while the stored flag is still true and the
            // camera permission is not granted. If the permission is already granted, or the flag
            // is false, the picker opens directly.
            if (isRequestCameraPermission && !isPermission) {
                DialogUtils.getInstance().creatDialog(getContext(), getString(R.string.permission_camera_hint_t), getString(R.string.permission_camera_hint), "同意", "拒绝", new OnDialogCallBack() {
                    @Override
                    public void onCallBack(boolean isConfirm, CustomDialog dialog) {
                        if (isConfirm) {
                            // The clicked view's id is carried through so that enterPicture can
                            // find the ImageView to preview in.
                            enterPicturePermission(v.getId());
                        }
                        dialog.dismiss();
                        // The flag is cleared whichever button is pressed, so this dialog is not
                        // shown again while the stored value stays false.
                        SPManager.getInstance().setPermissionStateCamera(false);
                    }
                });
            } else {
                enterPicture(v.getId());
            }
        } else if (id == R.id.btn_commit) {
            LogUtil.i("btn_commit");
            showUpdateDriverDialog();
        }
    }

    /**
     * Requests only the CAMERA permission. Success opens the picker; refusal shows a warning toast
     * and the picker is not opened.
     */
    private void enterPicturePermission(final int viewId) {
        //申请相机权限
        String[] permissions = new String[]{
                Manifest.permission.CAMERA,
        };
        PermissionManager.getInstance().init(this)
                .permissions(permissions).request(new PermissionListener() {
                    @Override
                    public void onSucceed() {
                        LogUtil.i("requestPermissions CALL_PHONE onSucceed");
                        enterPicture(viewId);
                    }

                    @Override
                    public void onFiled() {
                        LogUtil.i("requestPermissions CALL_PHONE onFiled");
                        ToastUtil.warning("相机,相册授权失败");
                    }
                });
    }


    private void enterPicture(final int id) {
        // The view is looked up by the id received from the click, and the chosen image is
        // previewed in it.
        final ImageView imageView = (ImageView) findViewById(id);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .isDisplayCamera(true)//是否显示拍照按钮
                .isPageSyncAlbumCount(true)//是否页面标题同步相册名和相册数量
                .isPreviewImage(true)//是否可预览图片
                .setSelectionMode(SelectModeConfig.SINGLE)//单选或多选
                .isAutomaticTitleRecyclerTop(true)//标题点击快速滚动到顶部
                .setCompressEngine(new ImageFileCompressEngine())//压缩引擎
                .setSelectedData(selectDatas)
                .setSelectorUIStyle(buildPictureSelectorStyle())
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        if (call != null) {
                            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                        }
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // A null or empty result leaves selectDatas and the avatar unchanged.
                        if (result == null || result.isEmpty()) {
                            return;
                        }
                        selectDatas = result;
                        LocalMedia localMedia = result.get(0);
                        if (localMedia != null) {
                            LogUtil.i("返回結果 localMedia:" + GsonUtil.getInstance().toJson(localMedia));
                            String path = localMedia.getPath();
                            String fileName = localMedia.getFileName();
                            // The upload path is the compressed path if compression ran, otherwise
                            // the real path. A non-empty sandbox path replaces either one. For
                            // example, a compressed image that was also copied to the sandbox is
                            // uploaded from its sandbox copy.
                            String path2 = localMedia.isCompressed() ?
                                    localMedia.getCompressPath() : localMedia.getRealPath();
                            if (!TextUtils.isEmpty(localMedia.getSandboxPath())) {
                                path2 = localMedia.getSandboxPath();
                            }
                            // The preview is shown before the upload starts, so the new image
                            // stays on screen even if the upload later fails.
                            GlideUtils.loadCircleImage(getContext(), path2, imageView);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            updateFile(fileName, path2, localMedia.getMimeType());
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.i("onCancel");
                    }
                });
    }

    /**
     * 设置选择风格
     */
    private PictureSelectorStyle buildPictureSelectorStyle() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
        if (titleBarStyle != null) {
            titleBarStyle.setTitleTextSize(22);
            titleBarStyle.setTitleCancelTextSize(20);
        }
        BottomNavBarStyle bottomNavBarStyle = selectorStyle.getBottomBarStyle();
        if (bottomNavBarStyle != null) {
            bottomNavBarStyle.setBottomPreviewNormalTextSize(20);
            bottomNavBarStyle.setBottomSelectNumTextSize(20);
            bottomNavBarStyle.setCompleteCountTips(false);
            // getDimension returns the dp_55 resource in pixels as a float, and the cast truncates
            // it, so a value of 82.5 becomes 82.
            bottomNavBarStyle.setBottomNarBarHeight((int) MyApplication.getContext().getResources().getDimension(R.dimen.dp_55));
            bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        }
        SelectMainStyle selectMainStyle = selectorStyle.getSelectMainStyle();
        if (selectMainStyle != null) {
            selectMainStyle.setSelectNormalText("请选择");
            selectMainStyle.setSelectNormalTextSize(20);
            selectMainStyle.setSelectTextSize(20);
            selectMainStyle.setSelectTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            selectMainStyle.setSelectText(R.string.ps_send_num);
            selectMainStyle.setSelectBackgroundResources(R.drawable.shape_bg_main_corners5);
        }
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }


    /**
     * Uploads the file at imgPath under fileName and mineType, tagged with TAG. A loading
     * indicator is shown while the upload runs.
     */
    private void updateFile(final String fileName, String imgPath, String mineType) {
        showLoading("上传中...");
        File file = new File(imgPath);
        ApiHttp.getInstance().updateFile(TAG, fileName, file, mineType, new IResponseHandler() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body is read here, once, into a string. The posted Runnable uses that
                    // string rather than the Response.
                    final String body = response.body().string();
                    // Only a 200 status is parsed. Any other status just closes the loading
                    // indicator, with no message and no profile update.
                    if (response.code() == 200) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                HttpBaseBean httpBaseBean = GsonUtil.getInstance().gsonToBean(body, HttpBaseBean.class);
                                if (httpBaseBean != null) {
                                    // The response's result field is parsed as a FileInfoBean. Its
                                    // URL replaces the avatar, and updateDriverInfos(false) then
                                    // sends the whole profile, including whatever is currently
                                    // typed in the name fields.
                                    FileInfoBean imgBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), FileInfoBean.class);
                                    if (imgBean != null) {
                                        LogUtil.d("imgBean:" + imgBean.toJson());
                                        if (userBean != null) {
                                            userBean.setAvatar(imgBean.getUrl());
                                        }
                                        updateDriverInfos(false);
                                    }
                                }
                                LogUtil.d("头像上传成功");
                            }
                        });
                    }
                    // This runs right after posting, usually before the Runnable executes.
                    // updateDriverInfos then shows its own loading indicator.
                    closeLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeLoading();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.warning("头像上传失败,请重新上传图片");
                        }
                    });
                }

            }

            @Override
            public void onFailure(int statusCode, String error) {
                closeLoading();
                LogUtil.i("onFailure:" + error);
                ToastUtil.cancel();
                ToastUtil.warning("头像上传失败,请重新上传图片:" + error);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Logs the percentage sent. For example, 512 of 2048 bytes gives 0.25 × 100, which
                // logs as 25.
                LogUtil.i("cur:" + currentBytes + " total:" + totalBytes + " " + (int) (currentBytes * 1.0f / totalBytes * 100));
            }


        });
    }

    /**
     * Asks for confirmation before submitting. Only confirm calls updateDriverInfos(true); both
     * answers dismiss the dialog through the DialogUtils singleton.
     */
    private void showUpdateDriverDialog() {
        DialogUtils.getInstance().creatDialog(getContext(), "修改提醒", "确认提交个人信息修改吗?", new OnDialogCallBack() {
            @Override
            public void onCallBack(boolean isConfirm, CustomDialog dialog) {
                if (isConfirm) {
                    updateDriverInfos(true);
                }
                DialogUtils.getInstance().dismiss();
            }
        });
    }


    /**
     * isback chooses the outcome after a successful save. When true, the screen finishes with
     * REQUEST_CODE; when false, used after an avatar upload, the screen stays and the
     * code_update_driver_infos event is posted.
     */
    private void updateDriverInfos(final boolean isback) {
        if (userBean == null) {
            ToastUtil.warning("修改个人信息失败");
            return;
        }
        showLoading();
        String name = et_name.getText().toString();
        // An empty field keeps the stored value, so clearing the name does not erase it. userBean
        // is changed in place before the request, so it keeps the edits even if the request fails.
        if (!TextUtils.isEmpty(name)) {
            userBean.setRealName(name);
        }
        String nickName = et_nickName.getText().toString();
        if (!TextUtils.isEmpty(nickName)) {
            userBean.setNickName(nickName);
        }

        ApiHttp.getInstance().userInfoUpdate(TAG, userBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, HttpBaseBean httpBaseBean) {
                closeLoading();
                LogUtil.d("httpBaseBean" + httpBaseBean.toJson());
                if (isback) {
                    ToastUtil.success("修改成功");
                    finishResultData(UserInfoModifyActivity.this, REQUEST_CODE);
                } else {
                    ToastUtil.success("头像修改成功");
                    EventBusUtils.getInstance().sendEventPost("code_update_driver_infos", "修改成功");
                }

            }

            @Override
            public void onFailure(int i, String s) {
                LogUtil.e("修改个人信息失败 code：" + i + " error:" + s);
                // On failure the screen stays open, so the user can retry with the edited values
                // still in the fields.
                showToastWarming("修改个人信息失败", i, s);
                closeLoading();
            }
        });
    }

    @Override
    protected void initData() {

    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_modify_driver_info;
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
     * The handler callback below does nothing with either message code and returns false. This
     * class uses mHandler only through post.
     */
    private final int MSG_UP_SUCCESS = 0;
    private final int MSG_UP_FAIL = 1;

    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UP_SUCCESS:
                    break;
                case MSG_UP_FAIL:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
