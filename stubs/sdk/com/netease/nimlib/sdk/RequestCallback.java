// Stand-in for the IM SDK's RequestCallback: the three outcomes of an asynchronous IM request.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
