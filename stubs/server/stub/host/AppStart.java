// The app's start on this machine: the stub server and broker, then MyApplication and LaunchActivity under
// Robolectric as Android starts them. Run by README's start command: mvn -q test -Dtest=AppStart
package stub.host;

import android.app.Activity;

import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    @Test
    public void start() {
        Host.boot();
        Activity launch = Host.start(LaunchActivity.class, null);
        Host.screen(launch);
        // the person taps "同意" in the agreement dialog; the app goes on to MainActivity
        Host.dialog().findViewById(R.id.tv_sure).performClick();
        Activity main = Host.follow();
        Host.advance(1000);  // its first frames: the tabs' pages are laid out
        Host.screen(main);
    }
}
