/*
 * Checks how ApiHttp.buildActionUrl picks its base URL from the static Constants.BUILD_TYPE, and
 * for dev from the host system property. It also checks that SPManager reports the pro build type
 * while nothing is stored. The property is JVM-wide, so its prior value is saved first and
 * restored in finally.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;

import com.pritenix.passenger.http.ApiHttp;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** Rule under the debug screens: the stored build type choosing the server, and the dev host setting. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BuildTypeTest {
    @Test
    public void buildTypeChoosesServer() {
        String host = System.getProperty(Constants.KEY_DEV_HOST);
        try {
            assertEquals("pro", SPManager.getInstance().getBuildType());   // nothing stored yet
            Constants.BUILD_TYPE = "dev";
            System.setProperty(Constants.KEY_DEV_HOST, "127.0.0.5");
            // In dev the property's host is used with port 7101, and the action path, including
            // its query, is appended unchanged.
            assertEquals("http://127.0.0.5:7101/api/a?b=1", ApiHttp.buildActionUrl("api/a?b=1"));
            System.clearProperty(Constants.KEY_DEV_HOST);
            // Without the property, dev falls back to a fixed host on the same port.
            assertEquals("http://203.0.113.10:7101/api/a", ApiHttp.buildActionUrl("api/a"));
            Constants.BUILD_TYPE = "tes";
            assertEquals("https://saas.test-host.example:7416/api/a", ApiHttp.buildActionUrl("api/a"));
            Constants.BUILD_TYPE = "pro";
            assertEquals("https://www.prod-host.example:7416/api/a", ApiHttp.buildActionUrl("api/a"));
            Constants.BUILD_TYPE = "release";
            // A build type outside dev, tes and pro yields an empty string.
            assertEquals("", ApiHttp.buildActionUrl("api/a"));
        } finally {
            // The property is only put back when it had a value; if it was unset before, it stays
            // cleared.
            if (host != null) {
                System.setProperty(Constants.KEY_DEV_HOST, host);
            }
        }
    }
}
