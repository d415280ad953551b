/*
 * Collects a lost-item report in a form, lets the user attach up to four pictures, and submits the
 * report with the server ids of those pictures. Pictures go from the gallery picker in
 * enterPicture to updateFile, which uploads each one and inserts the returned FileInfoBean at the
 * front of mDatas, the list the grid adapter shows. mDatas ends with a shared add-tile placeholder
 * while fewer than four pictures are present. selectDatas mirrors the picked media, so the picker
 * reopens with them preselected and a picture is not uploaded twice. The title bar's right button
 * validates the fields and posts the report through lostAddOrUpdate.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.LostReportBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDatePicker;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.picture.GlideEngine;
import com.pritenix.passenger.ui.view.picture.ImageFileCompressEngine;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateFormatUtils;
import com.pritenix.passenger.utils.DateUtil;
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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;

/**
 * @Decaration: 失物上报
 */
public class LostReportAddActivity extends BaseTitleActivity {
    private static final String TAG = LostReportAddActivity.class.getSimpleName();
    /**
     * Passed to finishResultData when the report is accepted, so the calling screen can tell this
     * result apart.
     */
    public  static final int REQUEST_CODE = 100;
    /**
     * ButterKnife fills these views from the layout ids; every field except et_carNo must be
     * non-empty before lostAddOrUpdate sends anything.
     */
    @BindView(R.id.et_name)     EditText et_name;
    @BindView(R.id.et_carNo)    EditText et_carNo;
    @BindView(R.id.et_contact)  EditText et_contact;
    @BindView(R.id.et_tel)      EditText et_tel;
    @BindView(R.id.tv_time)     TextView tv_time;
    @BindView(R.id.et_address)  EditText et_address;
    @BindView(R.id.et_details)  EditText et_details;
    @BindView(R.id.rv_item)     RecyclerView rv_item;
    /**
     * Created in initTimerPicker and shown from onViewClick, so initView must run before any click
     * on the time row.
     */
    private CustomDatePicker mTimerPicker;

    private BaseAdapterHelper mAdapter = null;
    /**
     * One placeholder shared by every instance of this screen; its showAdd flag is how the
     * adapter, click handlers and submit code tell it apart from uploaded pictures.
     */
    private static final FileInfoBean beanAdd = new FileInfoBean("ADD", true);
    /**
     * Uploaded pictures, newest first, plus possibly the placeholder at the end. A copy-on-write
     * list lets the loops below remove entries while iterating without a
     * ConcurrentModificationException, because each iterator walks a snapshot.
     */
    private CopyOnWriteArrayList<FileInfoBean> mDatas = new CopyOnWriteArrayList<>();
    /**
     * Media the picker returned that are uploaded or still uploading; entries are dropped when an
     * upload fails or its picture is deleted.
     */
    private CopyOnWriteArrayList<LocalMedia> selectDatas = new CopyOnWriteArrayList<>();

    /**
     * The callback matches no message codes and returns false; the handler is used only to post
     * the upload result handling in updateFile.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
            }
            return false;
        }
    });

    @Override
    public int setLayoutId() {
        return R.layout.activity_lost_report;
    }

    @Override
    protected void setTitelBar(TitleBar titleBar) {
        // The right-hand title action doubles as the submit button; the left action goes back.
        if(titleBar != null) {
            titleBar.setTitle(getString(R.string.title_lost_report));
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
                    lostAddOrUpdate();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Seeds the grid with the add tile so the user can tap it before any picture exists.
        addAddBean();
    }

    /**
     * Adds the placeholder only when the list holds fewer than four entries and does not already
     * contain it. Example: after deleting one of four pictures the size drops to 3, so the tile
     * comes back; with three pictures plus the tile the contains check stops a second tile.
     */
    private void addAddBean(){
        if (mDatas.isEmpty() || mDatas.size() < 4 ) {
            if (!mDatas.contains(beanAdd)){
                mDatas.add(beanAdd);
            }
        }
    }

