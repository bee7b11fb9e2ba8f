// Stand-in for the IM SDK's NIMClient: hands out the services of the in-process IM (ImCloud) and keeps the
// app context and the new-message notification settings.
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.LoginInfo;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static Context context;
    private static boolean notificationOn = true;
    private static StatusBarNotificationConfig statusBarNotificationConfig;

    static {
        services.put(AuthService.class, new AuthService());
        services.put(MsgService.class, new MsgService());
        services.put(MsgServiceObserve.class, new MsgServiceObserve());
        services.put(TeamService.class, new TeamService());
        services.put(TeamServiceObserver.class, new TeamServiceObserver());
        services.put(UserService.class, new UserService());
        services.put(MiscService.class, new MiscService());
    }

    /** Keeps the app context (for the cache folders); optionally logs in with the stored account. */
    public static void init(Context ctx, LoginInfo loginInfo) {
        context = ctx == null ? null : ctx.getApplicationContext();
        if (loginInfo != null) {
            // Logs in at once here and drops the result code; the real SDK's init starts an
            // automatic login in the background and reports it through its online-status observer.
            ImCloud.login(loginInfo);
        }
    }

    public static Context getContext() {
        return context;
    }

    public static <T> T getService(Class<T> service) {
        return service.cast(services.get(service));
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        statusBarNotificationConfig = config;
    }

    public static StatusBarNotificationConfig getStatusBarNotificationConfig() {
        return statusBarNotificationConfig;
    }
}
