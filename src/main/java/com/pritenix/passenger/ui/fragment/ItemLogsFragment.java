/*
 * Lists the log files of one directory, chosen by tab position (0 for crash logs, 1 for logcat
 * output), newest first. It uploads a chosen file while showing a progress bar on that file's row.
 * The directory scan runs on a pool thread, and its results and list redraws come back through
 * mHandler. Uploaded files are recognised by comparing each scanned entry with a list cached as
 * JSON under the static TAG, which getArgumentsData sets to the class name plus the tab position.
 * A tap on an uploaded file opens it. Otherwise, and on any long press, a dialog offers open,
 * upload or cancel.
 */
package com.pritenix.passenger.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tsy.sdk.myokhttp.response.HttpBaseBean;
import com.tsy.sdk.myokhttp.response.IResponseHandler;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileInfoBean;
import com.pritenix.passenger.entity.FileProgressBean;
import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.ui.activity.setting.LogContentActivity;
import com.pritenix.passenger.ui.adapter.BaseAdapterHelper;
import com.pritenix.passenger.ui.adapter.LinearSpacesItemDecoration;
import com.pritenix.passenger.ui.base.BaseFragment;
import com.pritenix.passenger.ui.view.CustomDialog;
import com.pritenix.passenger.utils.AppCache;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.DateUtil;
import com.pritenix.passenger.utils.DeviceUtil;
import com.pritenix.passenger.utils.FileUtil;
import com.pritenix.passenger.utils.GsonUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.ToastUtil;
import com.pritenix.passenger.utils.TransitionUtil;
import com.pritenix.passenger.utils.WeakHandler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Response;

/**
 * 日志文件列表 Fragment
 */
public class ItemLogsFragment extends BaseFragment {

    private static String TAG_NAME = "ItemLogsFragment";
    /**
     * Rewritten per tab by getArgumentsData; it serves as both the cache key and the upload tag.
     * It is static, so all instances share whichever value was set last.
     */
    private static String TAG = "ItemLogsFragment";

    public static String POSITION = "position";
    public static String TITLE = "title";
    @BindView(R.id.srl_Layout)
    SwipeRefreshLayout srl_Layout;

    @BindView(R.id.rv_item)
    RecyclerView rv_item;

    /**
     * Raw-typed adapter built over mDatas in initRecyclerView; it is null until then.
     */
    private BaseQuickAdapter mAdapter = null;

    private List<FileProgressBean> mDatas = new ArrayList<>();
    /**
     * Files known to be uploaded. It is loaded from the cache in initData and extended after each
     * successful upload before being written back.
     */
    private List<FileProgressBean> mDatasCache = new ArrayList<>();
    private int tabPosition = 0;
    private String title = "";

    /**
     * Labels for the action dialog. The dialog's click handler treats index 0 as open, 1 as upload
     * and 2 as cancel.
     */
    private List<String> mActionDatas = new ArrayList<>();
    /**
     * At most one action dialog is kept, because showItemDialog dismisses the previous one first.
     */
    private CustomDialog mDialog = null;
    private BaseAdapterHelper mAdapterItems = null;

    /**
     * Last percentage shown, so onProgress only touches a row when the whole-number percent
     * changes. The -1 start makes even a first report of 0 count as a change.
     */
    private int progressOld = -1;

