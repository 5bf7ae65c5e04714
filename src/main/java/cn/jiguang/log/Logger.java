/*
 * Writes SDK messages to the Android log. Verbose, debug and info messages are dropped unless
 * debug mode is on, while warnings, errors and the Always variants are written in any mode. Every
 * public method is a one-line alias that fixes a priority and the always flag and passes the rest
 * to log.
 */
package cn.jiguang.log;

import android.util.Log;

import cn.jiguang.api.JCoreInterface;

/**
 * The SDK's log: below warnings only in debug mode (JPushInterface.setDebugMode), the "Always" forms always.
 * cn.jpush.android.util.JLogger is this class under the push layer's name.
 */
public class Logger {

    /**
     * Protected rather than private, so the class can be subclassed.
     */
    protected Logger() {
    }

    /**
     * Only the first throwable of the varargs is used; any others are ignored.
     */
    private static void log(int priority, boolean always, String tag, String msg, Throwable... error) {
        // For example, Logger.d with debug mode off returns here, while debugAlways at the same
        // priority and Logger.w are written.
        if (!always && priority < Log.WARN && !JCoreInterface.getDebugMode()) {
            return;
        }
        // A null message or tag is written as the text null instead of being passed on.
        String text = String.valueOf(msg);
        if (error.length > 0 && error[0] != null) {
            // The stack trace goes after a newline in the same log entry.
            text += '\n' + Log.getStackTraceString(error[0]);
        }
        Log.println(priority, String.valueOf(tag), text);
    }

    /**
     * The verbose aliases below do the same thing; each is shown only in debug mode.
     */
    public static void v(String tag, String msg, Throwable... error) { log(Log.VERBOSE, false, tag, msg, error); }
    public static void vv(String tag, String msg, Throwable... error) { log(Log.VERBOSE, false, tag, msg, error); }
    public static void verbose(String tag, String msg, Throwable... error) { log(Log.VERBOSE, false, tag, msg, error); }
    public static void trace(String tag, String msg, Throwable... error) { log(Log.VERBOSE, false, tag, msg, error); }
    public static void logVerbose(String tag, String msg, Throwable... error) { log(Log.VERBOSE, false, tag, msg, error); }
    /**
     * Debug aliases, shown only in debug mode.
     */
    public static void d(String tag, String msg, Throwable... error) { log(Log.DEBUG, false, tag, msg, error); }
    public static void dd(String tag, String msg, Throwable... error) { log(Log.DEBUG, false, tag, msg, error); }
    public static void debug(String tag, String msg, Throwable... error) { log(Log.DEBUG, false, tag, msg, error); }
    public static void debugDetail(String tag, String msg, Throwable... error) { log(Log.DEBUG, false, tag, msg, error); }
    /**
     * Written at debug priority even when debug mode is off.
     */
    public static void debugAlways(String tag, String msg, Throwable... error) { log(Log.DEBUG, true, tag, msg, error); }
    /**
     * Info aliases, also gated by debug mode.
     */
    public static void i(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void ii(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void info(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void infoDetail(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void logInfo(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void notice(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    public static void print(String tag, String msg, Throwable... error) { log(Log.INFO, false, tag, msg, error); }
    /**
     * Info priority, written whatever the debug mode.
     */
    public static void infoAlways(String tag, String msg, Throwable... error) { log(Log.INFO, true, tag, msg, error); }
    /**
     * Warning aliases pass the priority check, so they are written in any mode; warnAlways behaves
     * the same.
     */
    public static void w(String tag, String msg, Throwable... error) { log(Log.WARN, false, tag, msg, error); }
    public static void ww(String tag, String msg, Throwable... error) { log(Log.WARN, false, tag, msg, error); }
    public static void warn(String tag, String msg, Throwable... error) { log(Log.WARN, false, tag, msg, error); }
    public static void warnDetail(String tag, String msg, Throwable... error) { log(Log.WARN, false, tag, msg, error); }
    public static void logWarning(String tag, String msg, Throwable... error) { log(Log.WARN, false, tag, msg, error); }
    public static void warnAlways(String tag, String msg, Throwable... error) { log(Log.WARN, true, tag, msg, error); }
    /**
     * Error aliases, written in any mode, like warnings.
     */
    public static void e(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void ee(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void error(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void errorDetail(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void severe(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void logError(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void logException(String tag, String msg, Throwable... error) { log(Log.ERROR, false, tag, msg, error); }
    public static void errorAlways(String tag, String msg, Throwable... error) { log(Log.ERROR, true, tag, msg, error); }
}
