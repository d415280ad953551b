/*
 * Drives the hidden debug tools from the About screen with a paused looper, so every UI step is
 * followed by Host.advance or Host.waitFor to let posted work run. Five title taps open the debug
 * list. A crash log written into Constants.PATH_LOGCAT_CRASH_DIR then shows in the log list, where
 * it is opened through a FileProvider view intent and uploaded to the stub server, which must hold
 * the same bytes. LogContentActivity is then given a file with text and an empty one. Five taps on
 * the app name open the server switch, which stores the test build type and restarts the app.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.entity.FileProgressBean;
import com.pritenix.passenger.ui.activity.setting.DebugListActivity;
import com.pritenix.passenger.ui.activity.setting.LogContentActivity;
import com.pritenix.passenger.ui.activity.setting.ServiceSettingsActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.host.Host;

/** About's debug list (5 title taps), the log files (list, open, read, upload) and the server switch. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DebugScreensTest {
    @Test
    public void debugListLogsAndServerSwitch() throws Exception {
        // The About screen stays open for the whole test, because the log list and the server
        // switch are reached from it later.
        Activity about = AppFlow.fromOther(AppFlow.loggedIn(), R.id.tv_about);
        // The count matters: five title clicks in a row are the gesture that opens
        // DebugListActivity, as the class check below confirms.
        for (int i = 0; i < 5; i++) {
            Screens.title(about).performClick();
        }
        Activity debug = Host.follow();
        assertEquals(DebugListActivity.class, debug.getClass());
        RecyclerView items = debug.findViewById(R.id.rv_items);
        // The list must have eight rows. The row is scrolled into view and the looper advanced
        // before its holder is looked up, because findViewHolderForAdapterPosition returns null
        // for a position that has not been laid out.
        assertEquals(8, items.getAdapter().getItemCount());
        items.scrollToPosition(4);
        Host.advance(50);
        items.findViewHolderForAdapterPosition(4).itemView.performClick();   // 更换应用别名图标1
        ComponentName launch = new ComponentName(debug, "com.pritenix.passenger.ui.activity.LaunchActivity");
        // After the click, the package manager reports the LaunchActivity component as explicitly
        // enabled, not just in its default state.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, debug.getPackageManager().getComponentEnabledSetting(launch));
        // Advancing 2100 ms lets delayed work posted by the icon switch run before the log steps
        // start.
        Host.advance(2100);

        byte[] log = "java.lang.IllegalStateException: test crash\n".getBytes(StandardCharsets.UTF_8);
        File crash = new File(Constants.PATH_LOGCAT_CRASH_DIR, "crash-1.log");
        // mkdirs is needed because the directory may not exist in a fresh sandbox, and Files.write
        // does not create missing parents.
        crash.getParentFile().mkdirs();
        Files.write(crash.toPath(), log);
        // A long press, not a click, on the user-agreement row of About opens the log file list.
        about.findViewById(R.id.rl_userAgreement).performLongClick();
        Activity logs = Host.follow();
        // The wait requires exactly one child, the file just written, and a non-null holder at
        // position 0, so the click below always has a target.
        Host.waitFor("the file list", 10000, () -> logs.findViewById(R.id.rv_item) != null
                && ((RecyclerView) logs.findViewById(R.id.rv_item)).getChildCount() == 1
                && ((RecyclerView) logs.findViewById(R.id.rv_item)).findViewHolderForAdapterPosition(0) != null);
        RecyclerView files = logs.findViewById(R.id.rv_item);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        Host.advance(50);
        // Clicking a file row opens a dialog whose rv_view lists the actions, with opening at
        // position 0.
        RecyclerView actions = Host.dialog().findViewById(R.id.rv_view);
        actions.findViewHolderForAdapterPosition(0).itemView.performClick();   // 打开
        Intent view = Host.nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The authority is the app's FileProvider, so the viewer receives a content URI rather
        // than a raw file path.
        assertEquals("com.pritenix.passenger.fileprovider", view.getData().getAuthority());
        Host.advance(50);
        // A long press on the same row opens the same action dialog, this time for the upload at
        // position 1, which is scrolled into view first.
        files.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Host.advance(50);
        actions = Host.dialog().findViewById(R.id.rv_view);
        actions.scrollToPosition(1);
        Host.advance(50);
        actions.findViewHolderForAdapterPosition(1).itemView.performClick();   // 上传
        // The upload counts as done only when the row's tv_upDone view becomes visible.
        Host.waitFor("the upload", 10000, () -> files.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_upDone).getVisibility() == View.VISIBLE);
        // The server keys stored files by a path ending in the file name. If no key matches, get()
        // throws and the test fails.
        byte[] stored = Host.server.store.files().entrySet().stream()
                .filter(e -> e.getKey().endsWith("crash-1.log")).findFirst().get().getValue();
        assertArrayEquals(log, stored);
        // the in-car builds read the file in LogContentActivity (on a phone the viewer intent above opens it)
        FileProgressBean bean = new FileProgressBean();
        bean.setName(crash.getName());
        bean.setPath(crash.getPath());
        // gotoActivity takes only the bean, so Host.follow is what returns the screen it started.
        LogContentActivity.gotoActivity(bean);
        Activity content = Host.follow();
        // Reading is asynchronous: the wait polls until the loaded text contains the line written
        // above.
        Host.waitFor("the text", 10000, () -> ((TextView) content.findViewById(R.id.tv_content)).getText().toString().contains("test crash"));
        // an empty log file closes the loading too
        File empty = new File(Constants.PATH_LOGCAT_CRASH_DIR, "crash-2.log");
        // The file has zero bytes. The same bean is reused with the new name and path.
        Files.write(empty.toPath(), new byte[0]);
        bean.setName(empty.getName());
        bean.setPath(empty.getPath());
        LogContentActivity.gotoActivity(bean);
        Host.follow();
        TextView hint = Host.dialog().findViewById(R.id.tv_hint);
        // Because the looper is paused, the loading dialog is still showing right after the screen
        // starts, before any reading runs.
        assertEquals("加载中...", hint.getText().toString());
        // Even with nothing to read, the loading dialog must close.
        Host.waitFor("the loading closed", 10000, () -> !Host.dialog().isShowing());

        // The same five-tap gesture, this time on the app name, opens ServiceSettingsActivity.
        for (int i = 0; i < 5; i++) {
            AppFlow.click(about, R.id.tv_appName);
        }
        Activity servers = Host.follow();
        assertEquals(ServiceSettingsActivity.class, servers.getClass());
        // The dev option starts out checked in this test environment.
        assertTrue(((RadioButton) servers.findViewById(R.id.rb_dev)).isChecked());
        AppFlow.click(servers, R.id.rb_test);
        AppFlow.click(servers, R.id.btn_ok);
        // Confirming the test option stores the build type "tes" and clears the login flag at
        // once.
        assertEquals("tes", SPManager.getInstance().getBuildType());
        assertFalse(Constants.IS_LOGIN_SUESS);
        // The restart is posted with a delay, so 1000 ms are advanced before looking for its
        // intent.
        Host.advance(1000);
        Screens.assertRestarted();
    }
}
