/*
 * Finishes a device-profile report. When the send succeeds, it makes the sent profile the new
 * reference in memory and in preferences if it differs, records the current time under timeKey,
 * and tells ReportScheduler that a report was made. A non-zero result leaves everything unchanged,
 * so the next reportDeviceInfo call compares against the old profile again.
 */
package cn.jiguang.applist;

import android.content.Context;

import cn.jiguang.analytics.report.ReportScheduler;
import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.awake.ReportListener;

import java.util.Map;

final class ReportCallback implements ReportListener {

    /**
     * The profile that was sent, compared with DeviceInfoReporter.cachedInfo once the result
     * arrives.
     */
    final Map info;
    final Context context;
    private static final String timeKey;

    static {
        // Same masking scheme as DeviceInfoReporter.decode, but the key cycles 126, 27, 37, 126,
        // 60.
        char[] cs = "".toCharArray();
        for (int j = 0; j < cs.length; j++) {
            int k;
            switch (j % 5) {
                case 0:
                case 3:
                    k = 126;
                    break;
                case 1:
                    k = 27;
                    break;
                case 2:
                    k = 37;
                    break;
                default:
                    k = 60;
                    break;
            }
            cs[j] = (char) (cs[j] ^ k);
        }
        timeKey = new String(cs).intern();
    }

    ReportCallback(Map info, Context context) {
        this.info = info;
        this.context = context;
    }

    @Override
    public final void onResult(int code) {
        // Only code 0 counts as success.
        if(code == 0) {
            if(DeviceInfoReporter.isInfoChanged(info, DeviceInfoReporter.cachedInfo)) {
                DeviceInfoReporter.cachedInfo = info;
                DeviceInfoReporter.saveDeviceInfo(context, info);
            }
            // Stores the success time through MultiSpHelper in the SDK-wide application context
            // rather than the callback's own context.
            MultiSpHelper.commitLong(SdkInfo.appContext, timeKey, System.currentTimeMillis());
            ReportScheduler.markReported();
        }
    }

}
