/*
 * Detects which companion SDKs are on the classpath, reports each one's version to the server once
 * over the shared session, and stores that version after the server acknowledges it. The
 * singleton's constructor probes for classes and caches four presence flags. reportSdkStatus
 * compares the version from RegistrationHelper with the one saved through MultiSpHelper, and
 * reportStatus sends a packet for each version that differs, remembering its request id in
 * pendingSdks. onAck, onSendFailed and onTimeout each remove that entry, and each may tear down
 * the session. Only onAck saves the version, so a failed or timed-out report is sent again on the
 * next reportSdkStatus.
 */
package cn.jiguang.awake;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.connect.SessionManager;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.log.Logger;

import java.util.HashMap;
import java.util.Map;

public final class SdkStatusManager {

    private static final String[] STRINGS;
    /**
     * These presence flags are set only in the constructor and are not changed anywhere after
     * that.
     */
    private boolean hasJPush = false;
    private boolean hasJMessage = false;
    private boolean hasJAnalytics = false;
    private boolean hasJShare = false;
    /**
     * Maps the request id of each sent report to its SDK name, so the acknowledgment, failure and
     * timeout callbacks can tell which SDK the reply belongs to.
     */
    private Map<Long, String> pendingSdks = new HashMap<>();
    private static SdkStatusManager instance;
    /**
     * Guards only the lazy creation of instance.
     */
    private static Object lock = new Object();

