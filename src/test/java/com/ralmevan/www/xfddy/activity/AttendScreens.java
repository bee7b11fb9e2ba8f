package com.ralmevan.www.xfddy.activity;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;

/**
 * Test support for the attendance, roll call and duty screens: a seeded user signed in as the login
 * screen leaves them (id, name, role, organisation).
 */
public final class AttendScreens {

    private AttendScreens() {
    }

    public static User signIn(String userId) {
        JsonObject u = TestServer.start().store().user(userId);
        User user = new User();
        user.setUserId(userId);
        user.setUsername(u.get("realName").getAsString());
        user.setUserType(u.get("userType").getAsString());
        user.setRoleList(u.get("roleList").getAsString());
        user.setOrgId(u.get("orgId").getAsString());
        user.setOrgName(u.get("orgName").getAsString());
        user.setAvatar("");
        MyApplication.user = user;
        return user;
    }

    /** The member signs in at their station, standing at its point, through the stand-in server. */
    public static void signInAtStation(String userId) throws Exception {
        JsonObject nap = TestServer.start().store().find("naps", "napId",
                TestServer.start().store().user(userId).get("orgId").getAsString());
        StationScreens.get("/attendance/0107002.jpi?userId=" + userId + "&lat=" + nap.get("lat").getAsString()
                + "&lng=" + nap.get("lng").getAsString());
        StationScreens.get("/attendance/0107003.jpi?userId=" + userId);
    }
}
