/*
 * Lists installed packages from PackageManager, optionally leaving out those flagged as system
 * apps.
 */
package cn.jiguang.applist;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;

public final class AppInfoProvider {

    private AppInfoProvider() {
    }

    /** The installed apps; with userAppsOnly, those that aren't part of the system. */
    public static ArrayList<AppInfo> getAppInfos(Context context, boolean userAppsOnly) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Flags 0 asks for basic package info only.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            // A package without applicationInfo counts as non-system, so it is kept even when
            // userAppsOnly is set.
            boolean system = info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (!userAppsOnly || !system) {
                apps.add(new AppInfo(info.packageName));
            }
        }
        return apps;
    }
}
