/*
 * Forwards intents to PushService by posting startService onto the main looper.
 */
package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/** Passes app-side events on to PushService (SessionManager.handleEvent), from the main thread. */
public final class ServiceEventHandler {
    private static Handler handler;

    private ServiceEventHandler() {
    }

    /**
     * Must run before handle, which would otherwise hit a null handler. It is synchronized so that
     * concurrent first calls create only one Handler.
     */
    public static synchronized void init() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    public static void handle(final Context context, final Intent intent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The intent is copied and redirected to PushService, keeping its action and
                // extras.
                context.startService(new Intent(intent).setClass(context, PushService.class));
            }
        });
    }
}
