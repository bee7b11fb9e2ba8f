package com.ralmevan.www.xfddy.manager;

import android.app.Application;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.Preferences;

/**
 * The application: holds the signed-in user for the whole app and sets up logging.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /**
     * The signed-in user. It is the same object as User's cached instance, so the request code can
     * fill it in and save it with User.mWriteUserInfo.
     */
    public static User user;

    /**
     * The screen width in pixels.
     */
    public static float screenWidth;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // The user stored by the last login; its userId is "" when nobody is logged in.
        User.setUser(User.mReadUserInfo(this));
        user = User.getUser();

        // IM (chat) set-up: with the account and token stored by the last login the IM logs in
        // again at once, so the start screen can go straight to the main screen.
        DemoCache.setContext(this);
        LoginInfo loginInfo = null;
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            loginInfo = new LoginInfo(account, token);
        }
        NIMClient.init(this, loginInfo);
        NimUIKit.init(this);
    }
}
