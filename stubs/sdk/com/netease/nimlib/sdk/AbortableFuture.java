// Stand-in for the IM SDK's AbortableFuture: a pending IM request that can be called off before it answers.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
