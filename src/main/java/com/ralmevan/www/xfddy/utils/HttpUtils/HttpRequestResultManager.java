/*
 * Receives a request's start, its progress, and its completion with a code and an exception.
 */
package com.ralmevan.www.xfddy.utils.HttpUtils;

public interface HttpRequestResultManager {

    void onStart();

    void onProgress(int total);

    void onDone(int requestCode, Exception e);

}
