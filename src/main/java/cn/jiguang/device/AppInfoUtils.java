package cn.jiguang.device;

import android.content.Context;

import java.lang.reflect.Method;

public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /** The app's resource of that name and type, as text; null if there is none. */
    public static String getResourceValue(Context context, String name, String type) {
        int id = context.getResources().getIdentifier(name, type, context.getPackageName());
        // getIdentifier gives 0 when the app has no such resource.
        return id == 0 ? null : context.getResources().getString(id);
    }

    /** A system property (android.os.SystemProperties); null if it can't be read. */
    public static String getProperty(Context context, String key) {
        try {
            // SystemProperties is not public API, so it is reached by reflection; any failure
            // there gives null.
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
