/*
 * Posts JSON reports to an address recorded earlier through recordAddress; the single-object
 * report wraps its object in a one-element array and passes no listener. Network and I/O errors
 * are logged and leave the result at -1.
 */
package cn.jiguang.awake;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.jiguang.core.awake.ReportListener;
import cn.jiguang.log.Logger;

/**
 * Sends reports (JSON) by HTTP POST to the report address the server lookup hands out. Without such an
 * address nothing is sent and the listener hears -1.
 */
public final class AwakeReporter {
    private static final String TAG = "AwakeReporter";
    private static volatile String address;

    private AwakeReporter() {
    }

    public static void recordAddress(String reportAddress) {
        address = reportAddress;
    }

    public static void report(Context context, JSONObject report) {
        report(context, new JSONArray().put(report), null);
    }

    public static void report(Context context, JSONArray reports, ReportListener listener) {
        int code = -1;
        // Until recordAddress has run with a non-null value, no request is made and the code stays
        // -1.
        if (address != null) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(reports.toString().getBytes("UTF-8"));
                }
                // HTTP 200 maps to 0; any other status is passed on as the code itself, e.g. 500
                // gives 500.
                code = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : connection.getResponseCode();
                connection.disconnect();
            } catch (Exception e) {
                Logger.w(TAG, "report failed", e);
            }
        }
        if (listener != null) {
            // The listener runs on the caller's thread after the request ends, on failure as well.
            listener.onResult(code);
        }
    }
}
