package com.ralmevan.www.xfddy.utils;

import java.io.File;

/**
 * Clears cached files.
 */
public class DataCleanManager {

    /**
     * Deletes everything under filePath; with deleteThisPath the folder (or file) at filePath goes
     * too. A path that does not exist is left alone.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFolderFile(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            file.delete();
        }
    }
}
