/*
 * Covers three parts of the notice desk in one run. A notice pushed over MQTT must appear as an
 * overlay window with reply options, and its reply must reach the stub store. Opening an unread
 * notice from the notice list must set its read state on the server. Three taps on that list's
 * title must open the MQTT message log.
 */
package com.pritenix.passenger.desk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManagerImpl;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.db.DBMqttBaseMsgBeanManager;
import com.pritenix.passenger.db.DBTopicMsgBeanManager;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.ui.activity.setting.MqttMsgListActivity;
import com.pritenix.passenger.ui.activity.setting.NoticeDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import stub.host.Host;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NoticeTest {
    @Test
    public void pushedNoticeRepliedListReadAndMqttLog() {
        MainActivity main = AppFlow.loggedIn();
        // Polls the local message database until a message of type -100 has been stored, before
        // any notice is pushed.
        Host.waitFor("MQTT connected", 10000, () -> DBMqttBaseMsgBeanManager.getInstance().queryAll().stream().anyMatch(m -> m.getMsgType() == -100));
        long subscribed = System.currentTimeMillis() + 500;
        // The deadline is set half a second ahead, so this wait always lasts at least that long in
        // wall-clock time.
        Host.waitFor("subscribed", 2000, () -> System.currentTimeMillis() > subscribed);
        // Options are passed as one slash-separated string; the returned id keys both the local
        // database lookup and the server-side reply state.
        long notice = Host.server.driver.pushNotice(Desk.userId(), "夜间服务调查", "今晚是否需要接送?", "需要/不需要").get("id").getAsLong();
        // HomeFragment shows it in a window with the notice's reply buttons
        WindowManagerImpl wm = (WindowManagerImpl) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // A one-element array lets the polling lambda hand the found window out.
        View[] window = new View[1];
        Host.waitFor("notice window", 10000, () -> {
            // Each poll rescans every view the window manager holds; if several match, the last
            // one wins.
            for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
                if (Host.texts(v).contains("夜间服务调查(互动)")) {
                    window[0] = v;
                }
            }
            return window[0] != null;
        });
        assertTrue(Host.texts(window[0]).contains("需要"));
        assertNotNull(DBTopicMsgBeanManager.getInstance().queryById(notice));
        // The sure button sends 需要, the first of the pushed options, as the reply assertion below
        // expects.
        window[0].findViewById(R.id.tv_sure).performClick();
        // The server-side state stays null until the reply request arrives.
        Host.waitFor("reply sent", 10000, () -> Host.server.store.noticeState(Desk.userId(), notice) != null);
        assertEquals("需要", Host.server.store.noticeState(Desk.userId(), notice).get("replyMsg").getAsString());

        // the list: opening an unread notice marks it read
        Activity list = AppFlow.fromOther(main, R.id.tv_noticeMsg);
        RecyclerView rows = list.findViewById(R.id.rv_view);
        Host.waitFor("notices", 10000, () -> String.join("|", Host.texts(rows)).contains("平台公告(通知)"));
        Host.screen(list);
        // The wait above guarantees the text is among the laid-out rows, so findRow returns a real
        // child index here.
        rows.getChildAt(findRow(rows, "平台公告(通知)")).performClick();
        Activity detail = Host.follow();
        assertTrue(detail instanceof NoticeDetailsActivity);
        assertTrue(Host.texts(detail.getWindow().getDecorView()).contains("五一假期城际班线加开班次，请提前购票。"));
        // Notice 601's state is separate from the pushed notice's. It appears only once the detail
        // screen has reported the read.
        Host.waitFor("read", 10000, () -> Host.server.store.noticeState(Desk.userId(), 601) != null);
        assertEquals(1, Host.server.store.noticeState(Desk.userId(), 601).get("readStatus").getAsInt());

        // three taps on the list's title open the MQTT message log
        View title = Desk.titleBar(list).getChildAt(1);
        title.performClick();
        title.performClick();
        title.performClick();
        // The third tap starts the log activity, which Host.follow picks up.
        Activity log = Host.follow();
        assertTrue(log instanceof MqttMsgListActivity);
        // Gives the log list time to bind its rows before its texts are read.
        Host.advance(100);
        assertTrue(String.join("|", Host.texts(log.getWindow().getDecorView())).contains(":160"));
    }

    /**
     * Returns the index among currently laid-out children, not the adapter position, or -1 when no
     * child shows the text.
     */
    private static int findRow(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (Host.texts(rows.getChildAt(i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
