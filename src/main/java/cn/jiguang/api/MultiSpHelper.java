/*
 * Thin wrapper over one private SharedPreferences file named after this class, so every caller's
 * keys share one namespace.
 */
package cn.jiguang.api;

import android.content.Context;
import android.content.SharedPreferences;

/** Small values the SDK keeps between runs, in one preferences file. */
public final class MultiSpHelper {

    private MultiSpHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(MultiSpHelper.class.getName(), Context.MODE_PRIVATE);
    }

    public static void commitLong(Context context, String key, long value) {
        // commit writes synchronously and blocks the caller until the write finishes, unlike
        // apply.
        prefs(context).edit().putLong(key, value).commit();
    }

    public static void commitString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // A key stored under another type makes getBoolean throw ClassCastException.
        return prefs(context).getBoolean(key, defaultValue);
    }
}
