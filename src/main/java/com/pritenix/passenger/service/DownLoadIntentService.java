/*
 * Downloads an app update package and hands it to an installer. Callers start the service through
 * gotoDownLoadIntentService, which puts an AppUpdateInfo under APP_INFO and sets the "download"
 * action. onHandleIntent copies that info's URL into the static DOWNLOAD_URL and calls download,
 * which streams the response into SAVE_PATH_EXT_APK (set in onCreate), naming the file after the
 * last path segment of the URL. An OnDownloadListener receives progress, failure and success; its
 * callbacks post EventBus messages and, on success, install through AppUtil or through a
 * broadcast, depending on Constants.IS_PHONE. The static URL and save path are shared by all these
 * steps, so onCreate must run before download builds the file path.
 */
package com.pritenix.passenger.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.http.OkHttpManager;
import com.pritenix.passenger.utils.AppUtil;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.EventBusUtils;
import com.pritenix.passenger.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An IntentService handles intents one at a time on a single worker thread and stops itself once
 * its queue is empty.
 */
public class DownLoadIntentService extends IntentService {
    //下载文件的地址
    public static String DOWNLOAD_URL = "";
    //测试，可删除
    public static String URL_TEST = "http://shouji.360tpcdn.com/160701/e903f5e19cb6ad3c5a87b80dcda5b0c5/com.smartisan.calendar_20170628.apk";

    //保存文件的路径
    public static String SAVE_PATH_EXT_APK = "";

    // 服务状态，进度变量
    public static final String PROGRESS = "progress";
    /**
     * PROGRESS and SERVICE_STATE are the extra keys, and the two actions below are the broadcast
     * actions, used by sendProgress and sendServiceState. The download path itself reports through
     * EventBus instead.
     */
    public static final String SERVICE_STATE = "service_state";

    // 下载服务的发送的广播类型
    public static final String ACTION_DOWN_PROGRESS = "com.down.progress";//下载进度
    public static final String ACTION_SERVICE_STATE = "com.service.state";//服务中的动作

    /**
     * Reassigned from every handled intent, so it becomes null when an intent carries no info.
     * DOWNLOAD_URL is different and keeps the last URL that was set.
     */
    private AppUpdateInfo bean = null;
    public static final String APP_INFO="app_info";

    //避免出现下载百分比出现重复广播
    private int progressOld=0;

    /**
     * Fetched from OkHttpManager in onHandleIntent just before download runs, and download relies
     * on it already being set.
     */
    private OkHttpClient okHttpClient;

    public DownLoadIntentService() {
        super("DownLoadIntentService");
    }

