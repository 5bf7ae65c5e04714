/*
 * Contract each module implements to join the shared connection: it says which commands it
 * handles, takes server packets and app events, hears timeouts for its requests, connection events
 * and app requests, and reports its version.
 */
package cn.jiguang.api;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;

import java.nio.ByteBuffer;

/** A module on the shared connection (the push module is cn.jpush.android.report.ActionDispatcher). */
public interface JAction {
    void handleMessage(Context context, long handle, Object message);

    boolean isSupportedCMD(int command);

    long dispatchMessage(Context context, long handle, int command, Object head, ByteBuffer body);

    void dispatchTimeOutMessage(Context context, long handle, long rid, int command);

    IBinder getBinderByType(String type);

    String getSdkVersion();

    void onActionRun(Context context, long handle, Bundle bundle, Object handler);

    void onEvent(Context context, long handle, int event);
}
