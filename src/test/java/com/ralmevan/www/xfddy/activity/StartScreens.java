package com.ralmevan.www.xfddy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Test support for the start path: the stand-in server and the permissions the login asks for, a
 * seeded account logged in through the app's own request (as the PC login leaves it), the screen
 * that was started last, and the text of views.
 */
public final class StartScreens {

    private StartScreens() {
    }

    public static void prepare() {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.RECORD_AUDIO);
    }

    /** Logs the account in with its password through HttpRequestManager.loginPC. */
    public static void logIn(String account, String password) {
        prepare();
        User user = new User();
        user.setPhoneNum(account);
        user.setValidCode(Base64.encodeToString(password.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        final int[] done = {0};
        new HttpRequestManager().loginPC(RuntimeEnvironment.getApplication(), user, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int value) {
            }

            @Override
            public void onDone(int code, Exception e) {
                done[0] = code;
            }
        });
        if (!Wait.until(() -> done[0] != 0) || done[0] != 1) {
            throw new IllegalStateException("login of " + account + " failed");
        }
    }

    /** The main screen as the login screen opens it. */
    public static MainNormalActivity openMain() {
        MainNormalActivity main = Robolectric.buildActivity(MainNormalActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Runs the main looper for the given time (splash delays), then the started screen of that class, or null. */
    public static Intent started(Class<? extends Activity> screen, long waitMs) {
        long end = System.currentTimeMillis() + waitMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            if (System.currentTimeMillis() > end) return null;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
    }

    public static boolean toastShows(String text) {
        return Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
