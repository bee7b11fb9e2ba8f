package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Content of a pass-through push, also the data of the find-dispatch reply. passthrough_type is
 * "dispatch", "sso", "permission_change", "notices", "dispatcher_wait", "netcall" or "equipment"; a push with id 10 invites
 * to a multi-person call (roomId, value: the accounts, roomName, time: when it was sent). Passed to DispatchDialogActivity as a Serializable
 * extra.
 */
public class PushEntity implements Serializable {

    private String passthrough_type;
    private String groupId;
    private String eventId;
    private String driveOrgName;
    private String createTime;
    private String address;
    private String userId;
    private String oldDeviceId;
    private String title;
    private String content;
    private String roomId;
    private String roomName;
    private ArrayList<String> accounts;
    private ArrayList<String> value;
    private int id;
    private long time;

    public String getPassthrough_type() {
        return passthrough_type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getDriveOrgName() {
        return driveOrgName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAddress() {
        return address;
    }

    public String getUserId() {
        return userId;
    }

    public String getOldDeviceId() {
        return oldDeviceId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public ArrayList<String> getAccounts() {
        return accounts;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }
}
