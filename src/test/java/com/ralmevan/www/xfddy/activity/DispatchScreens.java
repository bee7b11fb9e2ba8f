package com.ralmevan.www.xfddy.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Test support for the dispatch screens: a fresh IM cloud and server, a signed-in seeded user
 * (logged in to the IM with their user id), location permissions, and laying out a list's rows.
 */
public final class DispatchScreens {

    private DispatchScreens() {
    }

    /** Signs in a seeded user: U001 is the brigade commander (may dispatch brigades), U101 a station head. */
    public static User signIn(String userId) {
        TestServer.start();
        User user = new User();
        user.setUserId(userId);
        user.setFuncList(Arrays.asList("RES_APP_DISPATCH", "RES_APP_DISPATCH_SQUARDON"));
        MyApplication.user = user;
        ImCloud.logout();
        ImCloud.login(new LoginInfo(userId, "im-" + userId));
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        return user;
    }

    /** Lays the list out on a phone-sized area and clicks its row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
