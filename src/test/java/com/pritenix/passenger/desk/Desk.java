package com.pritenix.passenger.desk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.bar.TitleBar;
import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.utils.SPManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stub.host.Host;
import stub.server.StubServer;

/** Steps shared by the service desk tests: title bars, the complaint target, photos, results, a past trip. */
class Desk {
    static TitleBar titleBar(Activity a) {
        return a.findViewById(R.id.tb_mainTitleBar);
    }

    /** Taps the title bar's right button, which must be shown. */
    static void right(Activity a) {
        TextView right = titleBar(a).getRightView();
        if (right.getVisibility() != View.VISIBLE) {
            throw new AssertionError("right button hidden on " + a.getClass().getSimpleName());
        }
        right.performClick();
        Host.advance(50);
    }

    /** Hands the finished child's result to the parent that started it for a result. */
    static void back(Activity child, Activity parent) {
        if (!child.isFinishing()) {
            throw new AssertionError(child.getClass().getSimpleName() + " still open");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle();
    }

    /** Picks 司机 (the third row) in the complaint form's target dialog. */
    static void driverTarget(Activity complaint) {
        AppFlow.click(complaint, R.id.cl_target);
        RecyclerView targets = Host.dialog().findViewById(R.id.rv_view);
        Host.waitFor("targets", 5000, () -> targets.getChildCount() > 0);
        targets.scrollToPosition(2);
        Host.advance(50);
        targets.findViewHolderForAdapterPosition(2).itemView.performClick();
        Host.idle();
    }

    /** A photo in the device's shared storage, where the gallery looks. */
    static File photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        File f = new File(dir, name);
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Taps the grid's add tile, picks the first photo of the gallery and waits for its upload to show. */
    static void addPhoto(Activity a) {
        RecyclerView grid = a.findViewById(R.id.rv_item);
        Host.waitFor("photo grid", 5000, () -> grid.getChildCount() > 0);
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        Host.idle();
        Dialog gallery = Host.dialog();
        ListView list = find(gallery.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.idle();
        for (String t : Host.texts(gallery.getWindow().getDecorView())) {
            if (t.startsWith("完成")) {
                find(gallery.getWindow().getDecorView(), t).performClick();
            }
        }
        int before = grid.getAdapter().getItemCount();
        Host.waitFor("photo uploaded", 10000, () -> grid.getAdapter().getItemCount() > before);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The visible view showing this text. */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static long userId() {
        return SPManager.getInstance().getUserInfoBean().getId();
    }

    /** A call to the stub server as the logged-in passenger (what the app did in an earlier session). */
    static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + StubServer.HOST + ":" + StubServer.HTTP_PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", "Bearer " + SPManager.getInstance().getUserInfoBean().getAccessToken());
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A finished, paid taxi trip of the logged-in passenger with driver 301 (王师傅), moved on in the stub's store. */
    static long pastTrip() throws Exception {
        JsonObject r = post("api/platform/purchaseOrder/createOrder", "{\"orderType\":0,\"startSeat\":\"117.0208,36.6612\","
                + "\"startName\":\"泉城广场\",\"endSeat\":\"116.9891,36.6686\",\"endName\":\"济南站\"}");
        long id = r.getAsJsonObject("result").getAsJsonObject("data").get("id").getAsLong();
        JsonObject o = Host.server.store.order(id);
        Host.server.driver.assign(o, 301);
        o.addProperty("orderStatus", 5);
        o.addProperty("payStatus", 1);
        return id;
    }
}
