/*
 * Turns care mode on from the settings page through its confirm dialog. It then checks the stored
 * flag, the enlarged font scale and the restart. Next it long-presses the map option, picks the
 * second key from the dialog list, confirms twice, and checks the stored key name and a second
 * restart. Each restart is checked only after the paused clock has advanced a second.
 */
package com.pritenix.passenger.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** Care mode (larger font) and the map key choice, each saved and followed by a restart. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CareModeTest {
    @Test
    public void careModeAndMapKey() {
        Activity settings = AppFlow.fromOther(AppFlow.startMain(), R.id.tv_settings);
        AppFlow.click(settings, R.id.rl_care);
        Activity care = Host.follow();
        // The button reads as the off state before the switch, so the tap turns care mode on.
        assertEquals("开启", ((Button) care.findViewById(R.id.btn_open)).getText().toString());
        AppFlow.click(care, R.id.btn_open);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        assertTrue(SPManager.getInstance().getCareMode());
        // The scale is read from the settings page's resources rather than the care screen's, and
        // must equal FONT_SIZE_SCALE within 0.001.
        assertEquals(Constants.FONT_SIZE_SCALE, settings.getResources().getConfiguration().fontScale, 0.001f);
        Host.advance(1000);
        Screens.assertRestarted();

        AppFlow.click(settings, R.id.rl_mapSwitch);
        Activity map = Host.follow();
        // A long press on the map option, not a click, opens the key list dialog.
        map.findViewById(R.id.rb_aMap).performLongClick();
        Host.advance(50);
        RecyclerView keys = Host.dialog().findViewById(R.id.rv_view);
        // Adapter position 1 is the second key, whose stored name is then checked as KEY_H.
        keys.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // Two dialogs appear in turn, and each one's sure button must be clicked before the choice
        // is saved.
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        assertEquals("KEY_H", SPManager.getInstance().getMapKeyInfoBean().getName());
        Host.advance(1000);
        Screens.assertRestarted();
    }
}
