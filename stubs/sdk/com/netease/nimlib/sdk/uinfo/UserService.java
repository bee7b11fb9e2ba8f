// Stand-in for the IM SDK's UserService: reads user profiles from the in-process IM (ImCloud).
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.StandInFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserService {

    /** The profile, or null when the IM has none for the account. */
    public NimUserInfo getUserInfo(String account) {
        return ImCloud.user(account);
    }

    /** The profiles the IM has for these accounts. */
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> out = new ArrayList<>();
        for (String a : accounts) {
            NimUserInfo u = ImCloud.user(a);
            if (u != null) {
                out.add(u);
            }
        }
        return StandInFuture.success(out);
    }
}