    private final int MSG_QUERY_FILE = 0x1;
    /**
     * On MSG_QUERY_FILE it redraws the whole list after a scan and stops the pull-to-refresh
     * spinner. The null checks cover a message that arrives while the adapter or the layout is not
     * set.
     */
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == MSG_QUERY_FILE) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                if (srl_Layout != null) {
                    if (srl_Layout.isRefreshing()) {
                        srl_Layout.setRefreshing(false);
                    }
                }
            }
            return false;
        }
    });


    @Override
    protected void initData() {

        // The arguments are read first because they set TAG, which getDatasCache uses as its key.
        // The cache must be loaded before queryFileList compares scanned files against it.
        getArgumentsData();

        mActionDatas.add("打开");
        mActionDatas.add("上传");
        mActionDatas.add("取消");

        mDatasCache = getDatasCache();


        queryFileList();


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initRecyclerView();
        initSwipeRefresh();
    }

    /**
     * A missing POSITION reads as 0, the crash-log tab. Because each call rewrites the shared TAG,
     * other methods call this again right before they rely on TAG.
     */
    private void getArgumentsData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabPosition = bundle.getInt(POSITION);
            title = bundle.getString(TITLE);

            TAG = TAG_NAME + tabPosition;

            LogUtil.i("tabPosition:" + tabPosition + " title:" + title + " TAG:" + TAG);

        }
    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_item;
    }

    /**
     * Only logs. Becoming visible does not rescan; scans happen in initData and on
     * pull-to-refresh.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            LogUtil.i("isVisibleToUser:" + isVisibleToUser);
        }
    }


    private void initSwipeRefresh() {

        // Pull-to-refresh rescans the directory. The spinner is stopped by mHandler once the new
        // list is in place.
        srl_Layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtil.i("onRefresh ");

                getArgumentsData();

                queryFileList();
            }
        });


    }

    private void initRecyclerView() {
        rv_item.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rv_item.addItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapter = new BaseQuickAdapter<FileProgressBean, BaseViewHolder>(R.layout.item_log_info_layout, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, FileProgressBean item) {
                helper.setText(R.id.tv_name, item.getName());
                // Second line: the formatted modification time, a space, then the file's size read
                // from its path at each bind.
                helper.setText(R.id.tv_time, DateUtil.getStrToTimeYMdHms(item.getLastModified()) + " " + FileUtil.getFileSize(item.getPath()));

                ProgressBar progressBar = helper.getView(R.id.progressBar);
                // The bar is made visible only if it was GONE, then set to the bean's percent.
                // Rows with no upload in progress hide it, which also resets recycled views.
                if (item.isProgressShow()) {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(item.getProgress());
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                TextView tvUpDone = helper.getView(R.id.tv_upDone);
                if (item.isUpDone()) {
                    tvUpDone.setVisibility(View.VISIBLE);
                } else {
                    tvUpDone.setVisibility(View.GONE);
                }

            }
        };
        rv_item.setAdapter(mAdapter);


        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {


                // position indexes mDatas directly, so nothing is done when the list is empty.
                if (mDatas == null || mDatas.isEmpty()) {
                    return;
                }

                FileProgressBean bean = mDatas.get(position);
                if (bean != null) {
                    LogUtil.i("filePath:" + bean.getPath());

                    getArgumentsData();

                    // Uploaded files open at once. On tab 0 FileUtil opens the file, except on
                    // devices matched by DeviceUtil.isMyModelDevices, where LogContentActivity
                    // shows it. On tab 1 those devices get a file-too-large warning instead. Files
                    // not yet uploaded get the action dialog.
                    if (bean.isUpDone()) {
                        if (tabPosition == 0) {
                            if (!DeviceUtil.isMyModelDevices()) {
                                FileUtil.openFileByPath(getContext(), bean.getPath());
                            } else {
                                LogContentActivity.gotoActivity(bean);
                            }
                        } else if (tabPosition == 1) {
                            if (!DeviceUtil.isMyModelDevices()) {
                                FileUtil.openFileByPath(getContext(), bean.getPath());
                            } else {
                                ToastUtil.warning("文件过大,设备无法打开");
                            }
                        }
                    } else {
                        showItemDialog(bean, tabPosition, position);
                    }
                }

            }
        });

        // A long press shows the action dialog whether or not the file is uploaded, and returning
        // true consumes the event.
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                FileProgressBean bean = mDatas.get(position);
                if (bean != null) {
                    LogUtil.i("filePath:" + bean.getPath());

                    getArgumentsData();

                    showItemDialog(bean, tabPosition, position);
                }

                return true;
            }
        });
    }

    /**
     * The parameters are captured for the dialog's click handler. filePosition is the row index
     * that updateFile receives.
     */
    private void showItemDialog(final FileProgressBean fileBean, final int tabPosition, final int filePosition) {

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        // On phones the dialog uses 0.99 of the width and 0.35 of the height, at the bottom.
        // Elsewhere it uses 0.7 of the width and is centred, at 0.75 of the height on smart
        // mirrors and 0.6 otherwise.
        float width = Constants.IS_PHONE ? 0.99f : 0.7f;
        float height = Constants.IS_PHONE ? 0.35f : (Constants.IS_SMART_MIRRORS ? 0.75f : 0.6f);
        int gravity = Constants.IS_PHONE ? Gravity.BOTTOM : Gravity.CENTER;

        mDialog = new CustomDialog(getContext(), R.layout.dialog_list_team_layout, new int[]{R.id.tv_title, R.id.iv_cancel, R.id.rv_view, R.id.tv_cancel, R.id.tv_sure}, false, true, width, height, gravity);
        //显示

        mDialog.show();

        // The casts assume getViews returns views in the order of the id array: index 0 is
        // tv_title and index 2 is rv_view.
        List<View> views = mDialog.getViews();
        TextView tv_title = (TextView) views.get(0);
        tv_title.setText("请选择文件操作");
        RecyclerView rv_view = (RecyclerView) views.get(2);

        mAdapterItems = new BaseAdapterHelper(rv_view);
        mAdapterItems.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mAdapterItems.setItemDecoration(new LinearSpacesItemDecoration(TransitionUtil.dip2px(10)));
        mAdapterItems.setCommonAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text_bg_layout, mActionDatas) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                TextView tvName = helper.getView(R.id.tv_name);
                tvName.setText(item);

            }
        });

        mAdapterItems.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtil.i(mActionDatas.get(position));

                // Open repeats the tap logic used for uploaded files, and upload starts
                // updateFile. Cancel (index 2) matches neither branch. Every choice then closes
                // the dialog.
                if (position == 0) {//打开

                    if (tabPosition == 0) {
                        if (!DeviceUtil.isMyModelDevices()) {
                            FileUtil.openFileByPath(getContext(), fileBean.getPath());
                        } else {
                            LogContentActivity.gotoActivity(fileBean);
                        }
                    } else if (tabPosition == 1) {
                        if (!DeviceUtil.isMyModelDevices()) {
                            FileUtil.openFileByPath(getContext(), fileBean.getPath());
                        } else {
                            ToastUtil.warning("文件过大,设备无法打开");
                        }
                    }
                } else if (position == 1) {//上传
                    updateFile(fileBean, filePosition);
                }

                if (mDialog != null) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog.setOnDialogItemClickListener(new CustomDialog.OnCustomDialogItemClickListener() {
            @Override
            public void OnCustomDialogItemClick(CustomDialog dialog, View v) {

                // The close icon, cancel and confirm all only dismiss the dialog; confirm has no
                // action of its own.
                switch (v.getId()) {
                    case R.id.iv_cancel:
                    case R.id.tv_cancel:
                        mDialog.dismiss();
                        break;

                    case R.id.tv_sure:
                        mDialog.dismiss();
                        break;

                    default:
                        break;

                }

            }
        });

    }

    /**
     * 获取文件列表
     */
    private void queryFileList() {

        // The scan runs on a pool thread into a local list. mDatas is the adapter's own list, so it
        // is cleared and refilled in place on the main thread through mHandler.
        ThreadPoolManager.getInstance().executeLight(new Runnable() {
            @Override
            public void run() {


                // Tab 0 scans the crash-log directory and tab 1 the logcat directory; any other
                // tab scans with the empty path.
                String dirPath = "";

                if (tabPosition == 0) {
                    dirPath = Constants.PATH_LOGCAT_CRASH_DIR;
                } else if (tabPosition == 1) {
                    dirPath = Constants.PATH_LOGCAT_DIR;
                }

                final List<FileProgressBean> list = new ArrayList<>();

                // A null or empty result skips straight to posting an empty list, so the rows
                // shown are cleared.
                List<File> files = FileUtil.listFilesInDir(dirPath);
                if (files != null && !files.isEmpty()) {

                    for (File file : files) {
                        FileProgressBean bean = new FileProgressBean();
                        bean.setName(file.getName());
                        bean.setPath(file.getPath());
                        bean.setLastModified(file.lastModified());
                        bean.setProgress(0);
                        bean.setProgressShow(false);

                        // The uploaded state comes from the cache through FileProgressBean.equals.
                        // After every scan each row starts with its bar hidden at 0.
                        if (mDatasCache.contains(bean)) {
                            LogUtil.d("isUpDone :" + file.getName());
                            bean.setUpDone(true);
                        }

                        list.add(bean);
                    }


                    // Sorted newest first by modification time: times 300, 100 and 200 become 300,
                    // 200, 100. Equal times compare as 0, and Collections.sort is stable, so those
                    // files keep their listing order.
                    Collections.sort(list, new Comparator<FileProgressBean>() {
                        @Override
                        public int compare(FileProgressBean bean1, FileProgressBean bean2) {
                            //按修改时间降序
                            if (bean1.getLastModified() > bean2.getLastModified()) {
                                return -1;
                            } else if (bean1.getLastModified() == bean2.getLastModified()) {
                                return 0;
                            } else {
                                return 1;
                            }
                        }
                    });


                }

                // The swap and the MSG_QUERY_FILE message go through the same handler, so the
                // adapter is notified only after mDatas holds the new rows.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mDatas.isEmpty()) {
                            mDatas.clear();
                        }
                        mDatas.addAll(list);
                        mHandler.sendEmptyMessage(MSG_QUERY_FILE);
                    }
                });

            }
        });

    }

    /**
     * 得到缓存
     */
    private List<FileProgressBean> getDatasCache() {
        // Starts empty, so a missing or empty cache entry gives an empty list rather than null.
        List<FileProgressBean> fileProgressBeanList = new ArrayList<>();

        LogUtil.i("getAsString TAG:" + TAG);

        // The key depends on the tab; for example, tab 0 reads the entry "ItemLogsFragment0".
        String fileInfoBeanListJson = AppCache.getInstance().getACahce().getAsString(TAG);

        if (!TextUtils.isEmpty(fileInfoBeanListJson)) {
            fileProgressBeanList = GsonUtil.getInstance().jsonToList(fileInfoBeanListJson, FileProgressBean.class);
        }

        return fileProgressBeanList;
    }

    /**
     * 保存缓存
     */

    private void saveDatasCache(List<FileProgressBean> fileProgressBeanList) {

        // An empty list is never written, so the stored entry stays as it was. The arguments are
        // re-read below so that TAG is this tab's key at write time.
        if (!fileProgressBeanList.isEmpty()) {

            //保存


            getArgumentsData();

            LogUtil.i("put TAG :" + TAG);

            LogUtil.i("fileProgressBean:" + GsonUtil.getInstance().toJson(fileProgressBeanList));

            // Stores the whole list as one JSON string, replacing the previous value under TAG.
            AppCache.getInstance().getACahce().put(TAG, GsonUtil.getInstance().toJson(fileProgressBeanList));

        }

    }


    /**
     * 上传文件
     */
    private void updateFile(final FileProgressBean fileBean, final int position) {
        // Only row 0, the newest file after the descending sort, sets LogUtil's uploading flag. It
        // is cleared on failure, on a non-200 code, on a read error and after a parsed success.
        if (position == 0) {
            LogUtil.setIsUpLoading(true);
        }

        // Sends the file as text/plain, with TAG as the request tag plus the file name. The
        // callbacks below report the result, a failure and progress.
        ApiHttp.getInstance().updateFile(TAG, fileBean.getName(), new File(fileBean.getPath()), "text/plain",
                new IResponseHandler() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The body is read before the status check, so a final string can be
                            // handed to the posted parser.
                            final String contentBody = response.body().string();

                            if (response.code() == 200) {

                                LogUtil.d("contentBody:" + contentBody);

                                // Parsing and list updates are posted to mHandler. position is the
                                // row index captured when the upload started; the row itself is
                                // found again by path.
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Two parses: first the response envelope, then its result
                                        // as a FileInfoBean. If either parse gives null, nothing
                                        // below runs.
                                        HttpBaseBean httpBaseBean = GsonUtil.getInstance().gsonToBean(contentBody, HttpBaseBean.class);
                                        if (httpBaseBean != null) {
                                            //上传成功


                                            FileInfoBean fileInfoBean = GsonUtil.getInstance().gsonToBean(httpBaseBean.getResult(), FileInfoBean.class);
                                            if (fileInfoBean != null) {


                                                fileInfoBean.setRealPath(fileBean.getPath());

                                                LogUtil.d("updateFile fileInfoBean:" + fileInfoBean.toJson());

                                                // A rescan may have reordered or replaced mDatas
                                                // since the upload began. If the file is no longer
                                                // listed, index is -1, and only the flag reset and
                                                // the toast happen.
                                                int index = indexOfPath(fileBean.getPath());
                                                FileProgressBean bean = index >= 0 ? mDatas.get(index) : null;
                                                if (bean != null) {
                                                    bean.setProgressShow(false);
                                                    bean.setUpDone(true);

                                                    // The bean is added only once, so uploading the same
                                                    // file again does not grow the cache.
                                                    if (!mDatasCache.contains(bean)) {
                                                        mDatasCache.add(bean);
                                                    }

                                                    // The whole cache is written after each success, so
                                                    // the next initData marks this file as uploaded.
                                                    saveDatasCache(mDatasCache);

                                                }

                                                if (position == 0) {
                                                    LogUtil.setIsUpLoading(false);
                                                }

                                                ToastUtil.success("上传完成:" + fileBean.getName());

                                                if (mAdapter != null && index >= 0) {
                                                    mAdapter.notifyItemChanged(index);
                                                }

                                            }
                                        }
                                    }
                                });
                            } else {
                                // A non-200 code leaves the file not uploaded and resetUpload
                                // hides its bar, so it can be uploaded again.
                                ToastUtil.warning("上传失败,请重新上传文件:" + response.code());
                                resetUpload(fileBean, position);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.warning("上传失败,请重新上传文件:" + e.getMessage());
                            resetUpload(fileBean, position);
                        }
                    }

                    @Override
                    public void onFailure(int code, String error_msg) {
                        LogUtil.i("onFailure:" + error_msg);
                        ToastUtil.cancel();
                        ToastUtil.warning("上传失败,请重新上传文件:" + error_msg);
                        resetUpload(fileBean, position);
                    }

                    @Override
                    public void onProgress(long cur, long total) {

                        // Whole percent, truncated: cur 512 of total 2048 gives 0.25 × 100 = 25,
                        // and 99.9 shows as 99.
                        int progress = (int) (cur * 1.00f / total * 100);
                        if (progress != progressOld) {

                            LogUtil.i("cur:" + cur + " total:" + total + " " + progress);
                            progressOld = progress;


                            // The bean is updated straight away, but the row redraw is posted to
                            // mHandler.
                            final int index = indexOfPath(fileBean.getPath());
                            FileProgressBean bean = index >= 0 ? mDatas.get(index) : null;
                            if (bean != null) {
                                bean.setProgressShow(true);
                                bean.setProgress(progress);
                            }


                            if (mAdapter != null && index >= 0) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mAdapter.notifyItemChanged(index);
                                    }
                                });
                            }
                        }
                    }
                });
    }

    /**
     * Linear search by path; it returns the first matching row, or -1 when the file is no longer
     * listed.
     */
    private int indexOfPath(String path) {
        for (int i = 0; i < mDatas.size(); i++) {
            if (TextUtils.equals(mDatas.get(i).getPath(), path)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Posted to mHandler. Only the bar is hidden and the uploaded marker is left unchanged, so the
     * file can be uploaded again.
     */
    private void resetUpload(final FileProgressBean fileBean, final int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (position == 0) {
                    LogUtil.setIsUpLoading(false);
                }
                int index = indexOfPath(fileBean.getPath());
                if (index >= 0) {
                    mDatas.get(index).setProgressShow(false);
                    if (mAdapter != null) {
                        mAdapter.notifyItemChanged(index);
                    }
                }
            }
        });
    }

    //用户可见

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
        LogUtil.i("onPause");
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public void onDestroyView() {
        // Any open action dialog is dismissed and released along with the view.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        super.onDestroyView();
    }


}