    /**
     * Drops the placeholder only when the list exceeds four entries. Example: three pictures plus
     * the tile is 4, so the tile stays; a fourth upload makes 5 and the tile is removed, capping
     * the grid at four pictures.
     */
    private void reMoveAddBean(){
        if (mDatas != null && !mDatas.isEmpty() && mDatas.size() > 4 ) {
            for (FileInfoBean bean : mDatas) {
                if(bean.isShowAdd()){
                    // Removing inside the for-each is allowed here because the copy-on-write
                    // iterator keeps walking its original snapshot.
                    boolean isRemove = mDatas.remove(bean);
                    LogUtil.i("isRemove:" + isRemove + " infoBean:" + bean.toJson());
                }
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // initTimerPicker runs after this and overwrites tv_time with its own formatted current
        // time, so that value is the one the user sees.
        initDefaultContent();
        initTimerPicker();
        initRecyclerView();
    }

    private void initDefaultContent(){
        // With no stored user the contact fields stay empty, and lostAddOrUpdate will then ask for
        // them.
        UserBean bean = SPManager.getInstance().getUserInfoBean();
        if(bean != null){
            et_contact.setText(bean.getName());
            et_tel.setText(bean.getPhone());
            tv_time.setText(DateUtil.getSDFTimeYMdHm());
        }
    }

    private void initTimerPicker() {
        // The current time is both the initial text and the latest selectable moment of the
        // picker.
        String beginTime = DateFormatUtils.long2Str(System.currentTimeMillis(), true);
        tv_time.setText(beginTime);
        // Selectable range runs from the fixed start string to beginTime; each selection is
        // formatted back into tv_time, which lostAddOrUpdate later sends as the lose time.
        mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_time.setText(DateFormatUtils.long2Str(timestamp, true));
            }
        }, "2020-01-01 08:00:00", beginTime);
        mTimerPicker.setCancelable(true);
        mTimerPicker.setCanShowPreciseTime(true);
        mTimerPicker.setScrollLoop(false);
        mTimerPicker.setCanShowAnim(false);
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_item);
        // Phones get three columns, other devices four; spacing is 10dp converted to pixels for
        // the same span count.
        int spanCount = 4;
        if (Constants.IS_PHONE) spanCount = 3;
        mAdapter.setLayoutManager(new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false));
        mAdapter.setItemDecoration(new GridSpacingItemDecoration(spanCount, TransitionUtil.dip2px(10), false));
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setFocusable(false);
        // The adapter is bound to mDatas itself, so changing that list and calling
        // notifyDataSetChanged is how the grid is refreshed.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout, mDatas) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, FileInfoBean item) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImageView iv_del = helper.getView(R.id.iv_del);
                // The placeholder shows the add icon and hides the delete button; uploaded
                // pictures load from their server url and show it.
                if (item.isShowAdd()) {
                    iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon_add));
                    iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_del.setVisibility(View.GONE);
                } else {
                    GlideUtils.loadImage(getContext(), item.getUrl(), iv_img);
                    iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv_del.setVisibility(View.VISIBLE);
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                FileInfoBean infoBean = mDatas.get(position);
                // Only the placeholder reacts to a tap; picture tiles do nothing.
                if (infoBean != null && infoBean.isShowAdd()) {
                    boolean permissionState = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
                    // The explanation dialog appears only while the stored flag is still true and
                    // the camera is not granted. The flag is cleared on either button, so after
                    // one refusal later taps go straight to enterPicture without asking for the
                    // permission again.
                    if(SPManager.getInstance().getPermissionStateCameraLost() && !permissionState){
                        DialogUtils.getInstance().creatDialog(getContext(), getString(R.string.permission_camera_hint_t), getString(R.string.permission_camera_hint_advice), "同意", "拒绝", new OnDialogCallBack() {
                            @Override
                            public void onCallBack(boolean isCallBack, CustomDialog customDialog) {
                                if(isCallBack){
                                    enterPicturePermission(position);
                                }
                                customDialog.dismiss();
                                SPManager.getInstance().setPermissionStateCameraLost(false);
                            }
                        });
                    }else{
                        enterPicture(position);
                    }
                }
            }
        });

        mAdapter.getAdapter().addChildClickViewIds(R.id.iv_del);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                int id = view.getId();
                if (id == R.id.iv_del) {
                    // The placeholder has no delete button, but the showAdd check keeps it from
                    // being removed if this fires anyway.
                    FileInfoBean infoBean = mDatas.get(position);
                    if (infoBean != null && !infoBean.isShowAdd()) {
                        if (mDatas.remove(infoBean)) {
                            // Removing a picture may bring the count under four, so the add tile
                            // is restored here.
                            addAddBean();
                            if (!selectDatas.isEmpty()) {
                                for (LocalMedia media : selectDatas) {
                                    // The realPath stored on an uploaded bean is compared with
                                    // the real, compressed and sandbox path of each picked media.
                                    // A match removes that media from the selection so it can be
                                    // picked and uploaded again.
                                    if (TextUtils.equals(media.getRealPath(), infoBean.getRealPath()) || TextUtils.equals(media.getCompressPath(), infoBean.getRealPath()) || TextUtils.equals(media.getSandboxPath(), infoBean.getRealPath())) {
                                        selectDatas.remove(media);
                                    }
                                }
                            }

                            // A single full refresh covers both the removed picture and a tile
                            // that may have reappeared.
                            if (mAdapter.getAdapter() != null) {
                                mAdapter.getAdapter().notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.ll_target})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_target:
                // Opens the picker at the time currently shown, so reopening starts from the last
                // choice.
                mTimerPicker.show(tv_time.getText().toString());
                break;
        }
    }

    private void enterPicturePermission(int position){
        // Below Android M permissions are granted at install time, so the gallery opens directly.
        if (PermissionUtils.isUpAndroidM()) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
            LogUtil.i("isPermission :" + isPermission);
            if (!isPermission) {
                String[] permissions = new String[]{Manifest.permission.CAMERA};
                // The gallery opens only after the grant succeeds; a refusal just shows a warning
                // and leaves the grid unchanged.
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
        }else{
            enterPicture(position);
        }
    }

    /**
     * 进入相册
     * @param position
     */
    private void enterPicture(int position) {
        // Opens the gallery for every media type, with the in-gallery camera only on phones. Up to
        // four items can be selected, and selectDatas is passed in so already uploaded items come
        // back preselected and count toward that limit.
        PictureSelector.create(this).openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(Constants.IS_PHONE)
                .isPageSyncAlbumCount(true)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)//可多选
                .setMaxSelectNum(4)
                .isAutomaticTitleRecyclerTop(true)
                .setCompressEngine(new ImageFileCompressEngine()) // 压缩
                .setSelectorUIStyle(buildPictureSelectorStyle())//自定义 专属样式style
                .setSelectedData(selectDatas)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    @Override
                    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
                        // Copies each source into the app sandbox and reports the source path with
                        // its sandbox copy, which later becomes getSandboxPath on the result.
                        if (null != call) call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The result can include media that were preselected; the contains check
                        // skips those so only new picks are uploaded.
                        if (result != null && !result.isEmpty()) {
                            LogUtil.i("返回結果 result size:" + result.size());
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localMedia = result.get(i);
                                LogUtil.i("selectDatas contains:" + selectDatas.contains(localMedia));
                                if (localMedia != null && !selectDatas.contains(localMedia)) {
                                    LogUtil.i("localMedia:" + GsonUtil.getInstance().toJson(localMedia));
                                    String fileName = localMedia.getFileName();
                                    // The upload path is chosen in two steps: the compressed file
                                    // if compression ran, else the original. A non-empty sandbox
                                    // path then overrides it. Example: compressed and sandboxed
                                    // gives the sandbox path; compressed with no sandbox path
                                    // gives the compressed path.
                                    String filePath = (localMedia.isCompressed()) ? localMedia.getCompressPath() : localMedia.getRealPath();//取压缩后的路径
                                    String sendBoxPath = localMedia.getSandboxPath();//优先取沙盒中的路径
                                    if(TextUtils.isEmpty(sendBoxPath)){
                                        sendBoxPath = filePath;
                                    }
                                    // Media is recorded as selected when its upload is sent and
                                    // dropped again if the upload fails. The contains check above
                                    // then stops the same media from being uploaded twice across picker sessions.
                                    selectDatas.add(localMedia);
                                    // One upload is started per new item, so several requests can
                                    // be in flight at once.
                                    updateFile(fileName, sendBoxPath, i, result.size(), localMedia.getMimeType());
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
     * Each sub-style is adjusted only if present and then set back on the selector style before it
     * is returned.
     */
    private PictureSelectorStyle buildPictureSelectorStyle() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        // 相册标题栏样式
        TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
        if (titleBarStyle != null) {
            titleBarStyle.setTitleTextSize(22);
            titleBarStyle.setTitleCancelTextSize(20);
        }
        // 相册底部栏样式
        BottomNavBarStyle bottomNavBarStyle = selectorStyle.getBottomBarStyle();
        if (bottomNavBarStyle != null) {
            bottomNavBarStyle.setBottomPreviewNormalTextSize(20);
            bottomNavBarStyle.setBottomSelectNumTextSize(20);
            bottomNavBarStyle.setCompleteCountTips(false);
            // The bar height comes from a dimension resource converted to pixels.
            bottomNavBarStyle.setBottomNarBarHeight((int) MyApplication.getContext().getResources().getDimension(R.dimen.dp_55));
            bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
        }
        //选择按钮
        SelectMainStyle selectMainStyle = selectorStyle.getSelectMainStyle();
        if(selectMainStyle != null){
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
     * 上传文件到服务器
     *
     * @param filePath
     */
    private void updateFile(String fileName, String filePath, int curItem, int allItem, String fileType) {
        // A loading indicator is shown per file, and each outcome below closes one.
        showLoading();
        File file = new File(filePath);
        ApiHttp.getInstance().updateFile(TAG, fileName, file, fileType, new IResponseHandler() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body can be read only once, so it is kept in content before the code is
                    // checked.
                    final String content = response.body().string();
                    final int code = response.code();
                    if (code == 200) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The response wraps the picture record in its result field, so it
                                // is parsed twice: first the envelope, then the result into a
                                // FileInfoBean.
                                HttpBaseBean baseBean = GsonUtil.getInstance().gsonToBean(content, HttpBaseBean.class);
                                if (baseBean != null) {
                                    FileInfoBean imgBean = GsonUtil.getInstance().gsonToBean(baseBean.getResult(), FileInfoBean.class);
                                    if (imgBean != null) {
                                        //一定要先 为imgbean 设置该字段，后去刷新数组 
                                        imgBean.setRealPath(filePath);
                                        LogUtil.d("up imgBean:" + imgBean.toJson());
                                        // Inserting at index 0 keeps the placeholder last;
                                        // reMoveAddBean then removes it once four pictures are
                                        // present.
                                        mDatas.add(0, imgBean);
                                        reMoveAddBean();
                                        if (mAdapter.getAdapter() != null) {
                                            mAdapter.getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        // A non-200 reply drops the media from selectDatas so the user can pick it
                        // again; no picture is added.
                        removeSelected(filePath);
                    }

                    closeLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    closeLoading();
                    // A body read failure is handled like a failed upload: the selection is
                    // released and the user is asked to retry.
                    removeSelected(filePath);
                    ToastUtil.warning("上传失败,请重新上传文件:" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                removeSelected(filePath);
                LogUtil.i("onFailure:" + error_msg);
                // Cancels any toast already shown, so when several uploads fail only the latest
                // message stays.
                ToastUtil.cancel();
                ToastUtil.warning("上传失败,请重新上传文件:" + error_msg);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Percentage from bytes sent, used only for logging. Example: 512 of 2048 bytes
                // gives 0.25 × 100 = 25. A total of zero makes the float division infinite or NaN,
                // which the int cast turns into Integer.MAX_VALUE or 0.
                int curProgress = (int) (currentBytes * 1.0f / totalBytes * 100);
                LogUtil.i("cur:" + currentBytes + " total:" + totalBytes + " " + curProgress);
            }
        });
    }

    /**
     * Matches on any of the three paths because updateFile may have received the sandbox,
     * compressed or original path; every matching media is removed.
     */
    private void removeSelected(String path) {
        for (LocalMedia media : selectDatas) {
            if (TextUtils.equals(media.getSandboxPath(), path) || TextUtils.equals(media.getCompressPath(), path) || TextUtils.equals(media.getRealPath(), path)) {
                selectDatas.remove(media);
            }
        }
    }

    /**
     * Fields are checked in form order and the first empty one shows its warning and stops
     * submission; the car number is optional.
     */
    private void lostAddOrUpdate(){
        final String name = et_name.getText().toString();
        if(TextUtils.isEmpty(name)){
            ToastUtil.warning("请输入失物名称");
            return;
        }
        String time = tv_time.getText().toString();
        if(TextUtils.isEmpty(time)){
            ToastUtil.warning("请选择丢失时间");
            return;
        }
        String carNo = et_carNo.getText().toString();

        String contact = et_contact.getText().toString();
        if(TextUtils.isEmpty(contact)){
            ToastUtil.warning("请输入联系人");
            return;
        }
        String tel = et_tel.getText().toString();
        if(TextUtils.isEmpty(tel)){
            ToastUtil.warning("请输入联系电话");
            return;
        }
        String address = et_address.getText().toString();
        if(TextUtils.isEmpty(address)){
            ToastUtil.warning("请输入失物地址");
            return;
        }
        String details = et_details.getText().toString();
        if(TextUtils.isEmpty(details)){
            ToastUtil.warning("请输入详细描述");
            return;
        }

        showLoading();
        LostReportBean lostReportBean = new LostReportBean();
        lostReportBean.setLoseName(name);
        // The lose type is always sent as 1 from this screen.
        lostReportBean.setLoseType(1);
        lostReportBean.setLoseTime(time);
        lostReportBean.setCarNo(carNo);
        lostReportBean.setContactsName(contact);
        lostReportBean.setContactsPhone(tel);
        lostReportBean.setLoseAddress(address);
        lostReportBean.setDetails(details);
        // Collects the server ids of the uploaded pictures in list order, newest first, skipping
        // the placeholder; with no pictures an empty JSON array is sent.
        List imgs = new ArrayList<>();
        if(!mDatas.isEmpty()){
            for(FileInfoBean bean:mDatas){
                if(bean != null && !bean.isShowAdd()){
                    imgs.add(bean.getId());
                }
            }
        }
        lostReportBean.setImgs(GsonUtil.getInstance().getGson().toJsonTree(imgs));
        ApiHttp.getInstance().lostAddOrUpdate(TAG, lostReportBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean bean) {
                closeLoading();
                LogUtil.d(name + "失物上报成功:" + bean.toJson());
                ToastUtil.success(name + "失物上报成功");
                // On success the screen closes with REQUEST_CODE so the caller can react to the
                // new report.
                finishResultData(LostReportAddActivity.this, REQUEST_CODE);
            }

            @Override
            public void onFailure(int statusCode, final String error_msg) {
                closeLoading();
                LogUtil.e("失物上报失败:" + statusCode +" " +error_msg);
                // On failure the loading indicator is closed and the form stays filled, so the
                // user can submit again.
                showToastWarming("失物上报失败", statusCode, error_msg);
            }
        });
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        // Network changes are only logged; no upload or submit is retried here.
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
