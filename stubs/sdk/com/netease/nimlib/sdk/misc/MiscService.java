// Stand-in for the IM SDK's MiscService: measures and clears the IM's file cache, one folder per DirCacheFileType
// under <app cache dir>/nim (the system temp dir when NIMClient has no context).
package com.netease.nimlib.sdk.misc;

import android.content.Context;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StandInFuture;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MiscService {

    /** Folder holding the cached files of one type. */
    public static File cacheDir(DirCacheFileType type) {
        Context c = NIMClient.getContext();
        File root = c != null ? c.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        return new File(new File(root, "nim"), type.name().toLowerCase(Locale.ROOT));
    }

    /** Bytes of the cached files of these types last changed between startTime and endTime (0: no bound). */
    public InvocationFuture<Long> getSizeOfDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        long size = 0;
        for (DirCacheFileType t : types) {
            size += walk(cacheDir(t), startTime, endTime, false);
        }
        return StandInFuture.success(size);
    }

    /** Deletes the cached files of these types last changed between startTime and endTime (0: no bound). */
    public InvocationFuture<Void> clearDirCache(List<DirCacheFileType> types, long startTime, long endTime) {
        for (DirCacheFileType t : types) {
            walk(cacheDir(t), startTime, endTime, true);
        }
        return StandInFuture.success(null);
    }

    private static long walk(File dir, long start, long end, boolean delete) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) {
            return 0;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                size += walk(f, start, end, delete);
            } else if (f.lastModified() >= start && (end == 0 || f.lastModified() <= end)) {
                size += f.length();
                if (delete) {
                    f.delete();
                }
            }
        }
        return size;
    }
}
