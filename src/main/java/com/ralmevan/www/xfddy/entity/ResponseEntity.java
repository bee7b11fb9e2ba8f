package com.ralmevan.www.xfddy.entity;

/**
 * The common reply: errcode 0 means success, errmsg is the server's message and data the payload.
 * Parse through a TypeToken to keep T; parsed as the raw class only errcode and errmsg are meant to
 * be read.
 */
public class ResponseEntity<T> {

    private int errcode;
    private String errmsg;
    private T data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
