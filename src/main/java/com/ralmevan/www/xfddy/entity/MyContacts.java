/*
 * Carries one contact as three independent values, a name, a phone number and an avatar Bitmap,
 * each set and read through plain accessors with no validation.
 */
package com.ralmevan.www.xfddy.entity;

import android.graphics.Bitmap;

/**
 *添加联系人封装类
 */
public class MyContacts {

    private String contactname;
    /**
     * The setter stores the passed reference without copying it, so getContactAvator returns that
     * same Bitmap object.
     */
    private Bitmap contactAvator;
    private String contactPhoneNum;

    public String getContactname() {
        return contactname;
    }

    public void setContactname(String contactname) {
        this.contactname = contactname;
    }

    public String getContactPhoneNum() {
        return contactPhoneNum;
    }

    public void setContactPhoneNum(String contactPhoneNum) {
        this.contactPhoneNum = contactPhoneNum;
    }

    public Bitmap getContactAvator() {
        return contactAvator;
    }

    public void setContactAvator(Bitmap contactAvator) {
        this.contactAvator = contactAvator;
    }
}
