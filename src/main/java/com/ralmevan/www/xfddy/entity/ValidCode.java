/*
 * Holds three strings, a phone number, a post time and a code, each set and read through an
 * accessor with no checks, so null and any format pass through unchanged.
 */
package com.ralmevan.www.xfddy.entity;

public class ValidCode {

    private String phoneNum;
    private String postTime;
    private String validCode;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
