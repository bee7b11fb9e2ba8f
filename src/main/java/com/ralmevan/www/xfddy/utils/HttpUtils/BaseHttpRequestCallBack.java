/*
 * Base result callback that keeps the HttpRequestResultManager its subclasses report request
 * outcomes to.
 */
package com.ralmevan.www.xfddy.utils.HttpUtils;

public abstract class BaseHttpRequestCallBack<T> extends OkHttpClientManager.ResultCallback<T> {

    HttpRequestResultManager httpRequestResultManager;

    public BaseHttpRequestCallBack(HttpRequestResultManager callBack) {
        this.httpRequestResultManager = callBack;
    }

}
