/*
 * Collects device, network and package facts for a push client and uses them to build a persistent
 * device id, to schedule heartbeats and jobs, and to check that the host app is set up before the
 * push service starts. generateDeviceId looks for an id in ConnectControl, then in
 * Settings.System, then in a file on external storage. If none is found it hashes IMEI, a secure
 * setting, a MAC address and a random UUID, and writes the result back to all three places.
 * getDeviceUid uses a separate chain through resolveDeviceId. startPushIfReady sets
 * SdkInfo.serviceInMainProcess and SdkInfo.jobSchedulerEnabled, which registerPushReceiver and
 * scheduleJob read, so it is meant to run before them. Log tags, keys, actions and permission
 * names all come from the strings table filled by the static initializer.
 */
package cn.jiguang.device;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.connect.ServiceKeepAlive;
import cn.jiguang.core.utils.DeviceInfo;
import cn.jiguang.core.runtime.WakeLockHolder;
import cn.jiguang.core.state.SdkState;
import cn.jiguang.log.Logger;
import cn.jiguang.reflect.ReflectUtils;
import cn.jpush.android.service.AlarmReceiver;
import cn.jpush.android.service.PushJobService;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.service.PushService;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every member is static, so the fields below are shared by all callers in the process.
 */
public final class PushDeviceHelper {

    /**
     * isAllowedId rejects any id that equals or starts with one of these entries; the static
     * initializer adds four of them.
     */
    private static List<String> excludedPrefixes = new ArrayList();
    /**
     * acquireWakeLock sets this only when it actually acquires the lock. releaseWakeLock reads it
     * to log how long the lock was held, then sets it back to 0.
     */
    private static long wakeLockAcquiredAt = 0;
    /**
     * generateDeviceId sets this to one less than a StatusCodes constant to record which source
     * supplied the id; it starts at 1.
     */
    public static int registrationStatus = 1;
    /**
     * startPushIfReady checks these in order, and the first one not granted makes it return false.
     * It also appends the package-specific permission here before running that check.
     */
    private static final ArrayList<String> requiredPermissions = new ArrayList<String>();
    /**
     * A missing permission from this list is only logged as a warning, and startPushIfReady still
     * returns true.
     */
    private static final ArrayList<String> recommendedPermissions = new ArrayList<String>();
    /**
     * Missing entries here are also only warned about, with an extra suffix in the log line; the
     * last entry is strings[13], the same permission the MAC lookups check.
     */
    private static final ArrayList<String> extraPermissions = new ArrayList<String>();

