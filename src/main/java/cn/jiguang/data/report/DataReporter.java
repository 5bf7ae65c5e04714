/*
 * Starts the reports sent after a connect. Device info and then statistics run in order on the
 * shared executor, while the app list sync runs on a thread of its own.
 */
package cn.jiguang.data.report;

import android.content.Context;

import cn.jiguang.applist.AppListSyncThread;
import cn.jiguang.applist.DeviceInfoReporter;
import cn.jiguang.core.utils.StatisticsReporter;
import cn.jiguang.core.utils.TaskExecutor;

/** The reports sent after each connect, off the session's thread. */
public final class DataReporter {

    private DataReporter() {
    }

    public static void report(final Context context) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                DeviceInfoReporter.reportDeviceInfo(context);
                StatisticsReporter.reportAndClear(context);
            }
        });
        // A new thread is started on every call.
        new AppListSyncThread(context, context.getPackageName()).start();
    }
}
