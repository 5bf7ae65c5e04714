/*
 * Holds one installed package's name; toString gives just that name.
 */
package cn.jiguang.applist;

/** An installed app. */
public final class AppInfo {
    public final String packageName;

    AppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String toString() {
        return packageName;
    }
}
