package cn.jiguang.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Entries of the app-list report: a package that was removed or added since the last sync. */
public final class JsonHelper {

    private JsonHelper() {
    }

    private static JSONObject appChange(String packageName, boolean installed) {
        try {
            // Builds {"package": name, "installed": flag}.
            return new JSONObject().put("package", packageName).put("installed", installed);
        } catch (JSONException e) {
            // A JSONException gives null, so callers must check the result before adding it to the
            // report.
            return null;
        }
    }

    public static JSONObject buildRemovedAppJson(String packageName) {
        return appChange(packageName, false);
    }

    public static JSONObject buildAddedAppJson(String packageName) {
        return appChange(packageName, true);
    }
}
