/*
 * Runs the screen where a passenger files a complaint: they choose a complaint target from
 * CompaintBean.COMPLAINT_TYPES in a bottom dialog, optionally tie it to an order, write details,
 * confirm contact data prefilled from the stored user, and attach up to four media files. Each
 * picked file is uploaded at once through updateFile. The server's FileInfoBean is inserted at the
 * front of mDatas, the list behind the image grid, while selectDatas tracks the picker's
 * LocalMedia so deletes and failed uploads keep both lists in step. The title bar's right button
 * runs complaintAddOrUpdate, which validates the form, collects the uploaded file ids and posts
 * the complaint. On success it either opens the complaint list or finishes with a result.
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

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.pritenix.passenger.entity.CompaintBean;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.OrderBean;
import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.interfaces.OnDialogCallBack;
import com.pritenix.passenger.interfaces.OnMsgCallBack;
import com.pritenix.passenger.permission.PermissionListener;
import com.pritenix.passenger.permission.PermissionManager;
import com.pritenix.passenger.permission.PermissionUtils;
import com.pritenix.passenger.ui.activity.OrderListActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.GridSpacingItemDecoration;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.ui.view.picture.GlideEngine;
import com.pritenix.passenger.ui.view.picture.ImageFileCompressEngine;
import com.pritenix.passenger.utils.ActManager;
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

/**
 * 功    能：添加投诉
 */
public class ComplaintAddActivity extends BaseTitleActivity {

    /**
     * Also passed as the request tag to both ApiHttp calls.
     */
    private static final String TAG = ComplaintAddActivity.class.getSimpleName();

    /**
     * TAG_BEAN and TAG_TYPE_FROM are the bundle keys that gotoActivity writes and initView reads;
     * the two TYPE_FROM values decide whether the order row can be re-picked.
     */
    private static final String TAG_BEAN = "order_bean";
    public static final String TYPE_FROM_LIST = "type_from_list";
    public static final String TYPE_FROM_DETAILS = "type_from_details";
    public static final String TAG_TYPE_FROM = "tag_type";
    /**
     * Defaults to TYPE_FROM_LIST, but initView overwrites it with the launch extra.
     */
    private String typeFrom = TYPE_FROM_LIST;


    @BindView(R.id.rv_item)
    RecyclerView rv_item;
    @BindView(R.id.iv_obj)
    ImageView iv_obj;
    @BindView(R.id.tv_obj)
    TextView tv_obj;

    @BindView(R.id.cl_order)
    ConstraintLayout cl_order;
    @BindView(R.id.tv_order)
    TextView tv_order;

