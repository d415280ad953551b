/*
 * Shows the text of one file on screen. gotoActivity sends a FileProgressBean as an extra.
 * initView takes the bean's name as the title and its path as the source, shows a loading state,
 * and reads the file on a pool thread. That thread stores the text in the shared content field and
 * posts MSG_SHOW_CONTENT, and mHandler then closes the loading and shows the text. initData does
 * nothing here, so all setup happens in initView.
 */
package com.pritenix.passenger.ui.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileProgressBean;
import com.pritenix.passenger.ui.base.BaseTitleActivity;
import com.pritenix.passenger.utils.ActManager;
import com.pritenix.passenger.utils.FileUtil;
import com.pritenix.passenger.utils.LogUtil;
import com.pritenix.passenger.utils.NetUtils;
import com.pritenix.passenger.utils.ThreadPoolManager;
import com.pritenix.passenger.utils.WeakHandler;

public class LogContentActivity extends BaseTitleActivity {
    private static final String TAG = "LogContentActivity";
    @BindView(R.id.tv_content)
    TextView tv_content;

    private static final String TAG_FILE_BEAN = "tag_file_bean";
    private FileProgressBean fileBean = null;
    private String filePath = null;
    private String content = null;

    private TitleBar titleBar = null;
    /**
     * The only message code mHandler acts on; it is sent once a read attempt ends.
     */
    private final int MSG_SHOW_CONTENT = 10;

    @Override
    protected void setTitelBar(TitleBar bar) {
        if (bar != null){
            bar.setTitle(getString(R.string.bar_crash_file));
            // Kept so initView can replace the title with the file name; this relies on
            // setTitelBar running before initView, since otherwise the field is still null there.
            this.titleBar = bar;
            bar.setOnTitleBarListener(new OnTitleBarListener() {
                @Override
                public void onLeftClick(View view) {
                    LogUtil.i("onLeftClick");
                    onBackPressed(getActivity());
                }

                @Override
                public void onTitleClick(View view) {
                    LogUtil.i("onTitleClick");
                }

                @Override
                public void onRightClick(View view) {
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
        // getSerializableExtra gives null when the extra is absent, and then no read starts: the
        // screen keeps its default title and stays empty.
        FileProgressBean fileBean = (FileProgressBean) getIntent().getSerializableExtra(TAG_FILE_BEAN);
        this.fileBean = fileBean;
        if (fileBean != null){
            titleBar.setTitle(fileBean.getName());
            this.filePath = fileBean.getPath();

            // Loading is shown before the read is queued and is closed only by the
            // MSG_SHOW_CONTENT handling.
            showLoading();
            readFile2String();
        }
    }


    private void readFile2String(){
        ThreadPoolManager.getInstance().executeLight(new Runnable() {
            @Override
            public void run() {
                // An empty path skips the read and leaves content null, so the handler closes the
                // loading without setting any text.
                if (!TextUtils.isEmpty(filePath)){
                    // Reads the whole file into one string, decoded as UTF-8.
                    content = FileUtil.readFile2String(filePath,"UTF-8");
                }
                // Posts even for an empty or unreadable file, so the loading closes. The view is
                // updated through the handler rather than from this thread.
                mHandler.sendEmptyMessage(MSG_SHOW_CONTENT);
            }
        });
    }


    public static void gotoActivity(FileProgressBean fileBean){
        Bundle bundle = new Bundle();
        bundle.putSerializable(TAG_FILE_BEAN, fileBean);
        ActManager.startActivity(LogContentActivity.class,bundle);
    }
    @Override
    public int setLayoutId() {
        return R.layout.activity_log_content;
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
        content = "";
        content = null;
    }

    //@formatter:off
    WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_CONTENT:
                    closeLoading();
                    // Null or empty content leaves the text view as it was.
                    if (!TextUtils.isEmpty(content)){
                        tv_content.setText(content);
                    }
                    break;
            }
            // Under the Handler.Callback contract, false means the message is not marked as fully
            // handled here.
            return false;
        }
    });
    //@formatter:on
}
