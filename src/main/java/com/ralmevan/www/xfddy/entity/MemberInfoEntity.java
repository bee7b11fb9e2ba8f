package com.ralmevan.www.xfddy.entity;

/**
 * Form sent to add or edit a station member. HttpRequestService posts every field that has a getter
 * under the field's own name, so the field names are the request parameters.
 */
public class MemberInfoEntity {

    /**
     * Member's user id when editing.
     */
    private String id;
    /**
     * Signed-in user's id when adding.
     */
    private String userId;
    private String name;
    /**
     * Phone number.
     */
    private String account;
    /**
     * "1" male, "2" female.
     */
    private String gender;
    private String eduLevel;
    private String birthday;
    private String position;
    private String remark;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEduLevel() {
        return eduLevel;
    }

    public void setEduLevel(String eduLevel) {
        this.eduLevel = eduLevel;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
