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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Test support for the dispatch screens: a fresh IM cloud and server, a signed-in seeded user
 * (logged in to the IM with their user id), location and call permissions, and laying out a list's rows.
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
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        return user;
    }

    /**
     * Plays the dispatcher's part on the server: starts a dispatch at the place and makes its group from the
     * brigades/stations (orgIds) and people; returns the group (IM team) id.
     */
    public static String dispatch(String userId, double lat, double lng, String address, String orgIds, String userIds) {
        JsonObject start = call("/app/dispatcher/start", "userId", userId, "lat", "" + lat, "lng", "" + lng,
                "address", address, "detailAddress", address, "napIds", orgIds + "," + userIds);
        String eventId = start.getAsJsonObject("data").get("eventId").getAsString();
        JsonObject group = call("/app/wim/createGroupDispatcher", "userId", userId, "eventId", eventId,
                "fireIds", orgIds, "userIds", userIds);
        return group.getAsJsonObject("data").get("groupId").getAsString();
    }

    /** Confirms every dispatch still handed to the user (left over from earlier tests on the same server). */
    public static void confirmPending(String userId) {
        JsonObject found;
        while ((found = call("/app/user/findDispatch", "userId", userId)).get("errcode").getAsInt() == 0) {
            call("/app/dispatcher/memberConfirm", "userId", userId,
                    "eventId", found.getAsJsonObject("data").get("eventId").getAsString());
        }
    }

    /** A GET request to the stand-in server; returns its JSON reply. */
    public static JsonObject call(String path, String... kv) {
        try {
            StringBuilder q = new StringBuilder(System.getProperty("xfddy.server")).append(path).append('?');
            for (int i = 0; i < kv.length; i += 2) {
                q.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8")).append('&');
            }
            try (InputStream in = new URL(q.toString()).openStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lays the list out on a phone-sized area and clicks its row at the position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
