package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

/**
 * Stand-in for utilcode's AppUtils: the app's own versionName from the package manager.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
