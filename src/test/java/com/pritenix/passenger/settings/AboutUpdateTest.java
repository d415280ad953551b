/*
 * Walks the About screen and the update path against the local server. It checks the name, the
 * version text and the privacy link, then expects a no-update toast. It raises the server's stored
 * version so the update dialog appears, confirms it, and runs the download service by hand twice:
 * once for the real file and once for a missing one. Because the service is built directly from
 * the intent the dialog started, the install intent, the saved file and the toasts checked
 * afterwards all come from those runs.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.AppUpdateInfo;
import com.pritenix.passenger.service.DownLoadIntentService;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.personal.AgreeWebActivity;
import com.pritenix.passenger.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import stub.host.Host;

/** About (name, version, legal link) and the update check, download and install intent against the stub. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutUpdateTest {
    @Test
    public void aboutChecksDownloadsAndInstalls() {
        MainActivity main = AppFlow.startMain();
        // Lets the main screen's own update check finish first, so its result cannot be mistaken
        // for the About screen's.
        Host.advance(2000);   // MainActivity's own check at start
        Activity about = AppFlow.fromOther(main, R.id.tv_about);
        assertEquals("出行乘客", ((TextView) about.findViewById(R.id.tv_appName)).getText().toString());
        assertTrue(((TextView) about.findViewById(R.id.tv_appInfos)).getText().toString().contains("v1.0.90"));
        AppFlow.click(about, R.id.rl_privacyPolicy);
        assertEquals(AgreeWebActivity.class, Host.follow().getClass());

        AppFlow.click(about, R.id.btn_update_app);
        // The first check compares against the server's stored version, which is not newer than
        // the app's, so it reports no update.
        Host.waitFor("the check", 10000, () -> "无新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Raising the stored versionName to 1.0.91, above the app's 1.0.90, makes the next check
        // offer an update.
        Host.server.store.appVersion().addProperty("versionName", "1.0.91");
        AppFlow.click(about, R.id.btn_update_app);
        Host.waitFor("the update dialog", 10000, () -> Host.dialog() != null && Host.dialog().isShowing()
                && Host.texts(Host.dialog().getWindow().getDecorView()).toString().contains("有新版本v1.0.91"));
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // Android creates the IntentService the dialog started and hands it the intent on its worker thread
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownLoadIntentService.class.getName(), download.getComponent().getClassName());
        // Creates the service and delivers the intent with start id 1. The install intent is then
        // polled for, because the service works on its own thread.
        Robolectric.buildService(DownLoadIntentService.class, download).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        Host.waitFor("the install intent", 10000, () -> (install[0] = Host.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install data is a content URI from the app's FileProvider authority, not a raw file
        // path.
        assertEquals("com.pritenix.passenger.fileprovider", install[0].getData().getAuthority());
        File apk = new File(DownLoadIntentService.SAVE_PATH_EXT_APK, "passenger-1.0.91.apk");
        // A non-empty file under the service's save folder, named after the version, shows the
        // download was written.
        assertTrue(apk.length() > 0);
        assertEquals("下载完成", String.valueOf(ShadowToast.getTextOfLatestToast()));

        // a file the server doesn't have (404) is reported failed, and nothing is saved or installed
        String missing = ((AppUpdateInfo) download.getSerializableExtra(DownLoadIntentService.APP_INFO)).getUrl()
                .replace("apk/passenger-1.0.91.apk", "upload/missing.apk");
        // The same intent is reused with a bean holding only the missing URL, built through the
        // app's Gson helper. That URL keeps the working one's host and changes only the path.
        download.putExtra(DownLoadIntentService.APP_INFO, GsonUtil.getInstance().gsonToBean("{\"url\":\"" + missing + "\"}", AppUpdateInfo.class));
        Robolectric.buildService(DownLoadIntentService.class, download).create().startCommand(0, 2);
        Host.waitFor("the failure", 10000, () -> "下载失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After the failure no intent is started and no file named after the missing URL exists.
        assertNull(Host.nextStarted());
        assertFalse(new File(DownLoadIntentService.SAVE_PATH_EXT_APK, "missing.apk").exists());
    }
}
