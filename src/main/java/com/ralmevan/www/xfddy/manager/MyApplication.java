package com.ralmevan.www.xfddy.manager;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.event.MessageCountEvent;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.Preferences;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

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
        observeUnreadCount();
    }

    /**
     * Each incoming IM message posts the total unread count (MessageCountEvent) for the main screen's badge,
     * counted after the other observers ran, so that an open session has cleared its own.
     */
    private void observeUnreadCount() {
        final Handler handler = new Handler(getMainLooper());
        final Runnable post = new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new MessageCountEvent(NIMClient.getService(MsgService.class).getTotalUnreadCount()));
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(new Observer<List<IMMessage>>() {
            @Override
            public void onEvent(List<IMMessage> messages) {
                handler.post(post);
            }
        }, true);
    }
}
