/*
 * Walks a logged-in user through the profile screens: viewing the profile, uploading a gallery
 * avatar, saving a new nickname, and then failing that same save once the server rejects the
 * token. Every step is checked in three places where they apply: the app's SPManager user, the
 * server store's record for AppFlow.PHONE, and the text on screen. The 401 step runs last because
 * it clears the login that the earlier steps depend on. findList is the helper that locates the
 * gallery dialog's list.
 */
package com.pritenix.passenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.pritenix.passenger.entity.UserBean;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.Constants;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import stub.host.Host;

/** The profile from the third tab, a new avatar from the gallery, a new nickname; then the same save after a 401. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileTest {

    @Test
    public void viewAndEditProfile() throws Exception {
        MainActivity main = AppFlow.loggedIn();
        // Lets the paused main looper run briefly, so the main screen has settled before the
        // profile entry is tapped.
        Host.advance(100);
        Activity info = AppFlow.fromOther(main, R.id.tv_userInfo);
        // Host.screen joins the visible texts with " | ", so this checks the name, nickname and
        // phone rows in their displayed order.
        assertTrue(Host.screen(info).contains("姓名 | 张三 | 昵称 | 泉城乘客 | 手机号 | " + AppFlow.PHONE));

        AppFlow.click(info, R.id.tv_modifyInfo);
        Activity modify = Host.follow();
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // Writes the inline Base64 bytes as avatar.png in the public DCIM folder, so the gallery
        // picker has an image to offer as item 0.
        Files.write(new File(dcim, "avatar.png").toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        AppFlow.click(modify, R.id.iv_headImg);
        Dialog gallery = Host.dialog();
        ListView list = findList(gallery.getWindow().getDecorView());
        // Clicks item 0 with the view its own adapter builds, the same way a touch on the first
        // row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The avatar starts out empty, so a non-empty value means the upload finished and the
        // returned path was saved locally.
        Host.waitFor("avatar saved", 20000, () -> !SPManager.getInstance().getUserInfoBean().getAvatar().isEmpty());
        String avatar = SPManager.getInstance().getUserInfoBean().getAvatar();
        assertTrue(avatar, avatar.contains("/upload/") && avatar.endsWith(".png"));
        // The server must hold the same path the app stored.
        assertEquals(avatar, Host.server.store.userOf(AppFlow.PHONE).get("avatar").getAsString());

        ((EditText) modify.findViewById(R.id.et_nickName)).setText("新昵称");
        AppFlow.click(modify, R.id.btn_commit);
        // The save asks for confirmation first; the request only goes out after tv_sure.
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        Host.waitFor("saved", 10000, modify::isFinishing);
        // Passes modify's result back to the info screen, which refreshes from it.
        Host.deliverResult(info, modify);
        Host.waitFor("profile shown", 10000,
                () -> "新昵称".equals(((TextView) info.findViewById(R.id.tv_nickName)).getText().toString()));
        UserBean user = SPManager.getInstance().getUserInfoBean();
        assertEquals("新昵称", user.getNickName());
        assertEquals("新昵称", Host.server.store.userOf(AppFlow.PHONE).get("nickName").getAsString());

        // the server no longer knows the tokens the app sends: 401 clears the login, the next guarded tap asks for one
        Host.server.store.dropTokens(1);
        AppFlow.click(info, R.id.tv_modifyInfo);
        Activity again = Host.follow();
        AppFlow.click(again, R.id.btn_commit);
        AppFlow.click(Host.dialog(), R.id.tv_sure);
        // A 401 must clear the saved user and the login flag before the error toast appears.
        Host.waitFor("login cleared", 10000, () -> SPManager.getInstance().getUserInfoBean() == null);
        assertFalse(Constants.IS_LOGIN_SUESS);
        Host.waitFor("toast", 10000, () -> ShadowToast.getTextOfLatestToast().startsWith("修改个人信息失败 401"));
        AppFlow.click(main, R.id.tv_userInfo);
        // With the login cleared, the same profile entry now shows the login prompt instead of
        // opening the profile.
        assertTrue(Host.screen(main).contains("请先登录"));
    }

    /**
     * Depth-first search of the view tree: returns the first ListView found in child order, or
     * null if there is none, so a dialog without a list gives null.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }
}
