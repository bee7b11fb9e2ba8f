// Stand-in for the IM SDK's DirCacheFileType: the kinds of file the IM caches, one folder each.
package com.netease.nimlib.sdk.misc;

public enum DirCacheFileType {
    AUDIO,
    THUMB,
    IMAGE,
    VIDEO,
    OTHER
}