    /**
     * This is the last-resort id source for resolveDeviceId. A value already stored under
     * strings[33] in the strings[31] preferences wins, because getPrefsUuid writes to that same
     * key.
     */
    private static String loadDeviceId(Context context) {
        Logger.debug(strings[1], strings[32]);
        SharedPreferences sp = context.getSharedPreferences(strings[31], Context.MODE_PRIVATE);
        String value = sp.getString(strings[33], null);
        if (StringUtils.isEmpty(value)) {
            // With external storage not mounted, the id comes only from preferences. With storage
            // mounted, the id cached in ConnectControl is tried before any file is touched.
            if (checkExternalStorageState()) {
                value = ConnectControl.getStoredUuid(context);
                if (TextUtils.isEmpty(value)) {
                    // From API 23 the id file is used only when both strings[17] and strings[16]
                    // are granted, and otherwise the preferences UUID is used. Below 23 the file
                    // is tried with no permission check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (hasPermission(context, strings[17])) {
                            if (hasPermission(context, strings[16])) {
                                value = loadIdFromFile(context);
                            } else {
                                value = getPrefsUuid(context);
                            }
                        } else {
                            value = getPrefsUuid(context);
                        }
                    } else {
                        value = loadIdFromFile(context);
                    }
                }
            } else {
                value = getPrefsUuid(context);
            }
        }
        return value;
    }

    /**
     * Returns the first line of the strings[162] file under the external directory and caches it
     * in ConnectControl. If there is no file or it is empty, a new id is made, cached and written
     * to that file.
     */
    private static String loadIdFromFile(Context context) {

        String fileDirectory = getExternalDirPath();
        String idFilePath = null;
        if (fileDirectory != null) {
            idFilePath = fileDirectory + strings[162];
        }
        File idFile = null;
        if (!StringUtils.isEmpty(idFilePath)) {
            idFile = new File(idFilePath);
        }
        String id = null;
        try {
            // A missing or empty file, or a read error caught below, falls through to generating a
            // new id instead of returning null.
            if ((idFile != null) && idFile.exists()) {
                ArrayList<String> idList = FileUtils.readLines(new FileInputStream(idFile));
                if (idList.size() > 0) {
                    String content = idList.get(0);
                    ConnectControl.saveStoredUuid(context, content);
                    Logger.info(strings[1], strings[166] + content);
                    return content;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The seed is the current time in milliseconds, turned into a name-based UUID and then
        // hashed by digestHex. Two calls in the same millisecond therefore produce the same id.
        String seed = "" + System.currentTimeMillis();
        id = UUID.nameUUIDFromBytes(seed.getBytes()).toString();
        id = digestHex(id);
        // The id is cached before the file write, so even when every write step below fails,
        // ConnectControl still holds the value that is returned.
        ConnectControl.saveStoredUuid(context, id);
        // A null file means no external storage path was available, so the generated id is
        // returned without being written.
        if (idFile == null) {
            Logger.error(strings[1], strings[164]);
            return id;
        }
        try {
            // If the file already exists, createNewFile just returns false and no exception is
            // raised. The FileOutputStream below then truncates the file and writes over it.
            idFile.createNewFile();
        } catch (IOException e) {
            Logger.info(strings[1], strings[114], e);
            return id;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(idFile);
            fos.write(id.getBytes());
            fos.flush();
            Logger.info(strings[1], strings[165]);
        } catch (IOException e) {
            Logger.info(strings[1], strings[163], e);
        } finally {
            // The stream is closed in finally, so a failed write does not leave it open; a failure
            // on close is ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ex) {
                }
            }
        }
        return id;
    }

    /**
     * Returns the random UUID stored under strings[33], creating it on first use. commit() writes
     * synchronously, so a second call straight after sees the same value.
     */
    private static String getPrefsUuid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(strings[31], Context.MODE_PRIVATE);
        String uuid = sp.getString(strings[33], null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(strings[33], uuid);
            editor.commit();
        }
        return uuid;
    }


    /**
     * Holds the receiver registered at runtime. A non-null value makes registerPushReceiver return
     * early, and unregisterPushReceiver sets it back to null after unregistering.
     */
    private static PushReceiver pushReceiver;

    /**
     * Registers one PushReceiver instance under up to five filters. The strings[99] filter is
     * added only while SdkInfo.jobSchedulerEnabled is false, so that flag has to be settled first,
     * as startPushIfReady does. Returns false if any registration throws.
     */
    private static boolean registerPushReceiver(Context context) {
        String TAG = strings[1];
        String msg = (strings[106]);
        Logger.info(TAG, msg);
        try {
            if (pushReceiver != null) {
                TAG = strings[1];
                msg = strings[100];
                Logger.debugDetail(TAG, msg);
                return true;
            }
            pushReceiver = new PushReceiver();
            IntentFilter intentFilter = new IntentFilter(strings[103]);
            context.registerReceiver(pushReceiver, intentFilter);

            if (!SdkInfo.jobSchedulerEnabled) {
                intentFilter = new IntentFilter(strings[99]);
                context.registerReceiver(pushReceiver, intentFilter);
            }
            // Both of these filters carry the data scheme strings[104]. Such filters match only
            // intents whose data uses that scheme, which is why the strings[102] and strings[105]
            // actions get their own filters.
            intentFilter = new IntentFilter(strings[102]);
            String scheme = strings[104];
            intentFilter.addDataScheme(scheme);

            IntentFilter intentFilterPkg = new IntentFilter(strings[105]);
            intentFilterPkg.addDataScheme(scheme);

            context.registerReceiver(pushReceiver, intentFilter);
            context.registerReceiver(pushReceiver, intentFilterPkg);

            intentFilter = new IntentFilter(strings[98]);
            // With system-high priority the receiver is ranked ahead of lower-priority receivers
            // for ordered broadcasts. The package-name category limits it to intents carrying that
            // category, which sendBroadcastWithExtras adds.
            intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            intentFilter.addCategory(context.getPackageName());
            context.registerReceiver(pushReceiver, intentFilter);
        } catch (Exception e) {
            TAG = strings[1];
            msg = strings[101];

            msg += e.getMessage();
            Logger.warnDetail(TAG, msg);
            return false;
        }
        return true;
    }

    /**
     * Masks off sign extension, so byte -1 gives 255 and byte -128 gives 128, while 0 to 127 are
     * unchanged.
     */
    public static int toUnsignedInt(byte b) {
        int result = b & 255;
        return result;
    }

    /**
     * Joins the pixel width and height of the display metrics into one string, or returns
     * strings[77] when the metrics are null.
     */
    public static String getScreenResolution(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        String dis = strings[77];
        if (metrics != null) {
            int wi = metrics.widthPixels;
            int h = metrics.heightPixels;
            dis = wi + "" + h;
        }
        return dis;
    }

    /**
     * Builds one string of eight fields joined by strings[65]: OS release plus SDK level, model,
     * the resource value, device, build info, the given sdkVersion, an install-location flag and
     * the screen resolution.
     */
    public static String buildDeviceInfo(Context context, String sdkVersion) {
        String release = Build.VERSION.RELEASE;
        String SDKVersion = Build.VERSION.SDK_INT + "";
        String os = release + "" + SDKVersion;
        String model = Build.MODEL;
        String resourceName = strings[68];
        String resourceType = strings[69];
        String resourceValue = AppInfoUtils.getResourceValue(context, resourceName, resourceType);
        String device = Build.DEVICE;
        boolean emptyModel = TextUtils.isEmpty(model);
        // Blank fields are replaced by a single space so that no field between two separators is
        // empty.
        if (emptyModel) {
            model = " ";
        }
        if (TextUtils.isEmpty(device)) {
            device = " ";
        }
        boolean emptyResourceValue = TextUtils.isEmpty(resourceValue);
        if (emptyResourceValue) {
            resourceValue = " ";
        }
        String buildInfo = ConnectControl.getBuildInfo();
        boolean emptyBuildInfo = StringUtils.isEmpty(buildInfo);
        if (emptyBuildInfo) {
            buildInfo = " ";
        }
        // isSd stays 0 both when sourceDir is empty and when it does not start with strings[62]. A
        // path that also fails the strings[64] prefix only adds an info log line.
        int isSd = 0;
        String str = (strings[65]);
        String deviceInfo = os + str;

        deviceInfo += model + str;
        deviceInfo += resourceValue + str;
        deviceInfo += device + str;
        deviceInfo += buildInfo + str;
        deviceInfo += sdkVersion + str;

        ApplicationInfo appInfo = context.getApplicationInfo();
        String sourceDir = appInfo.sourceDir;
        if (!StringUtils.isEmpty(sourceDir)) {
            String TAG = strings[1];
            Logger.debug(TAG, strings[63] + sourceDir);
            if (sourceDir.startsWith(strings[62])) {
                isSd = 1;
            } else if (!sourceDir.startsWith(strings[64])) {
                Logger.info(TAG, strings[67]);
            }
        } else {
            String TAG = strings[1];
            String str3 = (strings[66]);
            Logger.error(TAG, str3);
        }
        deviceInfo += isSd + str;
        String resolution = getScreenResolution(context);

        deviceInfo += resolution;
        return deviceInfo;
    }

    /**
     * Hashes the message with the strings[59] algorithm after truncating each char to its low 8
     * bits, so U+0141 and U+0041 both become byte 0x41. Returns an empty string if the digest
     * throws.
     */
    public static String digestHex(String message) {
        String digestHex = "";
        try {
            String algo = strings[59];
            MessageDigest digest = MessageDigest.getInstance(algo);
            char[] chars = message.toCharArray();
            byte[] mStr = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                mStr[i] = (byte) chars[i];
            }
            byte[] hash = digest.digest(mStr);
            StringBuffer hexStr = new StringBuffer();
            // Each byte is masked to 0..255 and printed with Integer.toHexString, which gives one
            // digit below 16: 0x0A becomes "a" and 0xAB becomes "ab". The result can therefore be
            // shorter than two characters per byte.
            for (int i = 0; i < hash.length; i++) {
                int n = hash[i] & 0xFF;
                if (n < 16) {
                    hexStr.append("");
                }
                hexStr.append(Integer.toHexString(n));
            }
            digestHex = hexStr.toString();
        } catch (Exception e) {
            String TAG = strings[1];
            String msg = (strings[61]);
            Logger.debug(TAG, msg);
        }
        return digestHex;
    }

    /**
     * Uses the same hex formatting as digestHex, but on the caller's raw bytes with no char
     * truncation.
     */
    public static String digestHexOfBytes(byte[] input) {
        String digestHex = "";
        try {
            String algo = strings[59];
            MessageDigest digest = MessageDigest.getInstance(algo);
            byte[] hash = digest.digest(input);
            StringBuffer hexStr = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                int n = hash[i] & 0xFF;
                if (n < 16) {
                    hexStr.append("");
                }
                hexStr.append(Integer.toHexString(n));
            }
            digestHex = hexStr.toString();
        } catch (Exception e) {
            String TAG = strings[1];
            String msg = (strings[61]);
            Logger.debug(TAG, msg);
        }
        return digestHex;
    }

    /**
     * Returns the class names of receivers that resolve the intent, keeping only those whose
     * package holds requiredPermission when one is given. Any exception ends the scan and returns
     * the names collected so far.
     */
    private static List<String> queryReceivers(Context context, Intent intent, String requiredPermission) {
        List<String> names = new ArrayList();
        try {
            PackageManager packageManager = context.getPackageManager();
            int defaultFlag = 0;
            List<ResolveInfo> resolves = packageManager.queryBroadcastReceivers(intent, defaultFlag);
            PackageManager manager = context.getPackageManager();
            for (ResolveInfo resolveInfo : resolves) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    // Only the class name is kept, not the package; broadcastToReceivers pairs
                    // each name with this app's package.
                    String name = resolveInfo.activityInfo.name;
                    if (!TextUtils.isEmpty(name)) {
                        if (TextUtils.isEmpty(requiredPermission)) {
                            names.add(name);
                        } else {
                            String packageName = resolveInfo.activityInfo.packageName;
                            int result = manager.checkPermission(requiredPermission, packageName);
                            if (result == PackageManager.PERMISSION_GRANTED) {
                                names.add(name);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {

        }
        return names;
    }

    /**
     * Returns null for a null or empty title, and also when a put fails. Otherwise the object
     * holds the title, the message and the uid, with the uid converted to a string.
     */
    public static JSONObject buildPayload(String message, String title) {
        JSONObject payload = null;
        boolean emptyTitle = (title == null) || (title.length() == 0);
        if (emptyTitle) {
            return payload;
        }
        payload = new JSONObject();
        try {
            payload.put(strings[25], title);
            payload.put(strings[26], message);
            payload.put(strings[24], String.valueOf(ConnectControl.getUid()));
        } catch (Exception exception) {
            String TAG = strings[1];
            String msg = exception.getMessage();
            Logger.error(TAG, msg);
            payload = null;
        }
        return payload;
    }

    /**
     * Uses the same three keys as buildPayload, but puts the array under strings[25], the token
     * under strings[26] and the uid as a number rather than a string. A null or empty array gives
     * null.
     */
    public static JSONObject buildPayloadArray(String token, JSONArray targets) {
        JSONObject payload = null;
        boolean emptyTarget = (targets == null) || (targets.length() == 0);
        if (emptyTarget) {
            return payload;
        }
        payload = new JSONObject();
        try {
            String field = strings[25];
            payload.put(field, targets);
            field = (strings[26]);
            payload.put(field, token);

            field = (strings[24]);
            payload.put(field, ConnectControl.getUid());
        } catch (Exception exception) {
            String TAG = strings[1];
            String msg = exception.getMessage();
            Logger.error(TAG, msg);
            payload = null;
        }
        return payload;
    }

    /**
     * Releases the held wake lock, if any, and logs how long it was held.
     */
    public static void releaseWakeLock() {
        try {
            PowerManager.WakeLock wakeLock = WakeLockHolder.getInstance().getWakeLock();
            if (wakeLock != null) {
                boolean isHeld = wakeLock.isHeld();
                if (isHeld) {
                    // WakeLock.release throws a RuntimeException when the lock is released more
                    // times than it was acquired; that case is logged here and does not propagate.
                    try {
                        wakeLock.release();
                        long heldFor = System.currentTimeMillis() - wakeLockAcquiredAt;
                        // Resetting to 0 stops a later release from measuring from an old acquire
                        // time.
                        wakeLockAcquiredAt = 0;
                        String TAG = strings[1];
                        String state = (strings[73]) + heldFor;
                        Logger.verbose(TAG, state);
                    } catch (RuntimeException exception) {
                        String TAG = strings[1];
                        String state = strings[71];
                        Logger.debug(TAG, state, exception);
                    }
                } else {
                    String TAG = strings[1];
                    String state = (strings[72]);
                    Logger.verbose(TAG, state);
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            String TAG = strings[1];
            String str4 = (strings[74]);
            Logger.debug(TAG, str4);
        } catch (Exception e) {
            e.printStackTrace();
            String TAG = strings[1];
            String str = strings[70];
            Logger.debug(TAG, str);
        }
    }

    /**
     * Posts an ongoing notification when the app is signed as expected; without a declared
     * PushReceiver the work is handed to the main thread instead.
     */
    public static void showNotification(Context context, String title, int icon) {
        boolean trusted = verifySignature(context);
        if (trusted) {
            boolean hasPushReceiver = hasReceiver(context, PushReceiver.class);
            if (hasPushReceiver) {
                String TAG = strings[1];
                String str = (strings[94]);
                Logger.debug(TAG, str);
                // The content intent goes to PushReceiver with action strings[88], a boolean flag
                // under strings[95] and the title under strings[92]. The app icon id is added
                // under strings[26] further down, or -1 if the lookup fails.
                Intent intent = new Intent(context, PushReceiver.class);
                intent.setAction(strings[88]);
                String key = (strings[95]);
                intent.putExtra(key, true);
                key = (strings[92]);
                intent.putExtra(key, title);

                int realIcon = -1;
                int requestCode = 0;
                // With request code 0 and FLAG_UPDATE_CURRENT, every call reuses one PendingIntent
                // and replaces its extras, so a tap delivers the most recent title and icon.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(strings[86]);
                int fallbackIcon = android.R.drawable.ic_menu_share;
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getApplicationContext().getPackageName();
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    realIcon = applicationInfo.icon;
                    fallbackIcon = realIcon;
                } catch (Exception e) {
                    Logger.infoDetail(strings[1], strings[96], e);
                }
                intent.putExtra(strings[26], realIcon);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags);
                Notification notification = null;
                // An icon of zero or less is replaced by fallbackIcon: the app's own icon when the
                // lookup worked, otherwise the system ic_menu_share drawable.
                if (icon <= 0) {
                    icon = fallbackIcon;
                }
                long when = System.currentTimeMillis();
                String mSource = strings[91];
                String mText = strings[93];
                int sdkVersion = Build.VERSION.SDK_INT;
                int apiLevel_11 = 11;
                // Below API 11 there is no Notification.Builder. The notification is built with
                // the old constructor, then a method named strings[90] on class strings[87] is
                // called by reflection with Context, two CharSequences and the PendingIntent.
                // Failures are only printed.
                if (sdkVersion < apiLevel_11) {
                    notification = new Notification(icon, title, when);
                    // FLAG_ONGOING_EVENT together with FLAG_NO_CLEAR keeps the notification in
                    // place when the user clears all, on both branches.
                    notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

                    try {
                        String notificationClassName = strings[87];
                        Class<?> notificationClass = Class.forName(notificationClassName);
                        String methodName = (strings[90]);
                        Class[] paramsType = new Class[4];
                        Object param = Context.class;
                        paramsType[0] = (Class<?>) param;
                        param = CharSequence.class;
                        paramsType[1] = (Class<?>) param;
                        paramsType[2] = (Class<?>) param;
                        paramsType[3] = PendingIntent.class;

                        Method method = notificationClass.getDeclaredMethod(methodName, paramsType);

                        Object[] argsValue = new Object[4];
                        argsValue[0] = context;
                        argsValue[1] = mSource;
                        argsValue[2] = mText;
                        argsValue[3] = pendingIntent;

                        method.invoke(notification, argsValue);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Context appContext = context.getApplicationContext();
                    Notification.Builder builder = new Notification.Builder(appContext);

                    builder = builder.setContentTitle(mSource);
                    builder = builder.setContentText(mText);
                    builder = builder.setContentIntent(pendingIntent);
                    builder = builder.setSmallIcon(icon);
                    builder = builder.setTicker(title);
                    builder = builder.setWhen(when);
                    notification = builder.getNotification();

                    notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
                }
                if (notification != null) {
                    // The notification id is the title's hash code, so posting the same title
                    // again replaces the earlier one while different titles add new entries.
                    int hash = title.hashCode();
                    notificationManager.notify(hash, notification);
                }
            } else {
                // NotifyTask receives only the context and the title, and is run later on the main
                // thread's Looper.
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new NotifyTask(context, title);
                handler.post(runnable);
            }
        } else {
            String TAG = strings[1];
            String str = strings[89];
            Logger.verbose(TAG, str);
        }
    }

    /**
     * Adds the app key under strings[171] to the caller's own Bundle, so the caller sees that
     * change. The broadcast is limited to receivers that accept this package name as a category. A
     * null bundle only logs an error, and nothing is sent.
     */
    public static void sendBroadcastWithExtras(Context context, String action, Bundle extras) {
        if (extras != null) {
            Intent intent = new Intent(action);
            try {
                extras.putString(strings[171], ConnectControl.getAppKey());

                intent.putExtras(extras);
                String packageName = context.getPackageName();
                intent.addCategory(packageName);
                context.sendBroadcast(intent);
            } catch (Throwable ex) {
                String TAG = strings[1];
                String exception = strings[168];
                String task = strings[169];
                String msg = exception + ex.getMessage() + task + action;
                Logger.warnDetail(TAG, msg);
                // If sending throws, the same intent is retried through broadcastToReceivers,
                // which only acts for the strings[152] action.
                broadcastToReceivers(context, intent, null);
            }
        } else {
            String TAG = strings[1];
            String str = (strings[170]);
            Logger.errorDetail(TAG, str);
        }
    }

    /**
     * A null key sends a bundle holding only the app key that sendBroadcastWithExtras adds; a null
     * extra with a non-null key is stored as a null string.
     */
    public static void sendBroadcast(Context context, String action, String key, String extra) {
        Bundle bundle = new Bundle();
        if (key != null) {
            bundle.putString(key, extra);
        }
        sendBroadcastWithExtras(context, action, bundle);
    }

    /**
     * Returns false below API 21, for a null context or job, and when scheduling fails. While
     * SdkInfo.jobSchedulerEnabled is false it also requires PushJobService to be declared with
     * permission strings[154].
     */
    private static boolean scheduleJob(Context context, JobInfo jobInfo) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean valid = (context != null) && (jobInfo != null);
            if (!valid) {
                return false;
            }
            if (!SdkInfo.jobSchedulerEnabled) {
                try {
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = context.getPackageName();
                    String className = PushJobService.class.getName();
                    ComponentName name = new ComponentName(packageName, className);
                    // getServiceInfo throws NameNotFoundException for an undeclared service. The
                    // Throwable handler below catches it and logs the same message as the null
                    // branch.
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(name, PackageManager.GET_META_DATA);
                    if (serviceInfo == null) {
                        String TAG = strings[1];
                        String str = (strings[51]);

                        str = str + PushJobService.class.getName();
                        Logger.warnDetail(TAG, str);
                        return false;
                    }
                    String requiredPermission = serviceInfo.permission;
                    String permission = (strings[154]);
                    boolean result = permission.equals(requiredPermission);
                    if (!result) {
                        String TAG = strings[1];
                        String state = PushJobService.class.getName() + strings[159];
                        Logger.warnDetail(TAG, state);
                        return false;
                    }
                } catch (Throwable th) {
                    String TAG = strings[1];
                    String str = (strings[51]);

                    str = str + PushJobService.class.getName();
                    Logger.warnDetail(TAG, str);
                    return false;
                }
            }
            boolean result = false;
            try {
                Object service = context.getSystemService(strings[157]);
                JobScheduler jobSchedule = (JobScheduler) service;
                int reason = jobSchedule.schedule(jobInfo);
                // JobScheduler.schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so any
                // positive value counts as scheduled.
                result = reason > 0;
                if (!result) {
                    String TAG = strings[1];
                    String str = (strings[156]);
                    str = str + jobInfo.getId();
                    str = str + strings[155] + reason;
                    Logger.warnDetail(TAG, str);
                }
            } catch (Exception e) {
                String TAG = strings[1];
                String str = (strings[156]);
                str = str + jobInfo.getId();
                str = str + strings[158] + e.getLocalizedMessage();
                Logger.errorDetail(TAG, str);
                result = false;
            }
            return result;
        } else {
            return false;
        }
    }

    /**
     * Checks whether the given receiver class is declared for this package.
     */
    private static boolean hasReceiver(Context context, Class<?> receiver) {
        boolean result = false;
        boolean empty = true;
        try {
            // The intent names the class directly, so a non-empty result means this package
            // declares that receiver and it is enabled.
            Intent intent = new Intent(context, receiver);
            PackageManager packageManager = context.getPackageManager();
            int flag = 0;
            List<ResolveInfo> list = packageManager.queryBroadcastReceivers(intent, flag);
            empty = list.isEmpty();
            result = !empty;
        } catch (Throwable t) {
            String TAG = strings[1];
            String info = strings[75];
            info += t.getMessage();
            Logger.warnDetail(TAG, info);
            result = false;
        }
        return result;
    }

    /**
     * Checks whether the named receiver of this package handles the given action.
     */
    private static boolean hasReceiverForAction(Context context, String receiverName, String action) {
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent actionIntent = new Intent(action);
            String packageName = context.getPackageName();
            actionIntent.setPackage(packageName);
            int flag = 0;
            List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(actionIntent, flag);
            // Returns true at the first receiver whose class name equals receiverName exactly; the
            // query is limited to this package by setPackage.
            for (ResolveInfo info : receivers) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo != null) {
                    String name = activityInfo.name;
                    result = name.equals(receiverName);
                    if (result) {
                        return true;
                    }
                }
            }
        } catch (Throwable t) {
            String TAG = strings[1];
            String info = strings[173];
            info += t.getMessage();
            Logger.warnDetail(TAG, info);
        }
        return false;
    }


    /**
     * Returns true when any service on the device resolves the implicit action; the query is not
     * limited to this package. mustSucess does not affect the result.
     */
    private static boolean hasService(Context context, String action, boolean mustSucess) {
        boolean result = false;
        try {
            Intent intent = new Intent(action);
            PackageManager packageManager = context.getPackageManager();
            int flag = 0;
            List<ResolveInfo> informations = packageManager.queryIntentServices(intent, flag);
            boolean empty = informations.isEmpty();
            result = !empty;
        } catch (Throwable t) {
            String TAG = PushDeviceHelper.strings[1];
            String info = PushDeviceHelper.strings[127];
            info += t.getMessage();
            Logger.warnDetail(TAG, info);
            result = false;
        }
        return result;
    }

    /**
     * Reads the strings[83] file line by line. For each line containing strings[82], it trims the
     * text after the split index and appends it, so several matching lines are concatenated. A
     * missing or unreadable file gives an empty string.
     */
    public static String readCpuSerial() {
        StringBuffer serialText = new StringBuffer();
        boolean exist = new File(strings[83]).exists();
        if (exist) {
            try {
                File file = new File(strings[83]);
                BufferedReader cpuReader = new BufferedReader(new FileReader(file));
                String line = null;
                while ((line = cpuReader.readLine()) != null) {
                    boolean isMatch = line.contains(strings[82]);
                    if (isMatch) {
                        String split = "";
                        int splitIndex = line.indexOf(split);
                        exist = splitIndex >= 0;
                        if (exist && (splitIndex < line.length() - 1)) {
                            splitIndex += 1;
                            String serial = line.substring(splitIndex).trim();
                            serialText.append(serial);
                        }
                    }
                }
                cpuReader.close();
            } catch (IOException e) {

            }
        }
        String serial = serialText.toString();
        return serial;
    }

    /**
     * Like digestHex, but the input is encoded with charset strings[60], so chars above 0xFF are
     * kept instead of truncated. Returns an empty string on any failure, including an unsupported
     * charset.
     */
    public static String digestHexEncoded(String input) {
        String digestHex = "";
        try {
            MessageDigest digest = MessageDigest.getInstance(strings[59]);

            String charset = (strings[60]);
            byte[] strByte = input.getBytes(charset);
            byte[] hash = digest.digest(strByte);
            StringBuffer hexStr = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                int n = hash[i] & 0xFF;
                if (n < 16) {
                    hexStr.append("");
                }
                hexStr.append(Integer.toHexString(n));
            }
            digestHex = hexStr.toString();
        } catch (Exception e) {
            String TAG = strings[1];
            String state = (strings[61]);
            Logger.debug(TAG, state);
        }
        return digestHex;
    }

    /**
     * Only the strings[152] action is handled; any other action returns at once. Each receiver in
     * this package gets its own copy of the intent with an explicit component, sent with
     * requiredPermission when one is given.
     */
    private static void broadcastToReceivers(Context context, Intent intent, String requiredPermission) {
        String action = intent.getAction();
        String permissionAction = strings[152];
        boolean isPermissionAction = permissionAction.equals(action);
        if (!isPermissionAction) {
            return;
        }
        // null is passed so receivers are not filtered by their own permission; the permission
        // argument only applies to the sending below.
        List<String> receivers = queryReceivers(context, intent, null);
        if (!receivers.isEmpty()) {
            for (String name : receivers) {
                try {
                    // Cloning for each target stops setComponent from changing the caller's intent
                    // or the copies sent to other receivers.
                    Intent targetIntent = (Intent) intent.clone();
                    String packageName = context.getPackageName();
                    ComponentName component = new ComponentName(packageName, name);
                    targetIntent.setComponent(component);
                    if (TextUtils.isEmpty(requiredPermission)) {
                        context.sendBroadcast(targetIntent);
                    } else {
                        context.sendBroadcast(targetIntent, requiredPermission);
                    }
                } catch (Exception exception) {
                    String TAG = strings[1];
                    String msg = strings[153];
                    msg += exception.getMessage();
                    msg += strings[150];
                    msg += action;
                    Logger.warnDetail(TAG, msg);
                }
            }
        } else {
            String TAG = strings[1];
            String msg = strings[151];
            msg += action;
            Logger.warnDetail(TAG, msg);
        }
    }

    /**
     * Returns false when there is no active network and when the lookup throws. Otherwise it
     * returns the active network's isConnected state.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            String service = strings[4];
            Object manager = context.getSystemService(service);
            ConnectivityManager connectManager = (ConnectivityManager) manager;
            NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isConnected();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Uses an explicit intent for the class, so true means this package declares the service and
     * it is enabled.
     */
    private static boolean hasServiceClass(Context context, Class<?> service) {
        boolean result = false;
        try {
            Intent intent = new Intent(context, service);
            PackageManager packageManager = context.getPackageManager();
            int defaultFlag = 0;
            List<ResolveInfo> list = packageManager.queryIntentServices(intent, defaultFlag);
            boolean empty = list.isEmpty();
            result = !empty;
        } catch (Throwable t) {
            String TAG = strings[1];
            String msg = strings[160];
            msg += t.getMessage();
            Logger.warnDetail(TAG, msg);
            result = false;
        }
        return result;
    }

    /**
     * Never throws. A null context or an empty permission raises an IllegalArgumentException that
     * the catch below turns into false, after printing the stack trace.
     */
    public static boolean hasPermission(Context context, String permission) {
        try {
            boolean invalid = (context == null) || TextUtils.isEmpty(permission);
            if (invalid) {
                String mssage = strings[10];
                IllegalArgumentException throwable = new IllegalArgumentException(mssage);
                throw throwable;
            }
            String packageName = context.getPackageName();
            PackageManager pm = context.getPackageManager();
            int result = pm.checkPermission(permission, packageName);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Packs three numeric parts split by the regex strings[174] into major<<16 plus minor<<8 plus
     * patch. Parts 3, 1 and 7 give 196608 + 256 + 7 = 196871. Fewer than three parts or a
     * non-number throws. A minor part above 255 overlaps the major bits, so parts 0, 256, 0 equal
     * parts 1, 0, 0.
     */
    public static int parseVersionCode(String version) {
        String[] items = version.split(strings[174]);
        int offset = 16;
        int value = (Integer.parseInt(items[0])) << offset;
        offset = 8;
        value += Integer.parseInt(items[1]) << offset;
        value += Integer.parseInt(items[2]);
        return value;
    }

    /**
     * Returns the first non-loopback IPv4 address in the order the interfaces and addresses are
     * enumerated. Returns an empty string when there is none or when the listing throws.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface iface = (NetworkInterface) en.nextElement();
                Enumeration enumIp = iface.getInetAddresses();
                while (enumIp.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress) enumIp.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
            String TAG = strings[1];
            String msg = strings[172];
            Logger.warn(TAG, msg);
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the active network's type name with its subtype name appended when there is one, the
     * type name alone otherwise, and strings[97] when there is no active network or the lookup
     * throws.
     */
    public static String getNetworkType(Context context) {
        String netType = strings[97];
        try {
            String service = strings[4];
            Object systemService = context.getSystemService(service);
            ConnectivityManager connectivityManager = (ConnectivityManager) systemService;
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                String type = networkInfo.getTypeName();
                String subType = networkInfo.getSubtypeName();
                if (type != null) {
                    if (!StringUtils.isEmpty(subType)) {
                        type += "";

                        netType = type + subType;
                    } else {
                        netType = type;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }

    /**
     * Tries WifiManager first, which only returns something below API 23, then the
     * network-interface lookup, and uses defaultMac when both give an empty result.
     */
    public static String getMacAddressOr(Context context, String defaultMac) {
        String wifiMac = getWifiMac(context);
        boolean noWfiMac = TextUtils.isEmpty(wifiMac);
        if (noWfiMac) {
            wifiMac = getInterfaceMac(context);
        }
        boolean noIfMac = TextUtils.isEmpty(wifiMac);
        if (noIfMac) {
            wifiMac = defaultMac;
        }
        return wifiMac;
    }

    /**
     * Returns digestHex of the lowercased MAC followed by Build.MODEL, or null when no MAC was
     * found or on error. getInterfaceMac compares the stored MAC hash against this same formula.
     */
    public static String getDeviceIdHash(Context context) {
        try {
            String defaultMac = "";
            String mac = getMacAddressOr(context, defaultMac);
            boolean emptyMac = (mac == null) || mac.equals(defaultMac);
            if (emptyMac) {
                return null;
            }

            String TAG = strings[1];
            String state = (strings[27]);
            state += mac;
            Logger.info(TAG, state);
            String model = Build.MODEL;
            return digestHex(mac.toLowerCase() + model);
        } catch (Exception e) {
            String TAG = strings[1];
            String state = "";
            Logger.info(TAG, state, e);
        }
        return null;
    }

    /**
     * Returns the caller's fallback when permission strings[81] is missing or the call throws.
     * Otherwise it returns whatever TelephonyManager gives, which may be null.
     */
    public static String getSimSerial(Context context, String deviceNotGranted) {
        String simSerial = deviceNotGranted;
        try {
            String simPermission = strings[81];
            boolean result = hasPermission(context, simPermission);
            if (result) {
                Object object = null;
                String serverName = strings[80];
                object = context.getSystemService(serverName);
                TelephonyManager phone = (TelephonyManager) object;
                simSerial = phone.getSimSerialNumber();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simSerial;
    }

    /**
     * Compares the external storage state with strings[78] and logs strings[79] when they differ.
     */
    private static boolean checkExternalStorageState() {
        String state = Environment.getExternalStorageState();
        String desiredState = (strings[78]);
        boolean available = state.equals(desiredState);
        if (!available) {
            String TAG = strings[1];
            String faileState = (strings[79]);
            Logger.debug(TAG, faileState);
        }
        return available;
    }


    /**
     * Rejects null or empty ids, ids shorter than 10 characters (a 9-character id fails), and ids
     * equal to or starting with any excluded prefix.
     */
    private static boolean isAllowedId(String id) {
        boolean empty = StringUtils.isEmpty(id);
        if (empty) {
            return false;
        }
        if (id.length() < 10) {
            return false;
        }
        for (int idx = 0; idx < excludedPrefixes.size(); idx++) {
            String prefix = excludedPrefixes.get(idx);
            if (id.equals(prefix)) {
                return false;
            }
            boolean startWithPrefix = id.startsWith(prefix);
            if (startWithPrefix) {
                return false;
            }
        }
        return true;
    }

    /**
     * Passing a null receiver returns the current sticky intent for the filter without registering
     * anything. The strings[8] extra is returned only when the status is BATTERY_STATUS_CHARGING
     * (2) or BATTERY_STATUS_FULL (5). A null context, no sticky intent or any other status gives
     * -1.
     */
    public static int getStickyBroadcastValue(Context context) {
        if (context != null) {
            IntentFilter filter = new IntentFilter(strings[9]);
            Intent intent = null;
            try {
                intent = context.registerReceiver(null, filter);
            } catch (SecurityException se) {
                se.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == intent) {
                return -1;
            }
            String key = strings[7];
            int status = intent.getIntExtra(key, -1);
            boolean matches = status == BatteryManager.BATTERY_STATUS_CHARGING;

            if (!matches) {
                matches = status == BatteryManager.BATTERY_STATUS_FULL;
            }
            if (matches) {
                String valueKey = strings[8];
                int value = intent.getIntExtra(valueKey, -1);
                return value;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Returns the external storage root path with strings[167] appended, or null when the root
     * cannot be read.
     */
    private static String getExternalDirPath() {
        String path = null;
        try {
            File externalFile = Environment.getExternalStorageDirectory();
            path = externalFile.getPath();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception ignored) {

        }
        boolean emptyPath = StringUtils.isEmpty(path);
        if (!emptyPath) {
            String pkgPath = (strings[167]);
            path += pkgPath;
        }
        return path;
    }

    /**
     * Uses the same permission rule as getSimSerial and getSubscriberId: the fallback is returned
     * unless strings[81] is granted, and a failing call also leaves the fallback.
     */
    public static String getImei(Context context, String deviceNotGranted) {
        String imei = deviceNotGranted;
        try {
            boolean enable = hasPermission(context, strings[81]);
            if (enable) {
                Object object = null;
                String serverName = strings[80];
                object = context.getSystemService(serverName);
                TelephonyManager telephonyManager = (TelephonyManager) object;
                imei = telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    /**
     * Creates the directory if needed, deletes any old strings[85] file, creates it again and
     * writes the id. Returns the id only when the write succeeds, and null on every failure path.
     */
    private static String writeIdFile(String id) {
        String dirPath = getExternalDirPath();
        boolean empty = StringUtils.isEmpty(dirPath);
        if (!empty) {
            File dirPathFile = new File(dirPath);
            boolean exist = dirPathFile.exists();
            if (!exist) {
                try {
                    // mkdir creates only the last path element. If a parent is missing, nothing is
                    // made here and createNewFile below fails, which is logged and gives null.
                    dirPathFile.mkdir();
                } catch (Exception exception) {
                    String TAG = strings[1];
                    String msg = (strings[119]);
                    Logger.info(TAG, msg, exception);
                }
            }
            // getIdFilePath is only used as a check here; the file written is dirPath plus
            // strings[85], the same path readIdFromFile reads.
            String path = getIdFilePath();
            empty = StringUtils.isEmpty(path);
            if (!empty) {
                String fileName = (strings[85]);
                File idFile = new File(dirPath + fileName);
                exist = idFile.exists();
                // A SecurityException while deleting returns null before any write is tried.
                if (exist) {
                    try {
                        idFile.delete();
                    } catch (SecurityException expt) {
                        return null;
                    }
                }
                try {
                    idFile.createNewFile();
                } catch (IOException e) {
                    String TAG = strings[1];
                    String msg = (strings[114]);
                    Logger.info(TAG, msg, e);
                    return null;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(idFile);
                    fos.write(id.getBytes());
                    fos.flush();
                    String TAG = strings[1];
                    String msg = (strings[116]);
                    Logger.info(TAG, msg);
                    return id;
                } catch (IOException e) {
                    String TAG = strings[1];
                    String msg = (strings[115]);
                    Logger.info(TAG, msg, e);
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException ex) {
                        }
                    }
                }
                return null;
            } else {
                String TAG = strings[1];
                String msg = (strings[118]);
                Logger.errorDetail(TAG, msg);
            }
        } else {
            String TAG = strings[1];
            String msg = (strings[117]);
            Logger.error(TAG, msg);
        }
        return null;
    }

    /**
     * Results of classifyId. checkAndResetId compares the stored and current ids by these types.
     */
    private final static int TYPE_OTHER = 0;
    private final static int TYPE_FIRST_FORMAT = 1;
    private final static int TYPE_SECOND_FORMAT = 2;

    /**
     * Pattern.matches needs the whole id to match. Because strings[108] is tested first, an id
     * matching it is TYPE_OTHER even if it would also match strings[109] or strings[111]. An empty
     * id is TYPE_OTHER too.
     */
    private static int classifyId(String id) {
        int type = TYPE_OTHER;
        if (StringUtils.isEmpty(id)) {
            String TAG = strings[1];
            String fom = (strings[113]);
            Logger.warn(TAG, fom);
            return type;
        }
        String reg = strings[108];
        boolean matchesOther = Pattern.matches(reg, id);
        if (matchesOther) {
            String TAG = strings[1];
            String fom = (strings[110]);
            Logger.info(TAG, fom);
            return type;
        }
        reg = strings[109];
        boolean matchesFirst = Pattern.matches(reg, id);
        if (matchesFirst) {
            String TAG = strings[1];
            String fom = (strings[112]);
            Logger.info(TAG, fom);
            return TYPE_FIRST_FORMAT;
        }
        reg = strings[111];
        boolean matchesSecond = Pattern.matches(reg, id);
        if (matchesSecond) {
            String TAG = strings[1];
            String fom = (strings[107]);
            Logger.info(TAG, fom);
            return TYPE_SECOND_FORMAT;
        }
        return type;
    }

    /**
     * Returns the first line of the strings[85] id file. Returns null when there is no path, no
     * file, an empty file or a read error.
     */
    private static String readIdFromFile() {
        String path = getIdFilePath();
        boolean empty = StringUtils.isEmpty(path);
        if (!empty) {
            File idFile = new File(path);
            boolean exsitFile = idFile.exists();
            if (exsitFile) {
                InputStream is = null;
                try {
                    is = new FileInputStream(idFile);
                    ArrayList<String> idList = FileUtils.readLines(is);
                    int size = idList.size();
                    if (size > 0) {
                        String content = idList.get(0);
                        String TAG = strings[1];
                        String fileString = strings[134];
                        fileString += content;
                        Logger.info(TAG, fileString);
                        return content;
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        } else {
            String TAG = strings[1];
            String msg = (strings[118]);
            Logger.errorDetail(TAG, msg);
        }
        return null;
    }

    /**
     * Returns the path of the id file on external storage, or null when there is no storage path.
     */
    private static String getIdFilePath() {
        // Returns null whenever getExternalDirPath does, which happens when the external storage
        // root cannot be read.
        String dirPath = getExternalDirPath();
        if (dirPath != null) {
            return dirPath + strings[85];
        }
        return null;
    }

    /**
     * Reads a fixed key from Settings.Secure; returns an empty string if the read fails.
     */
    public static String readSecureSetting(Context context) {
        String value = "";
        try {
            ContentResolver resolver = context.getContentResolver();
            value = Settings.Secure.getString(resolver, strings[142]);
        } catch (SecurityException e) {

        } catch (Exception e) {

        }
        return value;
    }

    /**
     * Reuses the id stored in ConnectControl when it passes isAllowedId. Otherwise it resolves a
     * new id and stores it, replacing a rejected one.
     */
    public static String getDeviceUid(Context context) {
        String preId = ConnectControl.getDeviceUid(context);

        if (!StringUtils.isEmpty(preId)) {
            if (isAllowedId(preId)) {
                return preId;
            }
        }
        String newId = resolveDeviceId(context);
        ConnectControl.setDeviceUid(context, newId);
        return newId;
    }

    public static String getSubscriberId(Context context, String deviceNotGranted) {
        String subscriberId = deviceNotGranted;
        try {
            boolean enable = hasPermission(context, strings[81]);
            if (enable) {
                Object object = null;
                String serverName = strings[80];
                object = context.getSystemService(serverName);
                TelephonyManager telephonyManager = (TelephonyManager) object;
                subscriberId = telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subscriberId;
    }

    /**
     * An empty id is ignored. Otherwise the id goes to Settings.System, the external file and
     * ConnectControl, the three places generateDeviceId reads from.
     */
    public static void saveId(Context context, String id) {
        if (StringUtils.isEmpty(id)) {
            return;
        }
        writeSystemSetting(context, id);

        saveIdToFile(context, id);
        ConnectControl.setDeviceId(id);
    }

    /**
     * Sources are tried in a fixed order, and registrationStatus records which one supplied the
     * id. Each id found is written back to the sources checked before it: one from settings goes
     * to the file and the config, and one from the file goes to settings and the config.
     */
    public static String generateDeviceId(Context context) {
        String savedId = ConnectControl.getDeviceId();
        if (!StringUtils.isEmpty(savedId)) {
            registrationStatus = StatusCodes.FROM_PREFS - 1;
            return savedId;
        }
        // The fallback passed here is savedId, which is already known to be empty. A missing
        // settings permission therefore falls through to the file lookup.
        String settingId = readSystemSetting(context, savedId);
        if (!StringUtils.isEmpty(settingId)) {
            registrationStatus = StatusCodes.FROM_SETTINGS - 1;
            saveIdToFile(context, settingId);
            ConnectControl.setDeviceId(settingId);
            return settingId;
        }
        String id = null;
        String saveId = null;
        String imei = null;
        // The id file is read only when storage is mounted and strings[17] is granted. From API
        // 23, strings[16] is also required; strings[17] is checked a second time on that branch.
        boolean canReadIdFile = checkExternalStorageState();
        if (canReadIdFile) {
            String filePermission = strings[17];
            boolean result = hasPermission(context, filePermission);
            if (result) {
                boolean perm = false;

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    saveId = readIdFromFile();
                } else {
                    String permStr = strings[17];
                    perm = hasPermission(context, permStr);

                    if (perm) {
                        permStr = strings[16];
                        perm = hasPermission(context, permStr);
                        if (perm) {
                            saveId = readIdFromFile();
                        }
                    }
                }
            }
        } else {
            String TAG = strings[1];
            String msg = (strings[175]);
            Logger.error(TAG, msg);
        }
        boolean isNullSaveId = StringUtils.isEmpty(saveId);
        if (isNullSaveId) {
            imei = "";
            // IMEI is read only below API 23; from 23 on it stays an empty string in the hash
            // input.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                imei = getImei(context, saveId);
            }
            String secureValue = readSecureSetting(context);
            String mac = getMacAddressOr(context, "");
            UUID id2 = UUID.randomUUID();
            String uuid = id2.toString();

            // The random UUID makes each generated id differ even when the IMEI, secure value and
            // MAC are blank or the same on two devices. If hashing fails, the raw UUID is used as
            // the id.
            String buff = imei + secureValue + mac + uuid;
            id = digestHex(buff);

            if (StringUtils.isEmpty(id)) {
                id = uuid;
            }
            ConnectControl.setDeviceId(id);
            registrationStatus = StatusCodes.GENERATED - 1;
            // The new id is written to settings and the file so that the next call finds it in an
            // earlier source and does not create a different one.
            writeSystemSetting(context, id);
            saveIdToFile(context, id);
        } else {
            registrationStatus = StatusCodes.FROM_FILE - 1;
            id = saveId;
            writeSystemSetting(context, id);
            ConnectControl.setDeviceId(id);
        }
        return id;
    }

    /**
     * Checks that the permission is defined on the device, not that it is granted;
     * getPermissionInfo throws when it is not defined. Unlike hasPermission, a null context or
     * empty name throws to the caller.
     */
    private static boolean hasPermissionInfo(Context context, String permission) {
        boolean invalid = (context == null) || TextUtils.isEmpty(permission);
        if (invalid) {
            String msg = strings[10];
            IllegalArgumentException throwable = new IllegalArgumentException(msg);
            throw throwable;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPermissionInfo(permission, PackageManager.GET_META_DATA);
            return true;
        } catch (Throwable th) {
            String TAG = strings[1];
            String msg = strings[84];
            msg += th.getMessage();
            Logger.warnDetail(TAG, msg);
            return false;
        }
    }

    public static void scheduleAlarm(Context context) {
        Logger.debug(strings[1], strings[132]);
        // The heartbeat interval is multiplied by 1000, so it is read as seconds: an interval of
        // 290 gives a span of 290000 ms, and the first trigger is that far from now.
        long span = ConnectControl.getHeartbeatInterval() * 1000;
        long triggerAt = System.currentTimeMillis() + span;

        Logger.info(strings[1], strings[129] + span + strings[128]);
        int requestCode = 0;
        int flags = 0;
        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 0, flags 0 and an intent for AlarmReceiver match the PendingIntent in
        // cancelAlarm, so that method can cancel this alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        AlarmManager am = (AlarmManager) context.getSystemService(strings[3]);
        try {
            // Below KitKat a repeating inexact alarm is set. From KitKat to API 22, setWindow with
            // a zero-length window fires once at triggerAt. From API 23 a method named
            // strings[131] is called by reflection with type, time and PendingIntent, falling back
            // to setWindow if that throws.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    am.setInexactRepeating(AlarmManager.RTC_WAKEUP, triggerAt, span, sender);
                } else {
                    am.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, 0, sender);
                }
            } else {
                try {
                    ReflectUtils.invokeMethod(am, strings[131], Integer.valueOf(AlarmManager.RTC_WAKEUP), Long.valueOf(triggerAt), sender);
                } catch (Throwable t) {
                    Logger.warn(strings[1], strings[133] + t.getMessage());

                    am.setWindow(AlarmManager.RTC_WAKEUP, triggerAt, 0, sender);
                }
            }
        } catch (Exception exception) {
            String TAG = strings[1];
            String info = strings[130];
            info += exception.getMessage();
            Logger.warnDetail(TAG, info);
        }
    }

    /**
     * Checks whether the named receiver is declared in this package's manifest.
     */
    private static boolean hasReceiverInfo(Context context, String receiverName) {
        // getReceiverInfo throws NameNotFoundException when the manifest does not declare the
        // receiver, and the catch below turns that into false.
        boolean result = false;
        try {
            String packageName = context.getPackageName();
            ComponentName componetName = new ComponentName(packageName, receiverName);
            int flag = PackageManager.GET_META_DATA;
            PackageManager packageManager = context.getPackageManager();
            packageManager.getReceiverInfo(componetName, flag);
            result = true;
        } catch (Throwable t) {
            String TAG = strings[1];
            String exception = strings[15];
            exception += t.getMessage();
            Logger.warnDetail(TAG, exception);
            result = false;
        }
        return result;
    }

    /**
     * Applies the same storage and permission checks generateDeviceId uses for reading: storage
     * mounted, strings[17], and strings[16] from API 23. Returns writeIdFile's result, or null
     * when a check fails.
     */
    private static String saveIdToFile(Context context, String id) {
        boolean externalAvailable = checkExternalStorageState();
        if (!externalAvailable) {
            return null;
        }
        String perm = strings[17];
        boolean permResult = hasPermission(context, perm);
        if (!permResult) {
            return null;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        int permAfter23 = 23;
        if (sdkVersion >= permAfter23) {
            perm = strings[17];
            permResult = hasPermission(context, perm);
            if (!permResult) {
                return null;
            }
            perm = (strings[16]);
            permResult = hasPermission(context, perm);
            if (!permResult) {
                return null;
            }
            return writeIdFile(id);
        }
        return writeIdFile(id);
    }

    public static boolean scheduleJobNetwork(Context context) {
        // Available from API 24. Job id 123 runs PushJobService whenever any network is present,
        // and startPushIfReady uses the result to set SdkInfo.jobSchedulerEnabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            final int NETWORK_REQ = 123;
            JobInfo.Builder builder = new JobInfo.Builder(NETWORK_REQ, new ComponentName(context, PushJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            JobInfo jobInfo = builder.build();

            return scheduleJob(context, jobInfo);
        } else {
            return false;
        }
    }

    /**
     * Reads the strings[29] key from Settings.System when strings[30] is granted. Otherwise, or if
     * the read throws, the caller's fallback is returned.
     */
    private static String readSystemSetting(Context context, String deviceIdNotGranted) {
        String settingsPermission = strings[30];
        boolean hasWriteSettingPerm = hasPermission(context, settingsPermission);
        String value = deviceIdNotGranted;
        if (hasWriteSettingPerm) {
            try {
                ContentResolver resolver = context.getContentResolver();
                value = Settings.System.getString(resolver, strings[29]);
            } catch (Exception ex) {
                String TAG = strings[1];
                String exception = strings[28];
                Logger.error(TAG, exception);
            }
        }
        return value;
    }

    public static boolean scheduleJobPersisted(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Returns false without scheduling unless strings[161] is granted. The job uses id
            // 124, apart from the network job's 123, so scheduling one does not replace the other.
            // It needs an unmetered network and is persisted across reboots.
            String perm = strings[161];
            boolean result = hasPermission(context, perm);
            if (!result) {
                return false;
            }
            final int JOB_SCHEDULE_ID = 124;
            JobInfo.Builder builder = new JobInfo.Builder(JOB_SCHEDULE_ID, new ComponentName(context, PushJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
            builder.setPersisted(true);
            JobInfo jobInfo = builder.build();

            return scheduleJob(context, jobInfo);
        } else {
            return false;
        }
    }

    /**
     * Returns the active network, or null with a warning when the connectivity service is not
     * available.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(strings[4]);
        if (connectivityManager != null) {
            return connectivityManager.getActiveNetworkInfo();
        }
        Logger.warn(strings[1], strings[18]);
        return null;
    }

    /**
     * Returns the id only when Settings.System.putString reports success. A missing strings[30]
     * permission, a false result or an exception all give null.
     */
    private static String writeSystemSetting(Context context, String id) {
        String settingsPermission = strings[30];
        boolean hasWriteSettingPerm = hasPermission(context, settingsPermission);
        if (hasWriteSettingPerm) {
            try {
                ContentResolver resolver = context.getContentResolver();
                String key = (strings[29]);
                boolean result = Settings.System.putString(resolver, key, id);
                if (result) {
                    return id;
                }
            } catch (Exception ex) {
                String TAG = strings[1];
                String exception = strings[58];
                Logger.error(TAG, exception);
                return null;
            }
        }
        return null;

    }

    /**
     * Cancels the alarm scheduled for AlarmReceiver.
     */
    public static void cancelAlarm(Context context) {
        int requestCode = 0;
        int flags = 0;

        // The intent, request code and flags repeat those of scheduleAlarm, so getBroadcast
        // returns the PendingIntent that the alarm holds.
        Intent intent = new Intent(context, AlarmReceiver.class);
        final PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, intent, flags);
        try {
            String alarmService = (strings[3]);
            Object object = context.getSystemService(alarmService);
            AlarmManager alarmManager = (AlarmManager) object;
            alarmManager.cancel(sender);
        } catch (Exception ex) {
            String TAG = (strings[1]);
            String exception = (strings[2]);
            Logger.warn(TAG, exception);
        }
    }

    /**
     * Checks whether the process name of the given service contains the package name.
     */
    private static boolean isServiceInMainProcess(Context context, String serviceName) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        ComponentName componentName = new ComponentName(packageName,
                serviceName);
        try {
            int flags = PackageManager.GET_META_DATA;
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName, flags);
            String TAG = (strings[1]);
            String message = (strings[5]) + serviceInfo.processName;
            Logger.verbose(TAG, message);
            // A contains test also accepts processes named after the package with a suffix, such
            // as "com.example.app:push" for package "com.example.app".
            boolean inMainProcess = serviceInfo.processName.contains(packageName + "");
            if (inMainProcess) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NullPointerException ne) {
            String TAG = (strings[1]);
            String message = (strings[6]) + serviceName;
            Logger.verbose(TAG, message);
        }
        return false;
    }

    /**
     * Releases any existing lock first, then creates a new partial wake lock and stores it in
     * WakeLockHolder. Because the lock is not reference counted, one release frees it however many
     * times it was acquired.
     */
    public static void acquireWakeLock(Context context) {
        releaseWakeLock();
        try {
            int cpuLock = PowerManager.PARTIAL_WAKE_LOCK;
            String serviceName = (strings[37]);
            Object object = context.getSystemService(serviceName);
            PowerManager powerManager = (PowerManager) object;
            String tagSuffix = (strings[35]);
            PowerManager.WakeLock client = powerManager.newWakeLock(cpuLock, SdkInfo.tagPrefix + tagSuffix);
            client.setReferenceCounted(false);
            WakeLockHolder.getInstance().setWakeLock(client);
            // A newly created lock is not yet held, so the acquire branch, which records
            // wakeLockAcquiredAt, is the one normally taken.
            boolean isHeld = WakeLockHolder.getInstance().getWakeLock().isHeld();
            if (isHeld) {
                String TAG = (strings[1]);
                String message = (strings[36]);
                Logger.verbose(TAG, message);
            } else {
                WakeLockHolder.getInstance().getWakeLock().acquire();
                wakeLockAcquiredAt = System.currentTimeMillis();
                String TAG = (strings[1]);
                String message = (strings[38]);
                Logger.verbose(TAG, message);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            String TAG = (strings[1]);
            String message = (strings[39]);
            Logger.debug(TAG, message);
        } catch (Exception e) {
            e.printStackTrace();
            String TAG = strings[1];
            String e2 = strings[34];
            Logger.debug(TAG, e2);
        }
    }

    /**
     * SdkInfo.metaDataValue wins when set. Otherwise the manifest meta-data under strings[0] is
     * read, or null if absent. The value read is not written back, so each call re-reads it while
     * the cached value stays empty.
     */
    public static String getMetaDataValue(Context context) {
        String value = SdkInfo.metaDataValue;
        boolean emptyValue = StringUtils.isEmpty(value);
        if (emptyValue) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            int flags = PackageManager.GET_META_DATA;

            try {
                ApplicationInfo info = packageManager.getApplicationInfo(packageName, flags);
                boolean validValue = (info != null) && (info.metaData != null);
                if (validValue) {
                    String name = (strings[0]);
                    value = info.metaData.getString(name);
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }

    /**
     * Compares the current device identifiers with the stored ones and resets the device state
     * when they no longer match.
     */
    public static void checkAndResetId(Context context) {
        boolean checkDone = ConnectControl.isDeviceCheckDone();
        if (checkDone) {
            return;
        }
        // Empty secure and MAC values are replaced by a single space before they are compared with
        // the stored values.
        String curId = getImei(context, "");
        String oldId = ConnectControl.getStoredImei();
        String secureValue = readSecureSetting(context);
        if (StringUtils.isEmpty(secureValue)) {
            secureValue = " ";
        }
        String mac = getMacAddressOr(context, "");
        if (StringUtils.isEmpty(mac)) {
            mac = " ";
        }
        int oldIdType = classifyId(oldId);
        int curIdType = classifyId(curId);
        // When either id has no known format, the device state is kept only if the stored secure
        // value and MAC still match.
        if ((oldIdType == TYPE_OTHER) || (curIdType == TYPE_OTHER)) {
            if (ConnectControl.matchesSecureValueAndMac(secureValue, mac)) {
                return;
            }
        } else {
            // A switch between the first and second formats, in either direction, is accepted
            // without further checks.
            if (((TYPE_FIRST_FORMAT == oldIdType) && (TYPE_SECOND_FORMAT == curIdType)) || ((TYPE_SECOND_FORMAT == oldIdType) && (TYPE_FIRST_FORMAT == curIdType))) {
                return;
            }
            // With equal types, a changed id is kept only if the secure value and MAC still match.
            // An unchanged id is kept only if the IMEI and secure value match. Every other case
            // falls through to the reset.
            if (oldIdType == curIdType) {
                if (!curId.equals(oldId)) {
                    if (ConnectControl.matchesSecureValueAndMac(secureValue, mac)) {
                        return;
                    }
                } else if (ConnectControl.matchesImeiAndSecureValue(curId, secureValue)) {
                    return;
                }
            }
        }
        resetDeviceState(context);
    }

    /**
     * Clears ConnectControl's device data first, then blanks the settings entry and the id file,
     * then reloads DeviceInfo, so the reload runs after the old values are cleared.
     */
    public static void resetDeviceState(Context context) {
        String TAG = (strings[1]);
        String message = (strings[76]);
        Logger.debug(TAG, message);
        ConnectControl.clearDeviceData();

        writeSystemSetting(context, "");
        saveIdToFile(context, "");
        DeviceInfo.getInstance().loadDeviceInfo(context);
    }

    /**
     * Returns false only when the looked-up properties match the configured values.
     */
    public static boolean isDeviceSupported(Context context) {
        // Returns false only when strings[145] equals strings[146], strings[147] is not empty, and
        // strings[149] starts with strings[148]. A missing value at any step gives true.
        final String KEY_MAIN = strings[145];
        String mainProperty = AppInfoUtils.getProperty(context, KEY_MAIN);
        String TAG = strings[1];
        String message = strings[143];
        message += mainProperty;
        Logger.debug(TAG, message);

        final String KEY_EXTRA = strings[147];
        String extraProperty = AppInfoUtils.getProperty(context, KEY_EXTRA);
        if (!TextUtils.isEmpty(mainProperty) && strings[146].equals(mainProperty) && !TextUtils.isEmpty(extraProperty)) {
            final String KEY_PREFIX = strings[149];
            String prefixProperty = AppInfoUtils.getProperty(context, KEY_PREFIX);
            if (!TextUtils.isEmpty(prefixProperty) && prefixProperty.startsWith(strings[148])) {
                String msg = (strings[144]);
                Logger.warn(TAG, msg);
                return false;
            }
        }
        return true;
    }

    /**
     * Estimates the diagonal as the square root of (width / xdpi)² plus (height / ydpi)². For 1080
     * by 1920 pixels at 480 dpi both ways that is √(2.25² + 4²) = √21.0625, about 4.59 inches.
     */
    public static double getScreenSizeInches(Context context) {
        Point pt = new Point();

        if (context instanceof Activity) {
            Activity activityContext = (Activity) context;
            WindowManager windowManager = activityContext.getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            // For an Activity, API 17 and above use getRealSize, which includes system bars. API
            // 13 to 16 use getSize, and older versions use getWidth and getHeight.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
                    pt.x = display.getWidth();
                    pt.y = display.getHeight();
                } else {
                    display.getSize(pt);
                }
            } else {
                display.getRealSize(pt);
            }

            String TAG = (strings[1]);
            String message = (strings[136]) + pt.x + (strings[137]) + pt.y;
            Logger.debug(TAG, message);
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        String TAG = (strings[1]);
        String message = (strings[140]) + dm.xdpi + (strings[139]) + dm.ydpi;
        Logger.debug(TAG, message);

        double x = 0;
        double y = 0;
        if (context instanceof Activity) {
            x = Math.pow(pt.x / dm.xdpi, 2);
            y = Math.pow(pt.y / dm.ydpi, 2);
        } else {
            TAG = (strings[1]);
            message = (strings[135]) + dm.widthPixels + (strings[138]) + dm.heightPixels;
            Logger.debug(TAG, message);
            x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        }
        double screenInches = Math.sqrt(y + x);
        TAG = (strings[1]);
        message = (strings[141]) + screenInches;
        Logger.debug(TAG, message);
        return screenInches;
    }

    public static boolean isPushServiceRegistered(Context context) {
        return hasServiceClass(context, PushService.class);
    }

    /**
     * Checks the app setup in order and returns false at the first hard failure, logging the
     * reason. The declaration and receiver checks run only while SdkState is enabled. The
     * permission loops below run either way.
     */
    public static boolean startPushIfReady(Context context) {
        String TAG = strings[1];
        String msg = strings[47];
        Logger.debugDetail(TAG, msg);
        boolean allowOpenSdk = SdkState.getInstance().isEnabled();
        if (allowOpenSdk) {
            boolean result = hasServiceClass(context, PushService.class);
            if (!result) {
                TAG = strings[1];
                msg = (strings[51]);
                String className = PushService.class.getCanonicalName();
                String exception = msg + className;
                Logger.errorDetail(TAG, exception);
                return false;
            }
            msg = PushService.class.getCanonicalName();
            // The canonical name is used as the class name when looking up the service, and the
            // result is stored in SdkInfo for other code to read.
            result = isServiceInMainProcess(context, msg);
            if (!result) {
                TAG = strings[1];
                msg = (strings[42]);
                Logger.verbose(TAG, msg);
                SdkInfo.serviceInMainProcess = false;
            } else {
                TAG = strings[1];
                msg = (strings[56]);
                Logger.verbose(TAG, msg);

                SdkInfo.serviceInMainProcess = true;
            }
            // The probe schedules a real job (id 123), and its result sets
            // SdkInfo.jobSchedulerEnabled before registerPushReceiver can read that flag further
            // down.
            boolean scheduleJobNetwork = scheduleJobNetwork(context);
            if (!scheduleJobNetwork) {
                TAG = strings[1];
                msg = (strings[57]);
                Logger.verbose(TAG, msg);

                SdkInfo.jobSchedulerEnabled = false;
            } else {
                TAG = strings[1];
                msg = strings[52];
                Logger.verbose(TAG, msg);
                SdkInfo.jobSchedulerEnabled = true;
            }
            // hasService searches every package on the device, so this check passes when any
            // installed service resolves strings[53].
            boolean granted = hasService(context, strings[53], false);
            if (!granted) {
                TAG = strings[1];
                msg = (strings[50]);
                Logger.errorDetail(TAG, msg);
                return false;
            }
            boolean pushStopped = ConnectControl.isStopped(context);
            if (!pushStopped) {
                boolean keepAlive = true;
                // Keep-alive is switched on before the receiver checks, so it stays on even if a
                // later check returns false.
                ServiceKeepAlive.setEnabled(context, keepAlive);
                boolean hasAlarmReceiver = hasReceiver(context, AlarmReceiver.class);
                if (!hasAlarmReceiver) {
                    TAG = strings[1];
                    msg = (strings[44]);
                    String className = AlarmReceiver.class.getCanonicalName();
                    String exception = msg + className;
                    Logger.errorDetail(TAG, exception);
                    return false;
                }
                boolean hasPushReceiver = hasReceiver(context, PushReceiver.class);
                if (!hasPushReceiver) {
                    TAG = strings[1];
                    msg = (strings[44]);
                    String className = PushReceiver.class.getCanonicalName();
                    String exception = msg + className;
                    Logger.errorDetail(TAG, exception);

                    // A PushReceiver missing from the manifest is registered at runtime instead.
                    // Only a failed registration ends startup.
                    hasPushReceiver = registerPushReceiver(context);
                    if (!hasPushReceiver) {
                        return false;
                    }
                }
                String receiverAction = (strings[41]);
                String receiverName = PushReceiver.class.getCanonicalName();
                // When PushReceiver also handles strings[41], only a warning is logged and startup
                // goes on.
                hasPushReceiver = hasReceiverForAction(context, receiverName, receiverAction);
                if (hasPushReceiver) {
                    TAG = strings[1];
                    msg = (strings[49]);
                    Logger.warnDetail(TAG, msg);
                }
            }
            String serviceDetailPermission = context.getPackageName() + (strings[55]);
            granted = hasPermissionInfo(context, serviceDetailPermission);
            if (!granted) {
                TAG = strings[1];
                msg = (strings[45]);
                String exception = msg + serviceDetailPermission;
                Logger.errorDetail(TAG, exception);
                return false;
            }
            // The package-specific permission has just been found defined. Adding it here lets the
            // loop below also require that it be granted.
            requiredPermissions.add(serviceDetailPermission);
        }
        for (String need : requiredPermissions) {
            boolean result = hasPermission(context.getApplicationContext(), need);
            if (!result) {
                TAG = strings[1];
                msg = strings[48];
                String e = msg + need;
                Logger.errorDetail(TAG, e);
                return false;
            }
        }

        // Below API 23 both strings[17] and strings[30] must be granted. From 23 these checks are
        // skipped because the id code checks them at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String filePermission = strings[17];
            boolean result = hasPermission(context.getApplicationContext(), filePermission);
            if (!result) {
                TAG = strings[1];
                msg = (strings[46]);
                Logger.errorDetail(TAG, msg);
                return false;
            }
            String settingsPermission = strings[30];
            result = hasPermission(context.getApplicationContext(), settingsPermission);
            if (!result) {
                TAG = (strings[1]);
                msg = (strings[54]);
                Logger.errorDetail(TAG, msg);
                return false;
            }
        }
        for (String perm : recommendedPermissions) {
            boolean result = hasPermission(context.getApplicationContext(), perm);
            if (!result) {
                TAG = strings[1];
                msg = (strings[43]);
                msg += perm;
                Logger.warn(TAG, msg);
            }
        }
        for (String perm : extraPermissions) {
            boolean result = hasPermission(context.getApplicationContext(), perm);
            if (!result) {
                TAG = strings[1];
                msg = (strings[43]);
                msg += perm;
                msg += strings[40];
                Logger.warn(TAG, msg);
            }
        }
        return true;
    }

    /**
     * Unregisters only the receiver that registerPushReceiver added, and only when PushReceiver is
     * not declared in the manifest. The field is cleared only when unregistering succeeds.
     */
    public static void unregisterPushReceiver(Context context) {
        if (pushReceiver != null) {
            String className = PushReceiver.class.getCanonicalName();
            boolean hasReceiver = hasReceiverInfo(context, className);
            if (!hasReceiver) {
                try {
                    context.unregisterReceiver(pushReceiver);
                    pushReceiver = null;
                } catch (Exception exception) {
                    String TAG = strings[1];
                    String msg = exception.getMessage();
                    Logger.error(TAG, msg);
                }
            }
        }
    }

    /**
     * Reads the MAC address from WifiManager; below API level 23 only.
     */
    private static String getWifiMac(Context context) {
        String macFinally = "";
        boolean hasWifiPermission = false;

        // The permission is checked only on the API below 23 path; from 23 the method returns the
        // empty default without reading anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String wifiPermission = strings[13];
            hasWifiPermission = hasPermission(context, wifiPermission);
            if (!hasWifiPermission) {
                return macFinally;
            }
        } else {
            return macFinally;
        }
        try {
            String serviceName = (strings[14]);
            Object object = context.getSystemService(serviceName);
            WifiManager wifiManager = (WifiManager) object;
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macFinally = wifiInfo.getMacAddress();

            String TAG = (strings[1]);
            String message = (strings[12]) + macFinally;
            Logger.debug(TAG, message);
        } catch (Exception e) {
            String TAG = strings[1];
            String exception = strings[11];
            Logger.debug(TAG, exception, e);
        }
        return macFinally;
    }

    /**
     * Looks for the interface named strings[125], ignoring case, and formats each hardware-address
     * byte with strings[122], dropping the last character of the built text. Wi-Fi is treated as
     * off unless strings[13] is granted and WifiManager reports it enabled.
     */
    private static String getInterfaceMac(Context context) {
        String macFinally = "";
        boolean wifiEnabled = false;
        String wifiPermission = strings[13];
        boolean hasWifiPermission = hasPermission(context, wifiPermission);
        if (hasWifiPermission) {

            String key = strings[14];
            Object object = context.getSystemService(key);
            WifiManager wifiManager = (WifiManager) object;
            wifiEnabled = wifiManager.isWifiEnabled();
        }
        try {
            String key = strings[125];
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (key.equalsIgnoreCase(nif.getName())) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // Interfaces that report no hardware address are skipped and the search goes
                    // on; the first match that has one ends the loop.
                    if ((macBytes == null) || (macBytes.length == 0)) {
                        continue;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macBytes) {
                        String objString = strings[122];
                        res1.append(String.format(objString, b));
                    }
                    int endIndex = res1.length() - 1;
                    if (res1.length() > 0) {
                        res1.deleteCharAt(endIndex);
                    }
                    macFinally = res1.toString();
                    String TAG = strings[1];
                    String message = (strings[126]) + macFinally;
                    Logger.debug(TAG, message);

                    break;
                }
            }
        } catch (Exception e) {
            String TAG = strings[1];
            String exception = strings[121];
            Logger.debug(TAG, exception, e);
        }
        // With Wi-Fi off the address is only kept if it matches the stored hash.
        if (!wifiEnabled) {
            // An empty stored hash also clears the address, so with Wi-Fi off nothing is returned
            // until a hash exists. The hash is digestHex of the lowercased MAC plus Build.MODEL,
            // as in getDeviceIdHash.
            String storedMacHash = ConnectControl.getMacHash();
            boolean checkChanged = false;
            boolean checkEmpty = TextUtils.isEmpty(storedMacHash);
            if (checkEmpty) {
                checkChanged = true;
            } else {
                checkEmpty = TextUtils.isEmpty(macFinally);
                if (checkEmpty) {
                    checkChanged = true;
                }
            }
            if (!checkChanged) {
                String key = macFinally.toLowerCase();
                String model = Build.MODEL;
                key += model;
                String macHash = digestHex(key);
                checkChanged = storedMacHash.equals(macHash);
                checkChanged = !checkChanged;
            }
            if (checkChanged) {
                String TAG = strings[1];
                String exception = strings[123];
                exception += macFinally;
                Logger.debug(TAG, exception);
                macFinally = "";
            } else {
                String TAG = strings[1];
                String state = strings[124];
                state += macFinally;
                Logger.debug(TAG, state);
            }
        }
        return macFinally;
    }

    /**
     * Checks whether one of the app's signing certificates has the expected subject.
     */
    private static boolean verifySignature(Context context) {
        boolean trusted = false;
        PackageManager packageManager = null;
        try {
            String expectedName = (strings[22]);
            X500Principal expectPrincipal = new X500Principal(expectedName);

            // All three parts must appear in the subject name for the fallback match below.
            String[] subjectParts = {strings[23], strings[21], strings[19]};

            packageManager = context.getPackageManager();
            String packagename = context.getPackageName();
            PackageInfo packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_SIGNATURES);
            Signature[] cerSignatures = packageInfo.signatures;

            CertificateFactory certificateFactory = CertificateFactory.getInstance(strings[20]);
            for (int i = 0; i < cerSignatures.length; i++) {
                // Each signature is read as an X.509 certificate with a CertificateFactory of type
                // strings[20]. An exact subject match with strings[22] returns true at once.
                X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(cerSignatures[i].toByteArray()));

                X500Principal x500Principal = x509Certificate.getSubjectX500Principal();
                if (x500Principal.equals(expectPrincipal)) {
                    return true;
                }
                String name = null;
                try {
                    X500Principal principal = x509Certificate.getSubjectX500Principal();
                    name = principal.getName();
                } catch (Exception e) {

                }
                // The fallback accepts any certificate whose subject name contains all three
                // parts, in any order. Any exception during the lookup leaves the result false.
                if ((name != null) && name.contains(subjectParts[0]) && name.contains(subjectParts[1]) && name.contains(subjectParts[2])) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Throwable th) {
        }
        return trusted;
    }

    /**
     * Tries IMEI, then the secure setting (rejected if it equals strings[120] after lowercasing),
     * then the MAC hash. Each must pass isAllowedId. After that comes loadDeviceId, whose null
     * result becomes a single space. An exception at any step goes straight to loadDeviceId.
     */
    private static String resolveDeviceId(Context context) {
        try {
            String id = getImei(context, "");
            boolean isAllow = isAllowedId(id);
            if (isAllow) {
                return id;
            }
            id = readSecureSetting(context);
            boolean empty = StringUtils.isEmpty(id);
            if (!empty) {
                isAllow = isAllowedId(id);
                if (isAllow) {
                    boolean excluded = strings[120].equals(id.toLowerCase(Locale.getDefault()));
                    if (!excluded) {
                        return id;
                    }
                }
            }
            id = getDeviceIdHash(context);
            empty = StringUtils.isEmpty(id);
            if (!empty) {
                isAllow = isAllowedId(id);
                if (isAllow) {
                    return id;
                }
            }
            id = loadDeviceId(context);
            empty = id == null;
            if (empty) {
                id = " ";
            }
            return id;
        } catch (Exception e) {
            String TAG = strings[1];
            String empty = "";
            Logger.info(TAG, empty, e);
        }
        return loadDeviceId(context);
    }

    /**
     * Fixed-position table of decoded text. Every method refers to entries by index, so changing
     * the order of the entries shifts every use.
     */
    private final static String strings[];

    static {
        // Each entry is decoded once while the class is initialized, before any static method can
        // run.
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;

        // The lists are filled here, after strings is assigned, because extraPermissions also
        // takes strings[13] from that table.
        excludedPrefixes.add(decode(""));
        excludedPrefixes.add(decode(""));
        excludedPrefixes.add(decode(""));
        excludedPrefixes.add(decode(""));

        requiredPermissions.add(decode(""));
        requiredPermissions.add(decode(""));
        requiredPermissions.add(decode(""));

        recommendedPermissions.add(decode(""));
        recommendedPermissions.add(decode(""));

        extraPermissions.add(decode(""));
        extraPermissions.add(decode(""));
        extraPermissions.add(decode(""));
        extraPermissions.add(strings[13]);
    }

    // Each character is XORed with a repeating five-value key.
    private static String decode(String encoded) {
        // The key is chosen by position modulo 5, so position 7 uses 7 % 5 = 2 and key 42. Because
        // XOR undoes itself, decoding a result again gives back the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 16;
                    break;
                case 2:
                    key = 42;
                    break;
                case 3:
                    key = 114;
                    break;
                default:
                    key = 7;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        // intern() makes equal decoded values share one String instance.
        return new String(chars).intern();
    }
}
