/*
 * Parses the raw string reply of an HTTP request and reports it to a HttpRequestResultManager.
 * When errcode is 0 it sends code 1 with an SFChatException holding the raw JSON, so the receiver
 * can parse its own typed data. Otherwise it sends code 2.
 */
package com.ralmevan.www.xfddy.utils.HttpRequestCallback;

import com.google.gson.Gson;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.BaseHttpRequestCallBack;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.orhanobut.logger.Logger;

import okhttp3.Request;

public class StationInfoMainTainCallBack<T> extends BaseHttpRequestCallBack<String> {
    HttpRequestResultManager callBack;

    public StationInfoMainTainCallBack(HttpRequestResultManager callBack) {
        super(callBack);
        this.callBack = callBack;
    }

    @Override
    public void onError(Request request, Exception e) {
        // Transport errors are rewrapped so that every code 2 result from this class carries an
        // SFChatException; only the message of the original exception is kept.
        callBack.onDone(2, new SFChatException(e.getMessage()));
    }

    @Override
    public void onResponse(String response) {
        Logger.e(response);
        try {
            ResponseEntity responseEntity = new Gson().fromJson(response, ResponseEntity.class);
            if (responseEntity.getErrcode() == 0) {
                SFChatException sfChatException = new SFChatException();
                sfChatException.setObj(response);
                callBack.onDone(1, sfChatException);
            } else {
                // A nonzero errcode passes the server's errmsg on as the exception message.
                callBack.onDone(2, new SFChatException(responseEntity.getErrmsg()));
            }
        } catch (Exception e) {
            callBack.onDone(2, new SFChatException(e.getMessage()));
        }
    }
}
