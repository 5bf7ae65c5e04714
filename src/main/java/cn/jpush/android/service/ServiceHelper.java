package cn.jpush.android.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.PushConfig;
import cn.jpush.android.report.PacketSender;
import cn.jpush.android.report.TagAliasHelper;
import cn.jpush.packet.TagAliasPacket;

/** The push module's work inside the service: tag/alias requests, sent over the session. */
public final class ServiceHelper implements PacketSender {
    public static IBinder binder;
    private static ServiceHelper instance;
    private final Context context;

    private ServiceHelper(Context context) {
        this.context = context;
    }

    public static synchronized ServiceHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // A new instance is made whenever the application context differs.
        if (instance == null || instance.context != app) {
            instance = new ServiceHelper(app);
        }
        return instance;
    }

    /**
     * Does nothing until getInstance has run in this process.
     */
    public static void handleBundle(Bundle bundle) {
        if (instance != null) {
            instance.run(bundle, null);
        }
    }

    public void run(Bundle bundle, Handler handler) {
        TagAliasHelper.handleRequest(context, bundle, this);
    }

    /** On each answered heartbeat: requests that waited too long get their timeout. */
    public void expireRequests() {
        // Runs on each answered heartbeat, so a request's timeout comes with the next sweep after
        // 20 s.
        CallbackRegistry.getInstance().expireRequests(context);
    }

    /** Sends over the session; an unanswered request is ended by the session's timeout, or by CallbackRegistry's. */
    @Override
    public void send(TagAliasPacket packet, int timeoutMs) {
        // The push type and the dispatcher's class name go with every packet.
        JCoreInterface.sendData(PushConfig.SDK_TYPE, PushConfig.SDK_ACTION, 0, packet.toBytes());
    }
}
