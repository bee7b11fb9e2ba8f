// Stand-in for the IM UI kit's SimpleCallback: one answer of a cache lookup (success flag, result, result code).
package com.netease.nim.uikit.cache;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
