package com.blankj.utilcode.util;

import java.io.File;

/**
 * Stand-in for utilcode's CacheUtils: the disk cache folder cacheUtils under the app's cache dir;
 * clear() deletes what it holds.
 */
public final class CacheUtils {
    private final File dir;

    private CacheUtils(File dir) {
        this.dir = dir;
    }

    public static CacheUtils getInstance() {
        return new CacheUtils(new File(Utils.getApp().getCacheDir(), "cacheUtils"));
    }

    public boolean clear() {
        return CleanUtils.deleteContents(dir);
    }
}
