package com.ralmevan.www.xfddy.im;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Logs out of the IM server and forgets the stored login, so the next start asks to log in.
 */
public class LogoutHelper {

    public static void logout() {
        Preferences.saveUserToken("");
        NIMClient.getService(AuthService.class).logout();
        DemoCache.clear();
    }
}
