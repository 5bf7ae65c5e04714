/*
 * Keeps each value as a string in one private preferences file reached through SdkInfo.appContext.
 * Numbers and booleans are written with String.valueOf and parsed back on read, and writing null
 * removes a key, which is how the reset and clear methods work. A few getters read live state
 * instead, such as the in-memory sequence counter, SessionManager's connection flag and
 * ReportScheduler's last report time.
 */
package cn.jiguang.core.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.concurrent.atomic.AtomicLong;

import cn.jiguang.analytics.report.ReportScheduler;
import cn.jiguang.connect.SessionManager;
import cn.jiguang.connect.TriggerType;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.info.id.IdGenerator;
import cn.jiguang.device.PushDeviceHelper;

/**
 * The connection's state: server address, registration, session and device identity, kept in the app's
 * preferences so that it survives restarts. Before JPushInterface.init there is nowhere to keep it:
 * reads give the defaults and writes are dropped.
 */
public final class ConnectControl {
    private static final long REFRESH_INTERVAL = 60 * 60 * 1000L;
    private static final long DEFAULT_HEARTBEAT = 300 * 1000L;
    /**
     * In memory only, so nextSequence starts again at 1 in each process.
     */
    private static final AtomicLong sequence = new AtomicLong();

    private ConnectControl() {
    }

