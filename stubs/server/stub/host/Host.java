// Stands in for the Android host around the app under Robolectric: it does what a phone does and Robolectric does not
// (creates the services the app starts or binds, follows the activities it starts), and points the app at this machine.
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocationClient;
import com.pritenix.passenger.R;
import com.pritenix.passenger.service.MyService;
import com.pritenix.passenger.service.LocationHelperService;
import com.pritenix.passenger.service.LocationService;
import com.pritenix.passenger.service.PlayerMusicService;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

public class Host {
    /** The device position the location stand-in reports: Jinan, Quancheng Square. */
    public static final double LAT = 36.6612, LNG = 117.0208;

    public static StubServer server;

    /**
     * Starts the stub server and broker, points the app at them (build type dev, host 127.0.0.1), puts the device
     * at LAT/LNG, grants the runtime permissions and does the host's part for the services the app started.
     */
    public static Application boot() {
        // frames come when the clock moves (advance), as on a phone; otherwise the app's endless view animations
        // (SoonCallFragment) would keep the looper busy for ever
        ShadowChoreographer.setPaused(true);
        System.setProperty(Constants.KEY_DEV_HOST, StubServer.HOST);  // 127.0.0.1 unless a run names another loopback address
        server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty(AMapLocationClient.POSITION_PROPERTY, LAT + "," + LNG);
        SPManager.getInstance().setBuildType("dev");
        Constants.BUILD_TYPE = "dev";
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CALL_PHONE", "android.permission.CAMERA", "android.permission.READ_PHONE_STATE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MqttService mqttService = Robolectric.buildService(MqttService.class).create().get();
        shadowApp.setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqttService.onBind(new Intent(app, MqttService.class)));
        // MyApplication.onCreate asked for MyService and PlayerMusicService, MyService for LocationService: Android
        // would create and start them now
        Intent started;
        java.util.Set<String> running = new java.util.HashSet<>();
        while ((started = shadowApp.getNextStartedService()) != null) {
            if (!running.add(started.getComponent().getClassName())) {
                continue;  // a running service is not created again (a bind to it is recorded as a start too)
            }
            if (MyService.class.getName().equals(started.getComponent().getClassName())) {
                Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
            } else if (PlayerMusicService.class.getName().equals(started.getComponent().getClassName())) {
                // the media framework reads the silent track it loops (res/raw/silent.wav)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                        + R.raw.silent), new ShadowMediaPlayer.MediaInfo(1000, 0));
                Robolectric.buildService(PlayerMusicService.class, started).create().startCommand(0, 1);
            } else if (LocationService.class.getName().equals(started.getComponent().getClassName())) {
                // LocationService binds LocationHelperService, which binds LocationService back once logged in
                ServiceController<LocationService> location = Robolectric.buildService(LocationService.class, started).create();
                ComponentName locationName = new ComponentName(app, LocationService.class);
                shadowApp.setComponentNameAndServiceForBindServiceForIntent(
                        new Intent(LocationService.class.getName()).setComponent(locationName), locationName, location.get().onBind(started));
                LocationHelperService helper = Robolectric.buildService(LocationHelperService.class).create().get();
                Intent helperIntent = new Intent(app, LocationHelperService.class);
                shadowApp.setComponentNameAndServiceForBindServiceForIntent(helperIntent, helperIntent.getComponent(), helper.onBind(helperIntent));
                location.startCommand(0, 1);
            }
        }
        // the network is up: Android tells the receivers the app registered for it
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        return app;
    }

    /** Runs what is due on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the app's clock run in step with real time until the condition holds (the app's HTTP and MQTT answers
     * arrive on other threads).
     */
    public static void waitFor(String what, long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            advance(20);
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the clock run on: the app's delayed messages fire (its WeakHandler timers). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Starts an activity as the launcher or another screen's intent would, up to onResume. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Follows the next activity the app asked to start (the app starts screens from its application context). */
    public static Activity follow() {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", 10000, () -> (started[0] = nextStarted()) != null);
        return startIntent(started[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startIntent(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity intent the app started, from any context, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * ProcessPhoenix's restart (AppUtil.restartAPP): on a phone its activity kills this process and starts the
     * launcher intents in a new one. Here the process stays (its activity would end the JVM): the launcher intents
     * it carries are started instead. Returns the first screen, or fails if the app asked for no restart.
     */
    public static Activity rebirth() {
        Intent phoenix = nextStarted();
        if (phoenix == null || !phoenix.getComponent().getClassName().endsWith("ProcessPhoenix")) {
            throw new AssertionError("no ProcessPhoenix restart asked for: " + phoenix);
        }
        java.util.ArrayList<Intent> next = phoenix.getParcelableArrayListExtra("phoenix_restart_intents");
        return startIntent(next.get(0));
    }

    /** Android hands a finished activity's result to the one that started it for a result. */
    public static void deliverResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /**
     * The app ends its process with System.exit (ActManager.AppExit): on a phone the process goes. While this
     * runs, the exit is refused with a SecurityException (AppExit swallows it) and counted in the returned array.
     */
    @SuppressWarnings("removal")
    public static int[] runRefusingExit(Runnable r) {
        int[] exits = {0};
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exits[0]++;
                throw new SecurityException("exit " + status + " refused by the host");
            }
        });
        try {
            r.run();
        } finally {
            System.setSecurityManager(before);
        }
        return exits;
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts a person sees on the view tree, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Prints the screen: the activity, its texts and the dialog on top of it. */
    public static String screen(Activity activity) {
        StringBuilder sb = new StringBuilder("[" + activity.getClass().getSimpleName() + "] ");
        sb.append(String.join(" | ", texts(activity.getWindow().getDecorView())));
        Dialog d = dialog();
        if (d != null && d.isShowing()) {
            sb.append("\n  [dialog] ").append(String.join(" | ", texts(d.getWindow().getDecorView())));
        }
        System.out.println(sb);
        return sb.toString();
    }
}
