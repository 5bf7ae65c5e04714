package cn.jpush.android.report;

import android.content.Context;

import cn.jpush.android.util.JLogger;

/** Requests answered by a command 10; a timeout is only logged, nothing waits on them. */
public final class RequestTracker {
    private static final RequestTracker instance = new RequestTracker();

    private RequestTracker() {
    }

    /**
     * One shared instance; the context is not read.
     */
    public static RequestTracker getInstance(Context context) {
        return instance;
    }

    public void onTimeout(long rid) {
        // Only logs; nothing is removed and no callback runs.
        JLogger.w("RequestTracker", "no answer to request " + rid);
    }
}
