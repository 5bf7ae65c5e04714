/*
 * Finds the current process's name by matching its pid in ActivityManager's running-process list.
 */
package cn.jiguang.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class ProcessUtil {

    private ProcessUtil() {
    }

    /** The name of the calling process; null if the system doesn't list it. */
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A null manager or list yields null rather than an exception.
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                // Matching by pid picks this process even when the app runs several, each listed
                // under its own name.
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        return null;
    }
}
