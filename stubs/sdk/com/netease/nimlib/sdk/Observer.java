// Stand-in for the IM SDK's Observer: called by the in-process IM (ImCloud) on each change it was registered for.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
