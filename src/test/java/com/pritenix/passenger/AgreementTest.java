/*
 * Tests the agreement dialog LaunchActivity shows at first start. a_ opens each legal link and
 * checks that its WebView loads the stub server's page, then declines once, re-views and accepts,
 * landing on MainActivity. b_ declines twice and expects the process to be killed with nothing
 * started. Methods run in name order, and because preferences outlive a_, b_ first clears the
 * accepted flag.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.webkit.WebView;
import android.widget.TextView;

import com.pritenix.passenger.ui.activity.LaunchActivity;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowProcess;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import stub.host.Host;
import stub.server.StubServer;

/** The agreement dialog at first start and the legal pages it links. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AgreementTest {

    /**
     * Reads a dialog TextView's current text by view id.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void a_legalPagesThenAgree() throws Exception {
        Host.boot();
        LaunchActivity launch = Host.start(LaunchActivity.class, null);
        Dialog d = Host.dialog();
        Host.screen(launch);
        assertEquals("用户协议及隐私政策", text(d, R.id.tv_title));
        // Each row holds the link's view id, the title its web screen must show and the type value
        // expected in the page URL.
        Object[][] links = {{R.id.tv_userAgreement, "用户协议", "user"}, {R.id.tv_privacyPolicy, "隐私政策", "privacy"},
                {R.id.tv_platformRules, "平台规则", "platform"}};
        Set<String> pages = new HashSet<>();
        for (Object[] link : links) {
            AppFlow.click(d, (Integer) link[0]);
            Activity web = Host.follow();
            assertTrue(Host.texts(web.getWindow().getDecorView()).contains((String) link[1]));
            // The URL the WebView last loaded, which must be the stub server's agreement endpoint
            // for this type.
            String url = shadowOf((WebView) web.findViewById(R.id.dWebView)).getLastLoadedUrl();
            assertEquals("http://" + StubServer.HOST + ":7101/api/agreement/contentHtml?tenantId=1300000000001&type=" + link[2], url);
            // The page body is fetched directly from that URL; three different bodies in the set
            // show that each link serves its own text.
            try (InputStream in = new URL(url).openStream()) {
                pages.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        // each link has its own text
        assertEquals(3, pages.size());
        // "不同意" asks again; "再次查看" brings the agreement back
        AppFlow.click(d, R.id.tv_cancel);
        assertEquals("温馨提示", text(d, R.id.tv_title));
        assertEquals("再次查看", text(d, R.id.tv_sure));
        assertEquals("退出应用", text(d, R.id.tv_cancel));
        AppFlow.click(d, R.id.tv_sure);
        assertEquals("用户协议及隐私政策", text(d, R.id.tv_title));
        // Re-viewing alone does not record agreement.
        assertFalse(SPManager.getInstance().getShowAgreement());

        // Tapping tv_sure now accepts: the flag turns true and MainActivity is the next activity
        // started.
        AppFlow.click(d, R.id.tv_sure);
        assertTrue(SPManager.getInstance().getShowAgreement());
        MainActivity main = (MainActivity) Host.follow();
        Host.advance(100);
        // The main screen's text must include the three tab labels in order.
        assertTrue(Host.screen(main).contains("首页 | 一键叫车 | 我的"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void b_declineTwiceClosesApp() {
        Host.boot();
        SPManager.getInstance().setShowAgreement(false);  // a first start again: SPManager kept a_'s preferences
        Host.start(LaunchActivity.class, null);
        Dialog d = Host.dialog();
        AppFlow.click(d, R.id.tv_cancel);
        // The second decline runs inside runRefusingExit; the test expects exits[0] to be 1 and
        // the process to be marked killed.
        int[] exits = Host.runRefusingExit(() -> AppFlow.click(d, R.id.tv_cancel));
        assertEquals(1, exits[0]);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(SPManager.getInstance().getShowAgreement());
        // Declining leaves no activity started.
        assertEquals(null, Host.nextStarted());
    }
}
