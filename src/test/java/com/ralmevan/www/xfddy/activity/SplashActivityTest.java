package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertNotNull;

import com.ralmevan.www.xfddy.im.Preferences;
import com.ralmevan.www.xfddy.manager.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the splash screen leads to the login screen, or with a stored login straight to the
 * main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        StartScreens.prepare();
    }

    @Test
    public void firstStartShowsTheLoginScreen() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(StartScreens.started(PhoneLoginActivity.class, 5000));
    }

    @Test
    public void aStoredLoginGoesStraightToTheMainScreen() {
        StartScreens.logIn("wangxm", "nap123456");
        // what the main screen stores once the IM login succeeded
        Preferences.saveUserAccount(MyApplication.user.getUserId());
        Preferences.saveUserToken(MyApplication.user.getImToken());
        // the next start of the app reads the stored login
        ((MyApplication) RuntimeEnvironment.getApplication()).onCreate();

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotNull(StartScreens.started(MainNormalActivity.class, 10000));
    }
}
