/*
 * Serializable data holder for one customer record. It carries identifiers, a name, alarm
 * settings, WeChat configuration and department ids, two QR code strings, an Org, status and
 * validity flags, and create, modify and expiry times. Every accessor stores or returns its field
 * unchanged. Values such as daysToExpire and isExpired are whatever was last set, not computed
 * here.
 */
package com.ralmevan.www.xfddy.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes previously serialized instances unreadable.
 */
public class Customer implements Serializable {
    private String id;

    private String name;
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    /**
     * Flags and modes such as alarmFlag, dispatchMode and status are Strings, so any value is
     * accepted and checks on them must be string comparisons.
     */
    private String alarmFlag;
    public String getAlarmFlag() {
        return alarmFlag;
    }

    public void setAlarmFlag(String alarmFlag) {
        this.alarmFlag = alarmFlag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String wechatXfConfigId;
    public String getWechatXfConfigId() {
        return wechatXfConfigId;
    }

    public void setWechatXfConfigId(String wechatXfConfigId) {
        this.wechatXfConfigId = wechatXfConfigId;
    }

    /**
     * Serializing a Customer with a non-null org also serializes the Org, which then must be
     * Serializable or writeObject throws NotSerializableException.
     */
    private Org org;
    public Org getOrg() {
        return org;
    }

    public void setOrg(Org org) {
        this.org = org;
    }

    private String alarmCity;
    public String getAlarmCity() {
        return alarmCity;
    }

    public void setAlarmCity(String alarmCity) {
        this.alarmCity = alarmCity;
    }

    /**
     * Boolean getters use the get prefix (getValid, getIsExpired), so tools that look for
     * isValid-style accessors will not find them.
     */
    private boolean valid;
    public boolean getValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    private String alarmRedisDomain;
    public String getAlarmRedisDomain() {
        return alarmRedisDomain;
    }

    public void setAlarmRedisDomain(String alarmRedisDomain) {
        this.alarmRedisDomain = alarmRedisDomain;
    }

    private String dispatchMode;
    public String getDispatchMode() {
        return dispatchMode;
    }

    public void setDispatchMode(String dispatchMode) {
        this.dispatchMode = dispatchMode;
    }

    private String modifier;
    public String getModifier() { return modifier; }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    private String wechatXfDepartId;
    public String getWechatXfDepartId() {
        return wechatXfDepartId;
    }

    public void setWechatXfDepartId(String wechatXfDepartId) {
        this.wechatXfDepartId = wechatXfDepartId;
    }

    /**
     * Times are doubles, which hold whole numbers exactly only up to 2^53, that is
     * 9007199254740992; larger values are rounded.
     */
    private double createTime;
    public double getCreateTime() {
        return createTime;
    }

    public void setCreateTime(double createTime) {
        this.createTime = createTime;
    }

    private double expireDate;
    public double getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(double expireDate) {
        this.expireDate = expireDate;
    }

    private String alarmWechatQrcode;
    public String getAlarmWechatQrcode() {
        return alarmWechatQrcode;
    }

    public void setAlarmWechatQrcode(String alarmWechatQrcode) {
        this.alarmWechatQrcode = alarmWechatQrcode;
    }

    private String wechatQyQrcode;
    public String getWechatQyQrcode() {
        return wechatQyQrcode;
    }

    public void setWechatQyQrcode(String wechatQyQrcode) {
        this.wechatQyQrcode = wechatQyQrcode;
    }

    private String creator;
    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    private String status;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * daysToExpire, isExpired and expireDate are set independently, so isExpired can be false
     * while daysToExpire is negative.
     */
    private double daysToExpire;
    public double getDaysToExpire() {
        return daysToExpire;
    }

    public void setDaysToExpire(double daysToExpire) {
        this.daysToExpire = daysToExpire;
    }

    /**
     * The field isExpired maps to getIsExpired and setIsExpired rather than to isExpired and
     * setExpired.
     */
    private boolean isExpired;
    public boolean getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(boolean isExpired) {
        this.isExpired = isExpired;
    }

    private String wechatNapConfigId;
    public String getWechatNapConfigId() {
        return wechatNapConfigId;
    }

    public void setWechatNapConfigId(String wechatNapConfigId) {
        this.wechatNapConfigId = wechatNapConfigId;
    }

    private double modifyTime;
    public double getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(double modifyTime) {
        this.modifyTime = modifyTime;
    }

    private String wechatNapDepartId;
    public String getWechatNapDepartId() {
        return wechatNapDepartId;
    }

    public void setWechatNapDepartId(String wechatNapDepartId) {
        this.wechatNapDepartId = wechatNapDepartId;
    }
}
