// Stand-in for the IM SDK's AuthService: logs an account in and out of the in-process IM (ImCloud).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StandInFuture;

public class AuthService {

    /** Succeeds with the same LoginInfo; fails with RES_EPASSWORD when the token is not the account's. */
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        int code = ImCloud.login(info);
        return code == ResponseCode.RES_SUCCESS ? StandInFuture.success(info) : StandInFuture.<LoginInfo>failed(code);
    }

    public void logout() {
        ImCloud.logout();
    }
}
