// Part of the IM SDK stand-in (no class of the real SDK): the AbortableFuture that the in-process IM hands out.
// The outcome is settled when the request is made; the callback is called later on the main thread, like the SDK does.
package com.netease.nimlib.sdk;

public class StandInFuture<T> implements AbortableFuture<T> {
    private final T result;
    private final int code;
    private final Throwable exception;
    private volatile boolean aborted;

    private StandInFuture(T result, int code, Throwable exception) {
        this.result = result;
        this.code = code;
        this.exception = exception;
    }

    public static <T> StandInFuture<T> success(T result) {
        return new StandInFuture<>(result, ResponseCode.RES_SUCCESS, null);
    }

    public static <T> StandInFuture<T> failed(int code) {
        return new StandInFuture<>(null, code, null);
    }

    public static <T> StandInFuture<T> exception(Throwable exception) {
        return new StandInFuture<>(null, ResponseCode.RES_EXCEPTION, exception);
    }

    @Override
    public void setCallback(final RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        ImCloud.post(new Runnable() {
            @Override
            public void run() {
                if (aborted) {
                    return;
                }
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailed(code);
                }
            }
        });
    }

    @Override
    public boolean abort() {
        aborted = true;
        return true;
    }
}
