/*
 * Small helpers shared by the reporting code: quiet closing and forwarding app list changes.
 */
package cn.jiguang.core.report;

import android.content.Context;

import java.io.Closeable;
import java.io.IOException;

import org.json.JSONArray;

import cn.jiguang.awake.AwakeReporter;

public final class ReportUtils {

    private ReportUtils() {
    }

    /**
     * Accepts null and swallows IOException, so it can sit in a finally block.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void reportAppList(Context context, JSONArray changes) {
        AwakeReporter.report(context, changes, null);
    }
}