    private static SharedPreferences prefs() {
        Context context = SdkInfo.appContext;
        return context == null ? null : context.getSharedPreferences(ConnectControl.class.getName(), Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        SharedPreferences prefs = prefs();
        return prefs == null ? null : prefs.getString(key, null);
    }

    private static long getLong(String key, long defaultValue) {
        String value = get(key);
        // A stored value that isn't a number makes Long.parseLong throw NumberFormatException.
        return value == null ? defaultValue : Long.parseLong(value);
    }

    private static void put(String key, Object value) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // Null removes the key; apply writes to disk in the background, but readers in this
            // process see the change at once.
            prefs.edit().putString(key, value == null ? null : String.valueOf(value)).apply();
        }
    }

    // server address

    public static String getIp() {
        return get("ip");
    }

    public static void setIp(String ip) {
        put("ip", ip);
    }

    public static int getPort() {
        // Narrowed from long; an unset port reads as 0.
        return (int) getLong("port", 0);
    }

    public static void setPort(int port) {
        put("port", port);
    }

    /** No built-in server address: it comes only from the lookup or the last good connection. */
    public static String getDefaultIp() {
        return null;
    }

    public static int getDefaultPort() {
        return 0;
    }

    public static String getCachedConnectionInfo() {
        return get("conn_info");
    }

    /** True when the network changed since the last call, or nothing is cached. */
    public static boolean shouldRefresh(String networkKey) {
        // String.valueOf turns a null key into "null", which never equals the stored value, and
        // put then removes the key, so a null key reports a change on every call.
        boolean changed = !String.valueOf(networkKey).equals(get("network"));
        put("network", networkKey);
        // The key is saved before returning, so a second call with the same key returns false
        // unless the cache is empty.
        return changed || getCachedConnectionInfo() == null;
    }

    public static boolean isRefreshDue() {
        // With no refresh stored, the time reads as 0, so the first check is due; after that a
        // refresh is due once more than an hour has passed since markRefreshed.
        return System.currentTimeMillis() - getLong("refreshed", 0) > REFRESH_INTERVAL;
    }

    public static void markRefreshed(String connectionInfo) {
        put("conn_info", connectionInfo);
        put("refreshed", System.currentTimeMillis());
    }

    public static void setConfig(String config) {
        put("config", config);
    }

    public static void setExtra(String extra) {
        put("extra", extra);
    }

    public static void setReportAddress(String address) {
        put("report_address", address);
    }

    /**
     * Removes ip, port, the cached lookup and its time, so shouldRefresh and isRefreshDue both ask
     * for a new lookup; config, extra and report address are kept.
     */
    public static void resetConnection() {
        setIp(null);
        put("port", null);
        put("conn_info", null);
        put("refreshed", null);
    }

    public static void resetServerState() {
        resetConnection();
        resetRegistration();
    }

    // registration and session

    public static boolean isRegistered() {
        // Needs both a non-zero uid and a registration id; resetRegistration clears both.
        return getUid() != 0 && get("reg_id") != null;
    }

    /** Registering again makes sense unless the server answered with an error code. */
    public static boolean shouldRetryRegister() {
        // Any non-zero code saved by saveErrorCode stops retries until 0 is saved again.
        return getLong("error", 0) == 0;
    }

    public static void saveErrorCode(Context context, int code) {
        put("error", code);
    }

    public static void resetRegistration() {
        put("uid", null);
        put("user_code", null);
        put("reg_id", null);
    }

    /**
     * resetRegistration clears only uid, user code and registration id, so the device id and app
     * key stored here outlive it.
     */
    public static void saveUserInfo(long juid, String userCode, String registrationId, String deviceId, String appKey) {
        put("uid", juid);
        put("user_code", userCode);
        put("reg_id", registrationId);
        put("device_id", deviceId);
        put("app_key", appKey);
    }

    public static long getUid() {
        return getLong("uid", 0);
    }

    public static String getLoginKey() {
        String userCode = get("user_code");
        // Empty string rather than null when nothing is stored.
        return userCode == null ? "" : userCode;
    }

    public static String getLoginExtra() {
        String extra = get("extra");
        return extra == null ? "" : extra;
    }

    public static long nextSequence() {
        // The first value is 1; AtomicLong keeps values unique across threads.
        return sequence.incrementAndGet();
    }

    public static long getRequestId() {
        return IdGenerator.nextRid();
    }

    public static int getSid() {
        return (int) getLong("sid", 0);
    }

    public static void setSid(int sid) {
        put("sid", sid);
    }

    public static void setHeartbeat(long millis) {
        put("heartbeat", millis);
    }

    /** in seconds */
    public static int getHeartbeatInterval() {
        // Stored in milliseconds, returned in seconds: the default 300000 ms gives 300, and 45500
        // ms gives 45 by integer division.
        return (int) (getLong("heartbeat", DEFAULT_HEARTBEAT) / 1000);
    }

    public static boolean isReady() {
        return SessionManager.isConnected();
    }

    public static TriggerType getTriggerType(Context context) {
        String name = get("trigger");
        // valueOf throws for a stored name that is not a TriggerType constant.
        return name == null ? null : TriggerType.valueOf(name);
    }

    public static void saveTriggerType(Context context, TriggerType triggerType) {
        put("trigger", triggerType.name());
    }

    public static boolean isStopped(Context context) {
        // parseBoolean of a missing value is false, so a fresh install doesn't count as stopped.
        return Boolean.parseBoolean(get("stopped"));
    }

    public static void setStopped(Context context, boolean stopped) {
        put("stopped", stopped);
    }

    public static int getJCoreVersion() {
        return SdkInfo.version;
    }

    /** No instant-messaging module in this app: never logged in. */
    public static int getImLoginStatus() {
        return -1;
    }

    public static boolean isImLoggedIn() {
        return false;
    }

    // device identity

    public static String getAppKey() {
        String appKey = get("app_key");
        // Falls back to the app key from init until saveUserInfo stores one.
        return appKey == null ? SdkInfo.appKey : appKey;
    }

    public static String getBuildInfo() {
        return Build.FINGERPRINT;
    }

    public static String getDeviceId() {
        return get("device_id");
    }

    public static void setDeviceId(String deviceId) {
        put("device_id", deviceId);
    }

    public static String getDeviceUid(Context context) {
        return get("device_uid");
    }

    public static void setDeviceUid(Context context, String deviceUid) {
        put("device_uid", deviceUid);
    }

    public static String getStoredUuid(Context context) {
        return get("uuid");
    }

    public static void saveStoredUuid(Context context, String uuid) {
        put("uuid", uuid);
    }

    public static String getStoredImei() {
        return get("imei");
    }

    public static void setImei(String imei) {
        put("imei", imei);
    }

    public static void setAndroidId(String androidId) {
        put("android_id", androidId);
    }

    public static void setMacAddress(String mac) {
        put("mac", mac);
    }

    public static String getMacHash() {
        String mac = get("mac");
        // Lowercases the MAC and appends Build.MODEL before PushDeviceHelper.digestHex, so case
        // differences in the stored MAC don't change the result.
        return mac == null ? null : PushDeviceHelper.digestHex(mac.toLowerCase() + Build.MODEL);
    }

    /** Nothing to check against before the identifiers were stored once. */
    public static boolean isDeviceCheckDone() {
        // True only while both imei and android id are absent; storing either one makes it false.
        return get("imei") == null && get("android_id") == null;
    }

    public static boolean matchesSecureValueAndMac(String secureValue, String mac) {
        // Exact, case-sensitive comparison; a null argument throws NullPointerException, while a
        // missing stored value just gives false.
        return secureValue.equals(get("android_id")) && mac.equals(get("mac"));
    }

    public static boolean matchesImeiAndSecureValue(String imei, String secureValue) {
        return imei.equals(get("imei")) && secureValue.equals(get("android_id"));
    }

    public static void clearDeviceData() {
        for (String key : new String[]{"device_id", "device_uid", "uuid", "imei", "android_id", "mac"}) {
            put(key, null);
        }
    }

    // reports

    /** Reports need the identity that registration gives. */
    public static boolean isReportEnabled() {
        return isRegistered();
    }

    public static boolean canReport() {
        // Both must hold: crash logging not switched off, and the device registered.
        return isCrashLogEnabled() && isReportEnabled();
    }

    public static String getReportTag() {
        return get("reg_id");
    }

    public static boolean isCrashLogEnabled() {
        // A missing key counts as on; only the stored string "false" disables it.
        return !"false".equals(get("crash_log"));
    }

    public static void setCrashLogEnabled(boolean enabled) {
        put("crash_log", enabled);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long getReportTime() {
        // Not stored here: the in-memory value from ReportScheduler, 0 until markReported runs in
        // this process.
        return ReportScheduler.lastReported;
    }

    public static String getVersionName() {
        try {
            // Any failure, including a null appContext before init or an unknown package, gives
            // null.
            return SdkInfo.appContext.getPackageManager().getPackageInfo(SdkInfo.packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
