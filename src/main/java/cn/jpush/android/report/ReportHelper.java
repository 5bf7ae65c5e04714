package cn.jpush.android.report;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jiguang.awake.AwakeReporter;
import cn.jiguang.core.utils.TaskExecutor;

/** Reports what became of a message (code: e.g. 1018 = handed to the app as a broadcast), off the caller's thread. */
public final class ReportHelper {

    private ReportHelper() {
    }

    public static void reportAction(String messageId, int code, String extra, final Context context) {
        try {
            // putOpt leaves data out when extra is null; the time is when the report was built,
            // not when it was sent.
            final JSONObject report = new JSONObject().put("msg_id", messageId).put("result", code)
                    .put("time", System.currentTimeMillis()).putOpt("data", extra);
            // The report runs on the executor, so the caller does not wait on it.
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    AwakeReporter.report(context, report);
                }
            });
        } catch (JSONException ignored) {
        }
    }
}
