/*
 * Gathers a small device profile (CPU serial, screen resolution and size, OS release, model,
 * locale and whole-hour time-zone offset) into a string map. It compares that map with the last
 * profile confirmed as sent, and sends it when the two differ or when ReportScheduler says a
 * report is due. The last confirmed profile is kept both in the static cachedInfo and in a private
 * SharedPreferences file keyed by the same decodedStrings entries. cachedInfo is filled from that
 * file on the first reportDeviceInfo call, and ReportCallback replaces it only after a successful
 * send.
 */
package cn.jiguang.applist;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import cn.jiguang.analytics.report.ReportScheduler;
import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.log.Logger;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoReporter {

    private static final String TAG = DeviceInfoReporter.class.getSimpleName();
    /**
     * Last profile confirmed as sent; null until reportDeviceInfo loads it from preferences, later
     * replaced by ReportCallback after a successful send.
     */
    static Map<String, String> cachedInfo = null;
    /**
     * Map keys, the preference file name, log text and a number-format pattern used by this class,
     * looked up by index and filled once at class load.
     */
    static final String[] decodedStrings;

    static {
        // Fourteen slots are decoded once; the indices used below all fall between 0 and 13.
        String[] strings = new String[14];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = decode("");
        }
        decodedStrings = strings;
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(String encoded) {
        char[] cs = encoded.toCharArray();
        for (int j = 0; j < cs.length; j++) {
            int k;
            // The key cycles with position: characters 0 and 5 use 13, characters 1 and 6 use 120,
            // and so on.
            switch (j % 5) {
                case 0:
                    k = 13;
                    break;
                case 1:
                    k = 120;
                    break;
                case 2:
                    k = 11;
                    break;
                case 3:
                    k = 63;
                    break;
                default:
                    k = 2;
                    break;
            }
            cs[j] = (char) (cs[j] ^ k);
        }
        return new String(cs).intern();
    }

    /**
     * An exception while probing stops further probing: values gathered before it are kept and the
     * rest fall back to empty strings, so the returned map always holds the same seven keys.
     */
    public static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<String, String>();

        String serial = null;
        String screenPix_dpi = null;
        String screenInches = null;
        String osVersion = null;
        String model = null;
        String locale = null;
        String timeZone = null;

        try {
            serial = PushDeviceHelper.readCpuSerial();
            screenPix_dpi = PushDeviceHelper.getScreenResolution(context);
            // The screen size in inches is formatted with the pattern stored at index 13.
            screenInches = new DecimalFormat(decodedStrings[13]).format(PushDeviceHelper.getScreenSizeInches(context));
            osVersion = Build.VERSION.RELEASE + "";
            model = Build.MODEL;
            Locale systemLocal = context.getResources().getConfiguration().locale;
            locale = systemLocal.toString();

            // getRawOffset ignores daylight saving, and integer division truncates toward zero, so
            // +5:30 gives 5 and -3:30 gives -3.
            long timeOffect = TimeZone.getDefault().getRawOffset() / (3600 * 1000);
            if (timeOffect > 0) {
                timeZone = timeOffect + "";
            } else if (timeOffect < 0) {
                timeZone = timeOffect + "";
            } else {
                timeZone = timeOffect + "";
            }

        } catch (Exception e) {
            Logger.warn(TAG, e.getMessage());
        }

        // Null or empty values become empty strings, the same rule reportDeviceInfo applies when
        // rebuilding the stored profile, so equals compares like with like.
        deviceInfo.put(decodedStrings[8], StringUtils.isEmpty(serial) ? "" : serial);
        deviceInfo.put(decodedStrings[6], StringUtils.isEmpty(screenPix_dpi) ? "" : screenPix_dpi);
        deviceInfo.put(decodedStrings[11], StringUtils.isEmpty(osVersion) ? "" : osVersion);
        deviceInfo.put(decodedStrings[0], StringUtils.isEmpty(locale) ? "" : locale);
        deviceInfo.put(decodedStrings[10], StringUtils.isEmpty(timeZone) ? "" : timeZone);
        deviceInfo.put(decodedStrings[7], StringUtils.isEmpty(model) ? "" : model);
        deviceInfo.put(decodedStrings[2], StringUtils.isEmpty(screenInches) ? "" : screenInches);

        return deviceInfo;
    }

    /**
     * Writes one standalone value into the profile's preference file under the key at index 12;
     * commit writes synchronously.
     */
    public static void saveCacheValue(Context context, String value) {
        SharedPreferences preferences = context.getSharedPreferences(decodedStrings[3], Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(decodedStrings[12], value);
        editor.commit();
    }

    /**
     * Copies every entry into the preference file, leaving it unchanged for a null or empty map;
     * keys and values are cast to String.
     */
    static void saveDeviceInfo(Context context, Map map) {
        if (map != null) {
            Set set = map.keySet();
            if (set == null || set.size() <= 0) {
                return;
            }
            SharedPreferences.Editor editor = context.getSharedPreferences(decodedStrings[3], Context.MODE_PRIVATE).edit();
            for (String key : (Set<String>) set) {
                editor.putString(key, (String) map.get(key));
            }
            editor.commit();
        }
    }

    /**
     * Returns null when saveCacheValue has never stored a value.
     */
    public static String readCacheValue(Context context) {
        SharedPreferences sp = context.getSharedPreferences(decodedStrings[3], Context.MODE_PRIVATE);
        return sp.getString(decodedStrings[12], null);

    }

    /**
     * A missing or empty old profile counts as changed, so the first report always goes out;
     * otherwise Map.equals compares keys and values regardless of map type.
     */
    static boolean isInfoChanged(Map<String, String> currentInfo, Map<String, String> oldInfo) {
        if (oldInfo == null || oldInfo.isEmpty()) {
            return true;
        }

        if (!currentInfo.equals(oldInfo)) {
            return true;
        }

        return false;
    }

    public static void reportDeviceInfo(Context context) {
        Logger.debug(TAG, decodedStrings[4]);

        // Nothing is collected or sent while ConnectControl disables reporting.
        if (!ConnectControl.isReportEnabled()) {
            return;
        }

        Map<String, String> currentInfo = collectDeviceInfo(context);
        if (currentInfo == null || currentInfo.isEmpty()) {
            return;
        }

        // Rebuilds the stored profile with the same seven keys and empty-string rule as
        // collectDeviceInfo; without that a missing preference (null) would never equal an empty
        // collected value.
        if (cachedInfo == null) {
            Map<String, String> temp = new HashMap<String, String>();
            SharedPreferences sp = context.getSharedPreferences(decodedStrings[3], Context.MODE_PRIVATE);
            String serial = sp.getString(decodedStrings[8], null);
            String resolution = sp.getString(decodedStrings[6], null);
            String locale = sp.getString(decodedStrings[0], null);
            String osversion = sp.getString(decodedStrings[11], null);
            String timeZone = sp.getString(decodedStrings[10], null);
            String model = sp.getString(decodedStrings[7], null);
			String screenSize = sp.getString(decodedStrings[2], null);
            temp.put(decodedStrings[8], StringUtils.isEmpty(serial) ? "" : serial);
            temp.put(decodedStrings[6], StringUtils.isEmpty(resolution) ? "" : resolution);
            temp.put(decodedStrings[11], StringUtils.isEmpty(osversion) ? "" : osversion);
            temp.put(decodedStrings[0], StringUtils.isEmpty(locale) ? "" : locale);
            temp.put(decodedStrings[10], StringUtils.isEmpty(timeZone) ? "" : timeZone);
            temp.put(decodedStrings[7], StringUtils.isEmpty(model) ? "" : model);
			temp.put(decodedStrings[2], StringUtils.isEmpty(screenSize) ? "" : screenSize);
            cachedInfo = temp;
        }

        boolean isInfoChanged = isInfoChanged(currentInfo, cachedInfo);
        // Sends when the profile changed or, if unchanged, when ReportScheduler says a periodic
        // report is due.
        if (!(isInfoChanged || ReportScheduler.isReportDue())) {
            return;
        }

        try {
            // The payload is a one-element JSON array holding the profile fields, the tag from
            // ConnectControl and the constant at index 5 under the key at index 1.
            JSONObject json = new JSONObject(currentInfo);
            json.put(decodedStrings[9], ConnectControl.getReportTag());
            json.put(decodedStrings[1], decodedStrings[5]);
            JSONArray array = new JSONArray();
            array.put(json);

            // The caches are not touched here; ReportCallback updates them only when the send
            // succeeds.
            AwakeReporter.report(context, array, new ReportCallback(currentInfo, context));
        } catch (JSONException e) {
            Logger.warn(TAG, e.getMessage());
        }
    }

}