    // Decodes the string table: each char is XORed with a rotating five-value key
    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            while (pos < chars.length) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 110;
                        break;
                    case 1:
                        key = 86;
                        break;
                    case 2:
                        key = 44;
                        break;
                    case 3:
                        key = 62;
                        break;
                    default:
                        key = 34;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            }
            // Interning makes equal decoded entries share one String instance.
            decoded[index] = new String(chars).intern();
        }
        STRINGS = decoded;
    }

    /**
     * Because getInstance creates one instance, the class probing and its logging run once per
     * class loader.
     */
    private SdkStatusManager() {
        this.hasJPush = hasJPushClass();
        this.hasJMessage = hasJMessageClass();
        this.hasJAnalytics = hasJAnalyticsClass();
        this.hasJShare = hasJShareClass();
    }

    /**
     * The null check and the creation both happen inside the lock, so two threads cannot build two
     * instances.
     */
    public static SdkStatusManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new SdkStatusManager();
            }
        }
        return instance;
    }

    /**
     * A null context logs a warning and sends nothing. All four versions are read before any
     * packet is sent, with event codes 1, 2, 4 and 5. An SDK is skipped when its version is empty
     * or already stored, and the presence flags are not checked here.
     */
    public final void reportSdkStatus(Context context) {
        if (context == null) {
            Logger.w(STRINGS[2], STRINGS[21]);
            return;
        }
        String jPushStatus = getUnreportedVersion(context, SdkType.JPUSH.name());
        String jMessageStatus = getUnreportedVersion(context, SdkType.JMESSAGE.name());
        String jAnalyticsStatus = getUnreportedVersion(context, SdkType.JANALYTICS.name());
        String jShareStatus = getUnreportedVersion(context, SdkType.JSHARE.name());

        if (!TextUtils.isEmpty(jPushStatus)) {
            reportStatus((short) 1, jPushStatus, SdkType.JPUSH.name());
        }
        if (!TextUtils.isEmpty(jMessageStatus)) {
            reportStatus((short) 2, jMessageStatus, SdkType.JMESSAGE.name());
        }
        if (!TextUtils.isEmpty(jAnalyticsStatus)) {
            reportStatus((short) 4, jAnalyticsStatus, SdkType.JANALYTICS.name());
        }
        if (!TextUtils.isEmpty(jShareStatus)) {
            reportStatus((short) 5, jShareStatus, SdkType.JSHARE.name());
        }
    }

    /**
     * Packet layout: a two-byte length placeholder, the bytes 0 and 26, request id (8 bytes), core
     * version (4), session id (8), event type (1), the constant 1, then the length-prefixed
     * version bytes. The fixed fields before the version take 26 bytes.
     */
    private void reportStatus(short eventType, String sdkVersion, String sdkName) {
        Logger.d(STRINGS[2], STRINGS[20] + sdkName + STRINGS[18] + eventType + STRINGS[19] + sdkVersion);
        long sessionId = ConnectControl.getSid();
        int jcoreVersion = ConnectControl.getJCoreVersion();
        long requestId = ConnectControl.getRequestId();
        OutputDataUtil out = new OutputDataUtil(20 * 1024);

        out.writeU16(0);
        out.writeU8(0);
        out.writeU8(26);

        out.writeU64(requestId);
        out.writeU32(jcoreVersion);
        out.writeU64(sessionId);

        out.writeU8(eventType);
        out.writeU8(1);
        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        out.writeByteArrayincludeLength(sdkVersion.getBytes());

        // This must run after every field is written, because it patches the final size into the
        // placeholder at offset 0.
        out.writeU16At(out.current(), 0);

        SessionManager.sendBytes(out.toByteArray(), SdkType.JCORE.name(), 0);

        // The entry is added only after sendBytes returns, and it stays until one of the three
        // callbacks removes it.
        pendingSdks.put(requestId, sdkName);
    }

    /**
     * Saves the version RegistrationHelper holds at acknowledgment time, not the string that was
     * sent. The next getUnreportedVersion call then finds the two equal and skips the SDK. The
     * session is torn down when hasActiveSdk is false, meaning neither push nor message is present
     * and no other SDK has a version waiting.
     */
    public final void onAck(Context context, long requestId) {
        String sdkName = pendingSdks.remove(requestId);
        if (TextUtils.isEmpty(sdkName)) {
            Logger.d(STRINGS[2], STRINGS[25] + requestId);
        } else {
            Logger.d(STRINGS[2], STRINGS[24] + requestId + STRINGS[5] + sdkName);
            String sdkVersion = RegistrationHelper.getInstance().getSdkVersion(sdkName, "");
            if (TextUtils.isEmpty(sdkVersion)) {
                Logger.d(STRINGS[2], STRINGS[26] + sdkName);
            } else {
                MultiSpHelper.commitString(context, STRINGS[11] + sdkName, sdkVersion);
            }
        }
        if (!hasActiveSdk(context)) {
            SessionManager.getInstance().teardown();
        }
    }

    /**
     * Nothing is saved here, so the same version is reported again later, and errorCode is only
     * logged. Teardown needs both an empty pendingSdks and the absence of push and message.
     */
    public final void onSendFailed(Context context, long requestId, int errorCode) {
        String sdkName = pendingSdks.remove(requestId);
        if (TextUtils.isEmpty(sdkName)) {
            Logger.d(STRINGS[2], STRINGS[9] + requestId);
        } else {
            Logger.d(STRINGS[2], STRINGS[8] + requestId + STRINGS[5] + sdkName + STRINGS[7] + errorCode);
            String sdkVersion = RegistrationHelper.getInstance().getSdkVersion(sdkName, "");
            if (TextUtils.isEmpty(sdkVersion)) {
                Logger.d(STRINGS[2], STRINGS[6] + sdkName);
            }
        }
        if (pendingSdks == null || pendingSdks.isEmpty()) {
            if (!hasJMessageOrJPush()) {
                SessionManager.getInstance().teardown();
            }
        }
    }

    /**
     * The id is removed whether or not it was pending. Teardown follows the same rule as
     * onSendFailed.
     */
    public final void onTimeout(Context context, long requestId) {
        Logger.d(STRINGS[2], STRINGS[10] + requestId);
        pendingSdks.remove(requestId);
        if (pendingSdks == null || pendingSdks.isEmpty()) {
            if (!hasJMessageOrJPush()) {
                SessionManager.getInstance().teardown();
            }
        }
    }

    /**
     * Returns the registered version when it is non-empty and differs from the stored one, and
     * otherwise returns "". For example, registered "2.0" with stored "1.9" returns "2.0"; once
     * "2.0" is stored after an acknowledgment, it returns "".
     */
    private static String getUnreportedVersion(Context context, String sdkName) {
        String newVersion = RegistrationHelper.getInstance().getSdkVersion(sdkName, "");
        String oldVersion = MultiSpHelper.getString(context, STRINGS[11] + sdkName, "");
        if (TextUtils.isEmpty(newVersion) || newVersion.equals(oldVersion)) {
            Logger.i(STRINGS[2], STRINGS[13] + sdkName + STRINGS[12]
                    + (TextUtils.isEmpty(newVersion) ? STRINGS[14] : newVersion));
            return "";
        }
        return newVersion;
    }

    /**
     * Returns true at once when push or message is present. Otherwise it returns true only if some
     * present SDK still has an unreported version. Because || short-circuits, later lookups, each
     * of which logs, run only when needed. A null context logs an error and returns false.
     */
    public final boolean hasActiveSdk(Context context) {
        if (hasJMessageOrJPush()) {
            return true;
        }
        boolean hasActiveSdk = false;
        if (context != null) {
            hasActiveSdk = (hasJAnalytics && !TextUtils.isEmpty(getUnreportedVersion(context, SdkType.JANALYTICS.name())))
                    || (hasJShare && !TextUtils.isEmpty(getUnreportedVersion(context, SdkType.JSHARE.name())))
                    || (hasJPush && !TextUtils.isEmpty(getUnreportedVersion(context, SdkType.JPUSH.name())))
                    || (hasJMessage && !TextUtils.isEmpty(getUnreportedVersion(context, SdkType.JMESSAGE.name())));
        } else {
            Logger.e(STRINGS[2], STRINGS[15]);
        }
        return hasActiveSdk;
    }

    /**
     * Delegates to RegistrationHelper, passing 0.
     */
    public static boolean isSdkRegistered() {
        return RegistrationHelper.getInstance().isRegistered(0);
    }

    /**
     * 只判断 jpush 和 jmessage 是否存在。
     */
    public final boolean hasJMessageOrJPush() {
        return hasJMessage || hasJPush;
    }

    /**
     * The message bit depends on IM login state: 0x20 when the status is non-negative or the user
     * is logged in, otherwise 0x40. For example, push plus a logged-in message SDK gives 0x21.
     */
    public final short getSdkFlags() {
        short flag = 0;
        if (hasJPush) flag |= 0x01;
        if (hasJMessage) {
            if (ConnectControl.getImLoginStatus() >= 0 || ConnectControl.isImLoggedIn())
                flag |= 0x20;
            else
                flag |= 0x40;
        }
        return flag;
    }

    /**
     * Ignores login state, so the message SDK always adds 0x20. With all four present the result
     * is 1|4|8|0x20 = 0x2D.
     */
    public final short getBaseFlags() {
        short flag = 0;
        if (hasJPush) {
            flag = (short) (flag | 0x01);
        }
        if (hasJAnalytics) {
            flag = (short) (flag | 0x04);
        }
        if (hasJShare) {
            flag = (short) (flag | 0x08);
        }
        if (hasJMessage) {
            flag = (short) (flag | 0x20);
        }
        return flag;
    }

    /**
     * Uses the same push and message bits as getSdkFlags plus the analytics and share bits. For
     * example, all four present with message not logged in gives 0x01|0x40|0x04|0x08 = 0x4D.
     */
    public final short getAllFlags() {
        short flag = 0;

        if (hasJPush) flag |= 0x01;

        if (hasJMessage) {
            if (ConnectControl.getImLoginStatus() >= 0 || ConnectControl.isImLoggedIn())
                flag |= 0x20;
            else
                flag |= 0x40;
        }

        if (hasJAnalytics) flag |= 0x04;

        if (hasJShare) flag |= 0x08;

        return flag;
    }

    /**
     * Class.forName loads and initializes the named class when it exists. Only
     * ClassNotFoundException is turned into false, and other throwables propagate out of the
     * constructor.
     */
    private static boolean hasJPushClass() {
        boolean hasJpush = false;
        try {
            Class.forName(STRINGS[4]);
            hasJpush = true;
        } catch (ClassNotFoundException e) {
            Logger.i(STRINGS[2], STRINGS[3] + e.getMessage());
        }
        Logger.i(STRINGS[2], STRINGS[3] + hasJpush);
        return hasJpush;
    }

    /**
     * Same probe as hasJPushClass, using a different table entry for the class name.
     */
    private static boolean hasJMessageClass() {
        boolean hasJMessage = false;
        try {
            Class.forName(STRINGS[17]);
            hasJMessage = true;
        } catch (ClassNotFoundException e) {
            Logger.i(STRINGS[2], STRINGS[16] + e.getMessage());
        }
        Logger.i(STRINGS[2], STRINGS[16] + hasJMessage);
        return hasJMessage;
    }

    /**
     * Same probe pattern as the other class checks.
     */
    private static boolean hasJAnalyticsClass() {
        boolean hasJAnalytics = false;
        try {
            Class.forName(STRINGS[1]);
            hasJAnalytics = true;
        } catch (ClassNotFoundException e) {
            Logger.i(STRINGS[2], STRINGS[0] + e.getMessage());
        }
        Logger.i(STRINGS[2], STRINGS[0] + hasJAnalytics);
        return hasJAnalytics;
    }

    /**
     * Same probe pattern as the other class checks.
     */
    private static boolean hasJShareClass() {
        boolean hasJShare = false;
        try {
            Class.forName(STRINGS[23]);
            hasJShare = true;
        } catch (ClassNotFoundException e) {
            Logger.i(STRINGS[2], STRINGS[22] + e.getMessage());
        }
        Logger.i(STRINGS[2], STRINGS[22] + hasJShare);
        return hasJShare;
    }

    /**
     * The result depends only on hasJMessage, choosing between two table entries.
     */
    public final String getSdkName() {
        if (!hasJMessage)
            return STRINGS[27];
        else
            return STRINGS[28];
    }

}
