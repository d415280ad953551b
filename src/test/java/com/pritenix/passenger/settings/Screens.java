/*
 * Helpers the settings tests share: they find the title bar's title and right views, and assert
 * that the app started a ProcessPhoenix restart aimed at LaunchActivity.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pritenix.passenger.R;

import stub.host.Host;

/** The steps the settings-area tests share: the title bar, the restart. */
class Screens {
    static TextView title(Activity a) {
        // The title is taken as the second child of the title bar layout, so this depends on
        // TitleBar's child order.
        return (TextView) ((ViewGroup) a.findViewById(R.id.tb_mainTitleBar)).getChildAt(1);
    }

    static TextView right(Activity a) {
        return ((TitleBar) a.findViewById(R.id.tb_mainTitleBar)).getRightView();
    }

    /** The app restarted itself: ProcessPhoenix started with the launcher's intent. */
    static void assertRestarted() {
        Intent phoenix;
        // Other intents started before the restart are drained and skipped. A null from an empty
        // queue also ends the loop, and the check below then fails.
        do {
            phoenix = Host.nextStarted();
        } while (phoenix != null && !ProcessPhoenix.class.getName().equals(phoenix.getComponent().getClassName()));
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ProcessPhoenix carries the intents to relaunch under "phoenix_restart_intents". The
        // first of them must target LaunchActivity.
        Intent next = (Intent) phoenix.getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals("com.pritenix.passenger.ui.activity.LaunchActivity", next.getComponent().getClassName());
    }
}
