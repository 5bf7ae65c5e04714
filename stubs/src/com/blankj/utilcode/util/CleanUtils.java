package com.blankj.utilcode.util;

import java.io.File;

/**
 * Stand-in for utilcode's CleanUtils: deletes everything under the app's cache dir.
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    public static boolean cleanInternalCache() {
        return deleteContents(Utils.getApp().getCacheDir());
    }

    static boolean deleteContents(File dir) {
        File[] files = dir.listFiles();
        boolean ok = true;
        if (files != null) {
            for (File file : files) {
                ok &= (!file.isDirectory() || deleteContents(file)) && file.delete();
            }
        }
        return ok;
    }
}
