// Stand-in for the IM UI kit's NimUserInfoCache: user profiles and names read from the IM SDK stand-in.
package com.netease.nim.uikit.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public class NimUserInfoCache {
    private static final NimUserInfoCache instance = new NimUserInfoCache();

    public static NimUserInfoCache getInstance() {
        return instance;
    }

    /** The profile, or null when the IM has none. */
    public NimUserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** The user's name, or null when the IM has no profile for the account. */
    public String getUserName(String account) {
        NimUserInfo info = getUserInfo(account);
        return info == null ? null : info.getName();
    }
}
