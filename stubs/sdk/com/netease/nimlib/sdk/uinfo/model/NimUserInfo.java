// Stand-in for the IM SDK's NimUserInfo: a user's IM profile as the in-process IM keeps it.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public class NimUserInfo implements Serializable {
    private final String account;
    private final String name;
    private final String mobile;
    private final String avatar;

    public NimUserInfo(String account, String name, String mobile, String avatar) {
        this.account = account;
        this.name = name;
        this.mobile = mobile;
        this.avatar = avatar;
    }

    public String getAccount() {
        return account;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }
}
