/*
 * Logs in as a station user through StartScreens, opens the main screen and taps the fourth tab to
 * reach the user centre. The tests then drive the version check, the avatar row and logout. Tests
 * that change server data through TestServer put the seeded value back in a finally block. Dialogs
 * are read through ShadowDialog and toasts through StartScreens.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.MainNormalActivity;
import com.ralmevan.www.xfddy.activity.PhoneLoginActivity;
import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.ralmevan.www.xfddy.activity.StartScreens;
import com.ralmevan.www.xfddy.im.Preferences;
import com.ralmevan.www.xfddy.manager.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/**
 * The user centre: the version check and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterFragmentTest {

    private static MainNormalActivity openUserCentre() {
        StartScreens.logIn("wangxm", "nap123456");
        MainNormalActivity main = StartScreens.openMain();
        ((RadioGroup) main.findViewById(R.id.main_normal_radiogroup)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static boolean dialogSays(String message) {
        // True once the latest dialog is showing with exactly this message in its standard message
        // view.
        return Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing()
                    && message.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString());
        });
    }

    @Test
    public void theVersionCheckReportsTheServersVersion() {
        MainNormalActivity main = openUserCentre();
        // the server has 1.0.1, the app is 1.0
        assertTrue(Wait.until(() -> main.findViewById(R.id.tv_red_dot).getVisibility() == View.VISIBLE));
        // Clears the recorded dialogs so the dialog found next comes from this tap.
        ShadowDialog.reset();
        main.findViewById(R.id.rl_checkupdate).performClick();
        assertTrue(dialogSays("发现新版本，是否立即下载更新？"));

        // With the server version equal to the app's, the same tap gives a toast rather than a
        // dialog.
        TestServer.start().store().setting("appVersion").addProperty("version", "1.0");
        try {
            main.findViewById(R.id.rl_checkupdate).performClick();
            assertTrue(StartScreens.toastShows("当前已是最新版本"));
        } finally {
            TestServer.start().store().setting("appVersion").addProperty("version", "1.0.1");
        }
    }

    @Test
    public void theAvatarRowUploadsThePickedImageAndACancelledPickChangesNothing() throws Exception {
        MainNormalActivity main = openUserCentre();
        String before = MyApplication.user.getAvatar();
        // nothing picked
        main.findViewById(R.id.rl_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no image file present, the tap leaves the avatar unchanged.
        assertEquals(before, MyApplication.user.getAvatar());

        File picked = new File(main.getFilesDir(), "me.png");
        // A few bytes are enough. The tap is expected to upload the file and store a path ending
        // in its name both on server user U101 and in the signed-in user.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        try {
            main.findViewById(R.id.rl_avatar).performClick();
            assertTrue(StartScreens.toastShows("图片上传成功"));
            String avatar = TestServer.start().store().user("U101").get("avatar").getAsString();
            assertTrue(avatar, avatar.endsWith("/me.png"));
            assertEquals(avatar, MyApplication.user.getAvatar());
        } finally {
            // Removes the file and clears the avatar so the other tests see the seeded user.
            picked.delete();
            TestServer.start().store().user("U101").addProperty("avatar", "");
        }
    }

    @Test
    public void logOutReturnsToLoginAndTheNextStartAsksToLogInAgain() {
        MainNormalActivity main = openUserCentre();
        // Waits until a token is stored, so that an empty token after logout shows that logout
        // cleared it.
        assertTrue(Wait.until(() -> !TextUtils.isEmpty(Preferences.getUserToken())));
        main.findViewById(R.id.rl_logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(StartScreens.started(PhoneLoginActivity.class, 1000));
        assertTrue(main.isFinishing());
        assertEquals("", Preferences.getUserToken());

        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals("", MyApplication.user.getUserId());
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(StartScreens.started(PhoneLoginActivity.class, 5000));
    }
}
