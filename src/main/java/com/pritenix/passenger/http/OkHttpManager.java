/*
 * Owns one process-wide OkHttpClient and the MyOkHttp wrapper built on it, both held in static
 * fields shared by every caller. init, initHttps and initAndCookie each rebuild both objects with
 * different settings, so whichever runs last decides the timeouts, cookies and TLS setup. The two
 * cookie variants keep cookies in SharedPreferences through the application context, so they
 * survive restarts. The getters return null until one of these has run, and cancel finds calls by
 * tag through the current client's dispatcher.
 */
package com.pritenix.passenger.http;

import android.os.Handler;
import android.os.Looper;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.tsy.sdk.myokhttp.MyOkHttp;
import com.tsy.sdk.myokhttp.https.SSL;
import com.pritenix.passenger.application.MyApplication;
import com.pritenix.passenger.utils.LogUtil;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public class OkHttpManager {

    private static final String TAG = "OkHttpManager";
    /**
     * volatile for the same double-checked locking that getInstance uses.
     */
    private static volatile OkHttpManager okHttpManager;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private static OkHttpClient okHttpClient = null;
    private static MyOkHttp mMyOkhttp = null;
    public static int CODE_ERROR = -1;
    //登录、注册接口
    private String[] excludeArrays = new String[]{"api/small/wechatAuth/loginC", "api/small/wechatAuth/register"};

    public static OkHttpManager getInstance() {
        if (okHttpManager == null) {
            synchronized (OkHttpManager.class) {
                if (okHttpManager == null) {
                    okHttpManager = new OkHttpManager();
                }
            }
        }
        return okHttpManager;
    }

    public void init() {
        // Uses 60 s to connect and 180 s to read and write, and sets no cookie jar, so OkHttp's
        // default keeps no cookies.
        okHttpClient = new OkHttpClient.Builder().connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(180L, TimeUnit.SECONDS)
                .writeTimeout(180L, TimeUnit.SECONDS).build();
        mMyOkhttp = new MyOkHttp(okHttpClient);
    }

    // Platform default trust manager, validates certificate chains against the system trust store
    private static X509TrustManager systemTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        // Returns the first X509TrustManager the factory offers. If there is none, the exception
        // below is thrown and caught in initHttps.
        for (TrustManager trustManager : factory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new GeneralSecurityException("No X509TrustManager available");
    }

    public void initHttps() {
        try {
            PersistentCookieJar cookieJar =
                    new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getApplication()));
            X509TrustManager trustManager = systemTrustManager();
            // Uses 15 s to connect and read but 300 s to write. The system trust manager is passed
            // both inside the SSL factory and on its own.
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .sslSocketFactory(new SSL(trustManager), trustManager)
                    .cookieJar(cookieJar)
                    .build();
            okHttpClient.connectionSpecs();
            mMyOkhttp = new MyOkHttp(okHttpClient);
        } catch (Exception e) {
            // If the trust manager lookup or the client build fails, the exception is only printed
            // and both static fields keep their earlier values. These are null when no other init
            // ran first.
            e.printStackTrace();
        }
    }

    public void initAndCookie() {
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getApplication()));
        // Same timeouts and cookie jar as initHttps, but the client keeps OkHttp's default TLS
        // setup.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .build();
        mMyOkhttp = new MyOkHttp(okHttpClient);
    }

    public OkHttpClient getOkHttpClient() {
        // Null until one of the init methods has run.
        return okHttpClient == null ? null : okHttpClient;
    }

    public MyOkHttp getMyOkhttp() {
        return mMyOkhttp == null ? null : mMyOkhttp;
    }

    public void cancel(Object tag) {
        // Must follow an init method, because okHttpClient is dereferenced directly. tag must be
        // non-null since equals is called on it, and only calls whose request tag equals it are
        // cancelled.
        Dispatcher dispatcher = okHttpClient.dispatcher();
        // Queued calls are cancelled before they start and running ones in the second loop. Both
        // loops are needed because the dispatcher reports the two groups separately.
        for (Call call : dispatcher.queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                LogUtil.i("cancel tag: " + tag.toString());
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
                LogUtil.i("cancel running tag: " + tag.toString());
            }
        }
    }

}
