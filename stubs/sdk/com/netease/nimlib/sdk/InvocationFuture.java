// Stand-in for the IM SDK's InvocationFuture: the pending result of an IM request, handed to a callback.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