    /**
     * 首先执行
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // Sets the shared save directory to the app-specific external files root before any intent
        // is handled. Both download and the install path build on this directory.
        LogUtil.i( "onCreate");
        //SD卡个人目录获取数据
        SAVE_PATH_EXT_APK=MyApplication.getApplication().getExternalFilesDir("").getPath();
    }

    /**
     * 开始数据传输
     *
     * @param intent
     * @param startId
     */
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        LogUtil.i( "onStart");
    }

    /**
     * @param intent
     * @param flags
     * @param startId
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.i( "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Packs the update info as a Serializable under APP_INFO and sets the "download" action, which
     * onHandleIntent requires before it does anything.
     */
    public static void gotoDownLoadIntentService(AppUpdateInfo bean,Activity activity){
        Bundle bundle = new Bundle();
        bundle.putSerializable(APP_INFO,bean);
        Intent intent = new Intent(activity, DownLoadIntentService.class);
        intent.putExtras(bundle);
        intent.setAction("download");
        activity.startService(intent);
    }

    /**
     * 数据传输的核心地方
     *
     * @param intent
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.i( "onHandleIntent start:" + intent.toString());
        // Only intents with the "download" action are handled; any other action falls straight
        // through to the end log.
        if (intent.getAction().equals("download")) {
            //从上一个页面获取信息
            bean = (AppUpdateInfo) intent.getSerializableExtra(APP_INFO);
            if (bean != null) {
                LogUtil.i( "AppUpdateInfo:" + bean.toJson());
                DOWNLOAD_URL = bean.getUrl();
            }

            // An empty URL, whether it was absent from the info or never set, ends handling
            // without posting any EventBus message.
            if (TextUtils.isEmpty(DOWNLOAD_URL)) {
                LogUtil.i( "DOWNLOAD_URL 为空:" + DOWNLOAD_URL);
                return;
            }
            okHttpClient = OkHttpManager.getInstance().getOkHttpClient();
            // download enqueues the request and returns at once. These callbacks therefore run
            // later on OkHttp's thread, after onHandleIntent has already logged its end.
            download(new OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    try{
                        LogUtil.i( "onDownloadSuccess");
                        //发送下载完成的消息
                        EventBusUtils.getInstance().sendEventPost("msg_app_update","下载完成");
                        // Rebuilds the same path download wrote to, from the shared save directory
                        // and the URL's last segment. Both must be unchanged since the download
                        // began.
                        String downApkPath=SAVE_PATH_EXT_APK + File.separator + getNameFromUrl(DOWNLOAD_URL);
                        //下载完成开始安装
                        String packageName= AppUtil.getPackageName();
                        LogUtil.i("install path:"+downApkPath+" packageName:"+packageName);
                        // Constants.IS_PHONE picks the installer: AppUtil.installApp when it is
                        // set, otherwise the SILENCE_INSTALL broadcast sent by installApk.
                        if (Constants.IS_PHONE) {
                            AppUtil.installApp(MyApplication.getApplication(),downApkPath,packageName);
                        }else{
                            installApk(downApkPath,packageName);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                        // Any exception while preparing or starting the install is reported as an
                        // install failure and does not propagate to OkHttp's thread.
                        EventBusUtils.getInstance().sendEventPost("msg_app_update","安装失败");
                    }
                    // Resets the progress filter so the next download reports its first percentage
                    // again, even if it equals the last one seen.
                    progressOld=0;
                }

                @Override
                public void onDownloading(int progress) {
                    //可以把下载进度发送出去
                    if(progressOld!=progress) {
                        //发送下载文件的进度
                        LogUtil.i( "progressOld:" + progressOld+" progress:"+progress);
                        // progressOld filters out repeats: with 2048-byte reads, many chunks fall
                        // within the same whole percent, and only a change posts an event.
                        progressOld=progress;
                        EventBusUtils.getInstance().sendEventPost("msg_app_update_progress",String.valueOf(progress));
                    }
                }

                @Override
                public void onDownloadFailed(String errorMsg) {
                    LogUtil.i( "errorMsg:" + errorMsg);
                    // A download failure posts a text message on the same msg_app_update channel
                    // that carries success and install errors.
                    EventBusUtils.getInstance().sendEventPost("msg_app_update","下载失败");
                }
            });
        }
        LogUtil.i( "onHandleIntent end");
    }

    /**
     * 设备安装APK
     *
     * @param apkPath     路径
     */
    public static void installApk(String apkPath,String packageName) {
        try {
            LogUtil.i("设备Intent安装APK路径："+apkPath);
            // Sends an implicit broadcast carrying the APK path, the package name, and a launch
            // class name built as packageName plus ".ui.activity.LaunchActivity". Whether an
            // install happens depends on whatever receiver handles this action.
            Intent intent = new Intent("android.intent.action.SILENCE_INSTALL");
            intent.putExtra("appPath", apkPath);
            intent.putExtra("packageName", packageName);
            intent.putExtra("className", packageName+".ui.activity.LaunchActivity");
            MyApplication.getApplication().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.i("安装apk异常："+e.getMessage());
        }
    }

    /**
     * 下载文件
     */
    public void download(final OnDownloadListener listener) {
        // Builds the request from the shared DOWNLOAD_URL, which onHandleIntent has already
        // checked to be non-empty.
        final Request request = new Request.Builder().url(DOWNLOAD_URL).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network-level errors such as failed connections arrive here and reach the
                // listener's failure callback with the exception message.
                LogUtil.i(e.getMessage());
                listener.onDownloadFailed(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                File file = null;
                // isExistDir may create the directory. If the directory still does not exist, the
                // response is dropped without calling the listener at all.
                if (!isExistDir(SAVE_PATH_EXT_APK))
                {
                    LogUtil.i( "目录不存在:" );
                    return ;
                }
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an IOException so that it takes the catch
                    // path and is reported as a failure.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // OkHttp returns -1 when the server sends no length; in that case no progress
                    // is reported.
                    long total = response.body().contentLength();
                    // The file name is everything after the last '/' of the URL, and an existing
                    // file with that name is overwritten.
                    file =new File(SAVE_PATH_EXT_APK, getNameFromUrl(DOWNLOAD_URL));
                    LogUtil.i( "save filePath:" + file.getAbsolutePath());
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Percent from bytes read so far: for 1024 of 4096 bytes, 1024 * 1.0f
                            // / 4096 = 0.25, and times 100 gives 25. The cast truncates, so 100 is
                            // reached only on the last read.
                            int progress = (int) (sum * 1.0f / total * 100);
                            //下载中
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    //下载完成
                } catch (Exception e) {
                    LogUtil.e( "Exception e :" + e.getMessage());
                    listener.onDownloadFailed(e.getMessage());
                    // Clearing file is the signal the finally block uses to skip the success
                    // callback after a failure.
                    file = null;
                } finally {
                    // Streams are closed before success is reported, so the installer sees a fully
                    // written file.
                    try {
                        if (is != null) {
                            is.close();
                        }
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        LogUtil.e( "IOException e :" + e.getMessage());
                    }
                    // 下载失败或获取输入流失败时不报告成功
                    if (file != null) {
                        // Success is reported only if the file exists after writing. A missing
                        // file is only logged, with no listener call.
                        File mFile = new File(file.getAbsolutePath());
                        LogUtil.i( "save file success :" + mFile.exists());
                        if(mFile.exists()) {
                            listener.onDownloadSuccess();
                        }else{
                            LogUtil.e("save file faild :"+mFile);
                        }
                    }
                }
            }
        });
    }

    /**
     * 判断文件夹是否存在
     * @param saveDir
     * @return
     */
    private boolean isExistDir(String saveDir) throws IOException {
        // 下载位置

        LogUtil.i("saveDir:"+saveDir);
        // mkdirs runs twice, once inside the log line and once in the check. When the directory
        // already exists, both calls return false and createNewFile is tried, which also returns
        // false, so the result rests on exists().
        File downloadFile = new File(saveDir);
        LogUtil.i("mkdirs:"+downloadFile.mkdirs());
        if (!downloadFile.mkdirs()) {
            LogUtil.i("createNewFile:"+downloadFile.createNewFile());
        }
        LogUtil.i("exists:"+downloadFile.exists());
        return  downloadFile.exists();
    }

    /**
     * 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        // For a URL ending in ".../files/app.apk" this returns "app.apk". With no '/', the index
        // is -1 and the whole string comes back; any query string stays in the name.
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * 下载接口
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess();

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(String errorMsg);
    }

    /**
     * 测试app目录
     */
    public static void testDefaultPath() {
        // Logs the external storage root and the app's external cache and files directories; the
        // files directory is the one onCreate uses for downloads.
        String abPath=Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtil.i("abPath:" + abPath);
        String savePath = MyApplication.getApplication().getExternalCacheDir().getPath();
        LogUtil.i("savePath:" +savePath );
        String saveFilePath = MyApplication.getApplication().getExternalFilesDir("").getPath();
        LogUtil.i("saveFilePath:" + saveFilePath);
    }

    //服务进行一次发送消息
    private void sendServiceState(String state){
        // Broadcasts a state string under SERVICE_STATE with ACTION_SERVICE_STATE. sendProgress
        // below does the same for an int percent under PROGRESS with ACTION_DOWN_PROGRESS.
        Intent intent = new Intent();
        intent.setAction(ACTION_SERVICE_STATE);
        intent.putExtra(SERVICE_STATE, state);
        sendBroadcast(intent);
    }
    //发送目前下载文件的百分比
    private void sendProgress(int progress){
        Intent intent = new Intent();
        intent.setAction(ACTION_DOWN_PROGRESS);
        intent.putExtra(PROGRESS, progress);
        sendBroadcast(intent);
    }

    /**
     * Service结束服务
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing here cancels an enqueued OkHttp call, so its callbacks can still run after the
        // service is destroyed.
        LogUtil.i( "onDestroy");
    }

}