    @BindView(R.id.et_details)
    EditText et_details;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_tel)
    EditText et_tel;

    /**
     * Order the screen was launched with, or null; whether it is set alone decides where a
     * successful submit leads, even if another order is picked later.
     */
    private OrderBean orderBean = null;

    private BaseAdapterHelper mAdapter = null;
    /**
     * Tiles shown in the image grid and shared by reference with the grid adapter: uploaded files
     * newest first, then the beanAdd placeholder while fewer than four tiles exist. Copy-on-write
     * lets the loops below remove entries while iterating.
     */
    private CopyOnWriteArrayList<FileInfoBean> mDatas = new CopyOnWriteArrayList<>();
    /**
     * Picked media that is uploaded or uploading; handed to the picker as its preselection and
     * used to skip repeats. Entries leave it when their tile is deleted or their upload fails.
     */
    private CopyOnWriteArrayList<LocalMedia> selectDatas = new CopyOnWriteArrayList<>();
    /**
     * One shared placeholder tile; isShowAdd() true marks it, and it renders as the add button.
     */
    private static final FileInfoBean beanAdd = new FileInfoBean("ADD",true);
    private CustomDialog mDialog = null;

    /**
     * Passed to finishResultData after a successful submit when no order was given at launch.
     */
    public static final int REQUEST_CODE = 100;
    private BaseAdapterHelper mAdapterTypes = null;
    /**
     * Fixed-size list backed by the COMPLAINT_TYPES array, used as the target dialog's data.
     */
    private List<String> complaintList = null;

    /**
     * Stored user read in initView; prefills the contact fields and supplies appId on submit.
     */
    private UserBean userBean = null;


    /**
     * The left title button goes back; the right one submits the complaint.
     */
    @Override
    protected void setTitelBar(TitleBar mTitleBar) {
        if (mTitleBar != null) {
            mTitleBar.setTitle(getString(R.string.title_complaint_add));
            mTitleBar.setRightTitle(getString(R.string.commit));
            mTitleBar.setOnTitleBarListener(new OnTitleBarListener() {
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

    /**
     * Starts the grid as [ADD], the placeholder alone, before any pick.
     */
    @Override
    protected void initData() {
        addAddBean();
    }

    /**
     * Appends the placeholder when fewer than four tiles exist and it is not already present (by
     * FileInfoBean equality). Example: deleting one of four image tiles leaves three, so ADD is
     * appended at the end, giving four tiles again.
     */
    private void addAddBean() {
        if (mDatas.isEmpty() || mDatas.size() < 4) {
            if (!mDatas.contains(beanAdd)) mDatas.add(beanAdd);
        }
    }

    /**
     * Drops the placeholder only once the list exceeds four entries, which happens when an upload
     * is inserted into a full row. Example: three images plus ADD is 4, so nothing is removed; a
     * fourth upload makes 5, so ADD goes, leaving four images. Removing inside the loop works
     * because the copy-on-write iterator walks a snapshot.
     */
    private void reMoveAddBean() {
        if (mDatas == null || mDatas.isEmpty()) return;
        if (mDatas.size() > 4) {
            for (FileInfoBean infoBean : mDatas) {
                if (infoBean.isShowAdd()) {
                    boolean isRemove = mDatas.remove(infoBean);
                    LogUtil.i("isRemove:"+isRemove +" infoBean:"+infoBean.toJson());
                }
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_complaint;
    }

    /**
     * Prefills contacts, then reads the launch bundle; getExtras() must be non-null, which
     * gotoActivity ensures. With an order, the order row is shown, the target is preset to
     * COMPLAINT_TYPES[2] and the order id is displayed. Without one, the order row stays hidden
     * until that target is chosen.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        complaintList = Arrays.asList(CompaintBean.COMPLAINT_TYPES);
        initDefaultContent();
        orderBean = (OrderBean)getIntent().getExtras().getSerializable(TAG_BEAN);
        typeFrom = getIntent().getStringExtra(TAG_TYPE_FROM);
        if (orderBean != null) {
            cl_order.setVisibility(View.VISIBLE);
            tv_obj.setText(CompaintBean.COMPLAINT_TYPES[2]);
            tv_order.setText(orderBean.getId().toString());
        }else {
            cl_order.setVisibility(View.GONE);
            iv_obj.setVisibility(View.VISIBLE);
        }
        initRecyclerView();
    }

    /**
     * Puts both values in one bundle under the keys initView reads; typeFrom is a String, so the
     * getStringExtra read there matches. TYPE_FROM_LIST lets the user re-pick the order, and
     * TYPE_FROM_DETAILS locks it.
     */
    public static void gotoActivity(OrderBean bean,String typeFrom) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_BEAN, bean);
        bundle.putSerializable(TAG_TYPE_FROM, typeFrom);
        ActManager.startActivity(ComplaintAddActivity.class,bundle);
    }

    /**
     * The fields stay editable and may be emptied, since submit does not check them.
     */
    private void initDefaultContent() {
        userBean = SPManager.getInstance().getUserInfoBean();
        if (userBean != null) {
            et_contact.setText(userBean.getName());
            et_tel.setText(userBean.getPhone());
        }
    }

    private void initRecyclerView() {
        mAdapter = new BaseAdapterHelper(rv_item);
        // Three columns on phones, four otherwise, with 10dp gaps between tiles.
        int spanCount = 4;
        if (Constants.IS_PHONE) {
            spanCount = 3;
        }
        mAdapter.setLayoutManager(new GridLayoutManager(getContext(),spanCount,RecyclerView.VERTICAL,false));
        mAdapter.setItemDecoration(new GridSpacingItemDecoration(spanCount, TransitionUtil.dip2px(10), false));
        rv_item.setNestedScrollingEnabled(false);
        rv_item.setFocusable(false);
        // The adapter holds mDatas itself, so list edits appear after notifyDataSetChanged.
        mAdapter.setCommonAdapter(new BaseQuickAdapter<FileInfoBean, BaseViewHolder>(R.layout.item_img_layout,mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, FileInfoBean infoBean) {
                ImageView iv_img = helper.getView(R.id.iv_img);
                ImageView iv_del = helper.getView(R.id.iv_del);
                // The placeholder shows the add icon without a delete button; an uploaded tile
                // loads its server url stretched to fill and shows delete.
                if (infoBean.isShowAdd()) {
                    iv_img.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_icon_add));
                    iv_img.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iv_del.setVisibility(View.GONE);
                }else {
                    GlideUtils.loadImage(getContext(),infoBean.getUrl(),iv_img);
                    iv_img.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv_del.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the placeholder tile reacts to a tap; image tiles react only through their delete
        // button.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FileInfoBean infoBean = mDatas.get(position);
                if (infoBean != null && infoBean.isShowAdd()) {
                    boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
                    LogUtil.i("isPermission:" + isPermission +" "+ Manifest.permission.CAMERA);
                    // The explanation dialog appears only while the stored flag is still set and
                    // camera access is missing. The flag is cleared on either answer, so later
                    // taps go straight to the picker; declining leaves the picker closed this
                    // time.
                    if (SPManager.getInstance().getPermissionStateCameraComplaint() && !isPermission) {
                        DialogUtils.getInstance().creatDialog(getContext(), getString(R.string.permission_camera_hint_t), getString(R.string.permission_camera_hint_complaints),
                                "同意", "拒绝", new OnDialogCallBack() {
                                    @Override
                                    public void onCallBack(boolean isSuccess, CustomDialog dialog) {
                                        if (isSuccess) {
                                            enterPicturePermission(position);
                                        }
                                        dialog.dismiss();
                                        SPManager.getInstance().setPermissionStateCameraComplaint(false);
                                    }
                                });
                    } else {
                        // Camera already granted or the explanation already shown: open the picker
                        // directly.
                        enterPicture(position);
                    }
                }
            }
        });
        //childView
        mAdapter.getAdapter().addChildClickViewIds(R.id.iv_del);
        mAdapter.getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (view.getId() == R.id.iv_del) {
                    FileInfoBean infoBean = mDatas.get(position);
                    if (infoBean != null && !infoBean.isShowAdd()) {
                        // After removal, the placeholder returns if fewer than four tiles remain.
                        // The matching LocalMedia is dropped from selectDatas, so the picker no
                        // longer preselects it and it can be picked and uploaded again.
                        boolean isRemove = mDatas.remove(infoBean);
                        if (isRemove) {
                            addAddBean();
                            if (!selectDatas.isEmpty()) {
                                for (LocalMedia media:selectDatas) {
                                    // The media matches the removed tile when its real, compressed
                                    // or sandbox path equals the path stored at upload time.
                                    if (TextUtils.equals(media.getRealPath(), infoBean.getRealPath()) || TextUtils.equals(media.getCompressPath(), infoBean.getRealPath())
                                            || TextUtils.equals(media.getSandboxPath(), infoBean.getRealPath())) {
                                        selectDatas.remove(media);
                                    }
                                }
                            }
                            if (mAdapter.getAdapter() != null) mAdapter.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.cl_target,R.id.cl_order})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.cl_order: {
                // From a list, the order can be re-picked in OrderListActivity's choose mode, and
                // the pick arrives in onActivityResult; from details it stays fixed.
                if (typeFrom.equals(TYPE_FROM_LIST)) { //列表中添加需要重新选择行程
                    OrderListActivity.gotoActivityForResult(getActivity(), OrderListActivity.TYPE_CHOOSE);
                }else {
                    ToastUtil.warning("订单不可更改");
                }
            }
            break;
            // Choosing COMPLAINT_TYPES[2] shows the order row; any other target hides it, which
            // also drops the order id from the submit.
            case R.id.cl_target: {
                showComplaintSwitchDialog(new OnMsgCallBack() {
                    @Override
                    public void onMsgCallBack(String text) {
                        if (!TextUtils.isEmpty(text)) {
                            tv_obj.setText(text);
                            LogUtil.i("投诉对象 text:"+text);
                            // Only COMPLAINT_TYPES[2] (the driver, as when opened from an order)
                            // shows the order row. Any other choice hides it, and
                            // complaintAddOrUpdate then ignores the order id.
                            if (text.equals(CompaintBean.COMPLAINT_TYPES[2])) {
                                cl_order.setVisibility(View.VISIBLE);
                            }else {
                                cl_order.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
            break;
        }
    }

    /**
     * Builds a fresh bottom dialog on each call, dismissing the previous one first so only one
     * exists. The views list follows the order of the id array given to CustomDialog, so index 0
     * is the title and index 2 the list.
     */
    private void showComplaintSwitchDialog(final OnMsgCallBack callBack) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // Phones get 0.99 by 0.45 and other devices 0.92 by 0.7; the initial values equal the
        // phone case.
        float dialog_width = 0.99f, dialog_height = 0.45f;
        if (Constants.IS_PHONE) {
            dialog_width= 0.99f;
            dialog_height = 0.45f;
        }else {
            dialog_width= 0.92f;
            dialog_height = 0.7f;
        }
        mDialog = new CustomDialog(getContext(), R.layout.dialog_list_team_layout,
                new int[]{R.id.tv_title,R.id.iv_cancel,R.id.rv_view,R.id.tv_cancel,R.id.tv_sure},
                false, true, dialog_width, dialog_height, Gravity.BOTTOM);
        mDialog.show();
        List<View> view = mDialog.getViews();
        //Title
        TextView tv_title = (TextView) view.get(0);
        tv_title.setText("请选择投诉对象");
        //RecyclerView
        RecyclerView rv_view = (RecyclerView) view.get(2);
        mAdapterTypes = new BaseAdapterHelper(rv_view);
        // Phones list one target per row; other devices use a two-column grid.
        if (Constants.IS_PHONE) {
            mAdapterTypes.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,false));
            mAdapterTypes.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        } else {
            mAdapterTypes.setLayoutManager(new GridLayoutManager(getContext(), 2,RecyclerView.VERTICAL,false));
            mAdapterTypes.setItemDecoration(new GridSpacingItemDecoration(2, TransitionUtil.dip2px(10), false));
        }
        mAdapterTypes.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_bg_layout,complaintList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                TextView tv_name = helper.getView(R.id.tv_name);
                tv_name.setText(item);
            }
        });
        mAdapterTypes.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reports a non-empty choice to the caller, then closes the dialog in either case.
                String objName = complaintList.get(position);
                if (!TextUtils.isEmpty(objName)) {
                    LogUtil.i("objName:" + objName);
                    callBack.onMsgCallBack(objName);
                }
                if (mDialog != null) mDialog.dismiss();
            }
        });
        //Other
        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Opens the picker once camera access is available. From API 23 on, a missing permission is
     * requested at runtime and the picker opens only if it is granted, otherwise a warning is
     * shown. Below API 23 permissions come with the install, so the picker opens directly.
     */
    private void enterPicturePermission(int position) {
        if (PermissionUtils.isUpAndroidM()) {
            boolean isPermission = PermissionUtils.checkPermission(Manifest.permission.CAMERA);
            LogUtil.i("isPermission :"+isPermission);
            if (!isPermission) {
                String[] permissions = {Manifest.permission.CAMERA};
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
            }else {
                enterPicture(position);
            }
        }else {
            enterPicture(position);
        }
    }

    /**
     * Opens the multi-select picker for all media types with at most four picks, showing the
     * camera entry only on phones. selectDatas is passed as the preselection, so items picked
     * earlier appear checked.
     */
    private void enterPicture(int position) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(Constants.IS_PHONE)
                .isPageSyncAlbumCount(true)
                .isPreviewImage(true)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(4)
                .isAutomaticTitleRecyclerTop(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setSelectorUIStyle(buildPictureSelectorStyle())
                .setSelectedData(selectDatas)
                .setSandboxFileEngine(new UriToFileTransformEngine() {
                    // Copies each picked file into the app sandbox and reports the source path
                    // together with the copy's path, which the picker then exposes through
                    // getSandboxPath().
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
                        // Uploads only items not yet in selectDatas, so preselected ones are not
                        // sent twice.
                        if (result != null && !result.isEmpty()) {
                            LogUtil.i("返回結果 result size:"+result.size());
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia localMedia = result.get(i);
                                LogUtil.i("selectDatas contains:"+selectDatas.contains(localMedia));
                                if (localMedia != null && !selectDatas.contains(localMedia)) {
                                    LogUtil.i("localMedia:"+ GsonUtil.getInstance().toJson(localMedia));
                                    String fileName = localMedia.getFileName();
                                    // The upload path is the sandbox copy when present, otherwise
                                    // the compressed file if compression happened, otherwise the
                                    // real path.
                                    String realPath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getRealPath();
                                    String sandboxPath = localMedia.getSandboxPath();
                                    if (TextUtils.isEmpty(sandboxPath)) sandboxPath = realPath;
                                    // The item joins selectDatas before the upload starts, so a
                                    // failed upload can find and remove it by the same path.
                                    selectDatas.add(localMedia);
                                    updateFile(fileName,sandboxPath,i,result.size(),localMedia.getMimeType());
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
     * Takes the picker's default styles, enlarges their text, sets the bar height and main colour,
     * and writes the three styles back before returning. Each style is changed only when its
     * getter returns non-null.
     */
    private PictureSelectorStyle buildPictureSelectorStyle() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        TitleBarStyle titleBarStyle = selectorStyle.getTitleBarStyle();
        if (titleBarStyle != null) {
            titleBarStyle.setTitleTextSize(22);
            titleBarStyle.setTitleCancelTextSize(20);
        }
        BottomNavBarStyle bottomBarStyle = selectorStyle.getBottomBarStyle();
        if (bottomBarStyle != null) {
            bottomBarStyle.setBottomPreviewNormalTextSize(20);
            bottomBarStyle.setBottomSelectNumTextSize(20);
            bottomBarStyle.setCompleteCountTips(false);
            bottomBarStyle.setBottomNarBarHeight((int) MyApplication.getContext().getResources().getDimension(R.dimen.dp_55));
            bottomBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
            bottomBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(getContext(), R.color.main_color));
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
        selectorStyle.setBottomBarStyle(bottomBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }

    /**
     * Last logged percentage; one field shared by every upload, so parallel uploads overwrite each
     * other's value.
     */
    private int progressOld = -1;
    /**
     * Uploads one file with the loading indicator shown. A 200 reply becomes a new grid tile. Any
     * other status, a body read error or a network failure removes the matching LocalMedia from
     * selectDatas so the file can be picked again.
     */
    private void updateFile(String fileName, String filePath, int position, int size, String mimeType) {
        showLoading();
        File file = new File(filePath);
        ApiHttp.getInstance().updateFile(TAG, fileName, file, mimeType, new IResponseHandler() {
            @Override
            public void onSuccess(Response response) {
                try {
                    // The body can be read only once, so it is read here and captured by the
                    // posted runnable.
                    String contentBody = response.body().string();
                    if (response.code() == 200) {
                        LogUtil.d("contentBody:" + contentBody);
                        // Grid changes are posted through mHandler, so they run on that handler's
                        // thread instead of inside the network callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                HttpBaseBean result = GsonUtil.getInstance().gsonToBean(contentBody, HttpBaseBean.class);
                                if (result != null) {
                                    // The reply's result field holds the uploaded file's data; a
                                    // reply that does not parse adds no tile.
                                    FileInfoBean fileInfoBean = GsonUtil.getInstance().gsonToBean(result.getResult(), FileInfoBean.class);
                                    if (fileInfoBean != null) {
                                        // realPath is set to the uploaded path, so deleting the
                                        // tile can match it against the LocalMedia paths.
                                        fileInfoBean.setRealPath(filePath);
                                        LogUtil.d("updateFile fileInfoBean:" + fileInfoBean.toJson());
                                        // Inserting at index 0 keeps the newest image first and
                                        // the placeholder last; reMoveAddBean then drops the
                                        // placeholder if this makes five entries.
                                        mDatas.add(0, fileInfoBean);
                                        reMoveAddBean();
                                        if (mAdapter.getAdapter() != null) mAdapter.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    } else {
                        removeSelectByPath(filePath);
                    }
                    // Runs right after posting, possibly before the runnable has updated the grid.
                    closeLoading();
                } catch (IOException e) {
                    e.printStackTrace();
                    removeSelectByPath(filePath);
                    closeLoading();
                    ToastUtil.warning("上传失败,请重新上传文件");
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                removeSelectByPath(filePath);
                closeLoading();
                LogUtil.i("onFailure:" + error_msg);
                // Cancelling first lets the failure message replace any toast already showing.
                ToastUtil.cancel();
                ToastUtil.warning("上传失败,请重新上传文件:" + error_msg);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                // Example: 512 of 2048 bytes gives 0.25 * 100 = 25. If totalBytes is 0 the float
                // division yields NaN or infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                int progress = (int) (currentBytes * 1.0f / totalBytes * 100);
                if (progress != progressOld) {
                    LogUtil.i("cur:" + currentBytes+" total:"+totalBytes+" "+progress);
                    progressOld = progress;
                }
            }
        });
    }

    /**
     * Removes every LocalMedia whose real, compressed or sandbox path equals path; the path used
     * for the upload is one of these three, as chosen in onResult.
     */
    private void removeSelectByPath(String path) {
        for (LocalMedia media : selectDatas) {
            if (TextUtils.equals(media.getRealPath(), path) || TextUtils.equals(media.getCompressPath(), path)
                    || TextUtils.equals(media.getSandboxPath(), path)) {
                selectDatas.remove(media);
            }
        }
    }

    /**
     * Used only to post runnables; its callback handles no message and returns false.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            return false;
        }
    });

    /**
     * Checks the target first, then the order id (only while the order row is visible), then the
     * details, and stops at the first empty one with a warning. Contact name and phone are sent as
     * typed, even if empty. It then builds a CompaintBean and posts it.
     */
    private void complaintAddOrUpdate() {
        String objName = tv_obj.getText().toString();
        if (TextUtils.isEmpty(objName)) {
            ToastUtil.warning("请选择投诉对象");
            return;
        }

        String orderId = "";
        if (cl_order.getVisibility() == View.VISIBLE) {
            orderId = tv_order.getText().toString();
            if (TextUtils.isEmpty(orderId)) {
                ToastUtil.warning("请选择投诉行程");
                return;
            }else {
                LogUtil.i("orderId:"+orderId);
            }
        }

        String details = et_details.getText().toString();
        if (TextUtils.isEmpty(details)) {
            ToastUtil.warning("请输入详细描述");
            return;
        }

        String contactName = et_contact.getText().toString();
        String contactPhone = et_tel.getText().toString();
        showLoading();
        CompaintBean compaintBean = new CompaintBean();
        // The order id text comes from getId().toString() in initView or onActivityResult, so it
        // parses as a long. A hidden order row leaves the order id unset even when an order was
        // passed in.
        if (cl_order.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(orderId)) {
            compaintBean.setOrderId(Long.parseLong(orderId));
        }
        if (userBean != null) {
            compaintBean.setAppId(userBean.getAppId());
        }
        compaintBean.setSource(30);
        compaintBean.setContactsName(contactName);
        compaintBean.setContactsPhone(contactPhone);
        // getObjNameForNum turns the displayed target name into the numeric object type.
        compaintBean.setComplObjType(compaintBean.getObjNameForNum(objName));
        compaintBean.setContent(details);
        // Collects the ids of uploaded tiles in grid order, skipping the placeholder. Example: ids
        // 7 then 9 uploaded give mDatas [9, 7, ADD], so imgs is [9, 7], sent as a JSON array.
        List<Long> imgs = new ArrayList<>();
        if (!mDatas.isEmpty()) {
            for (FileInfoBean bean:mDatas) {
                if (bean != null && !bean.isShowAdd()) {
                    imgs.add(bean.getId());
                }
            }
        }
        compaintBean.setImgs(GsonUtil.getInstance().getGson().toJsonTree(imgs));

        ApiHttp.getInstance().addComplaint(TAG, compaintBean, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, HttpBaseBean result) {
                closeLoading();
                LogUtil.d(objName+"添加投诉成功:" +result.toJson());
                ToastUtil.success(objName+"添加投诉成功");
                // Launched with an order: open the complaint list and close this screen. Otherwise
                // finish through finishResultData with REQUEST_CODE.
                if (orderBean != null) {
                    ActManager.startActivity(ComplaintListActivity.class);
                    ActManager.getInstance().finishActivity(getActivity());
                }else {
                    finishResultData(ComplaintAddActivity.this,REQUEST_CODE);
                }
            }
            @Override
            public void onFailure(int statusCode, String error_msg) {
                closeLoading();
                LogUtil.e("添加投诉失败:"+statusCode+" "+error_msg);
                showToastWarming("添加投诉失败", statusCode, error_msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code 100, not the request code, and reads the picked order from the
        // "request_tag" extra. Only the displayed id changes; orderBean keeps its launch value, so
        // navigation after submit is unaffected.
        if (resultCode == 100) {
            OrderBean bean = (OrderBean) data.getSerializableExtra("request_tag");
            if (bean != null) {
                LogUtil.i("result orderBean:"+bean.toJson());
                tv_order.setText(bean.getId().toString());
            }
        }
    }

    /**
     * Connectivity changes are only logged; uploads and submit do not react to them.
     */
    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
        LogUtil.i("NetType:"+type.toString());
    }

    @Override
    protected void onNetworkDisConnected() {
        LogUtil.i("onNetworkDisConnected");
    }

    @Override
    protected void onDestroy() {
        // Dismisses the target dialog so its window does not outlive the activity.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroy();
    }

}
