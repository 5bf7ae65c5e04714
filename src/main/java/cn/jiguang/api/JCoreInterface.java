/*
 * Static facade the modules call into the connection core. It hands out the app key, request ids
 * from IdGenerator and the session's uid and sid from ConnectControl, passes a module's packet to
 * SessionManager for sending, and holds two process-wide flags. The flags live only in volatile
 * fields, so both read false again after the process restarts.
 */
package cn.jiguang.api;

import cn.jiguang.connect.SessionManager;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.info.id.IdGenerator;
import cn.jiguang.log.Logger;

/** What the connection core offers the modules. */
public final class JCoreInterface {
    private static volatile boolean debugMode;
    private static volatile boolean canLaunchStoppedService;

    private JCoreInterface() {
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    public static boolean getDebugMode() {
        return debugMode;
    }

    public static String getAppKey() {
        return SdkInfo.appKey;
    }

    /** No distribution channel is configured for the SDK in this app. */
    public static String getChannel() {
        return null;
    }

    public static long getNextRid() {
        return IdGenerator.nextRid();
    }

    public static long getUid() {
        return ConnectControl.getUid();
    }

    public static int getSid() {
        return ConnectControl.getSid();
    }

    public static void sendData(String sdkType, String action, int command, byte[] packet) {
        // The action argument is not passed on; only the packet, the module name and the command
        // reach SessionManager.
        SessionManager.sendBytes(packet, sdkType, command);
    }

    public static void processCtrlReport(int type) {
        // Only logs the type; no state changes.
        Logger.d("JCoreInterface", "control message of type " + type);
    }

    /** Whether other apps may wake the stopped push service through DaemonService. */
    public static void setCanLaunchedStoppedService(boolean allowed) {
        canLaunchStoppedService = allowed;
    }

    public static boolean canLaunchStoppedService() {
        return canLaunchStoppedService;
    }
}
