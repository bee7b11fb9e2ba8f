package com.ralmevan.www.xfddy.entity;

/**
 * The JSON text a car keeps in its memo field; only the address is read.
 */
public class Memo {

    private String address;

    public String getAddress() {
        return address;
    }
}
