package cn.jiguang.connect;

import android.content.Context;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jiguang.api.JAction;
import cn.jiguang.api.SdkType;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.awake.SdkStatusManager;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.service.Protocol;
import cn.jiguang.task.crypto.AesUtils;

/**
 * Carries the modules' packets over the session: encrypts and sends them, and tells the sending module
 * when one could not be sent or had no answer in time.
 */
public final class ManagerHub {
    private static final long TIMEOUT = 10000L;
    private static final ManagerHub instance = new ManagerHub();
    /** rid of each sent request still without an answer, with its module */
    private final Map<Long, String> pending = new ConcurrentHashMap<>();
    private Context context;
    private Handler handler;

    private ManagerHub() {
    }

    public static ManagerHub getInstance() {
        return instance;
    }

    public void init(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    private Context context() {
        // Before init this is SdkInfo.appContext.
        return context != null ? context : SdkInfo.appContext;
    }

    public void onConnected() {
        // Drops requests without telling their modules. Their posted timeouts then find nothing.
        pending.clear();
    }

    /** Requests in flight on a lost connection get no answer. */
    public void onDisconnected() {
        // ConcurrentHashMap allows removing entries while iterating its keys.
        for (Long rid : pending.keySet()) {
            onTimeout(rid);
        }
    }

    /** Hands an app event (an Intent or Bundle) to the module it names. */
    public void dispatchEvent(String sdk, Object event) {
        JAction action = RegistrationHelper.getAction(sdk);
        if (action != null) {
            action.handleMessage(context(), ConnectionThread.connHandle.get(), event);
        }
    }

    public void sendData(byte[] packet, String sdk, int flags) {
        // The header is length (2 bytes), version and command, then the rid in bytes 4..11,
        // big-endian. packet[3] is the command. Both are read from the plain packet, before
        // encryption.
        long rid = ByteBuffer.wrap(packet, 4, 8).getLong();
        byte[] encrypted = AesUtils.packData(packet, 1);
        long handle = ConnectionThread.connHandle.get();
        // Any failure to send is reported at once, as not timed out, and nothing is left pending.
        if (encrypted == null || handle == 0 || Protocol.SendData(handle, encrypted, flags) != 0) {
            onFailed(sdk, rid, packet[3], false);
            return;
        }
        // Stored as "sdk:command", for example "JPUSH:-3", since the command is a signed byte.
        // SdkType names hold no colon, so onTimeout splits at the first one.
        pending.put(rid, sdk + ':' + packet[3]);
        if (handler != null) {
            // If onReply or a reconnect removes the rid first, this finds nothing, so each request
            // fails at most once.
            handler.postDelayed(() -> onTimeout(rid), TIMEOUT);
        }
    }

    /** The server answered the request rid. */
    public void onReply(long rid) {
        pending.remove(rid);
    }

    private void onTimeout(long rid) {
        String request = pending.remove(rid);
        if (request != null) {
            int colon = request.indexOf(':');
            onFailed(request.substring(0, colon), rid, Integer.parseInt(request.substring(colon + 1)), true);
        }
    }

    private void onFailed(String sdk, long rid, int command, boolean timedOut) {
        if (SdkType.JCORE.name().equals(sdk) && timedOut) {
            SdkStatusManager.getInstance().onTimeout(context(), rid);
        } else if (SdkType.JCORE.name().equals(sdk)) {
            // -991 marks a send failure, as opposed to a timeout.
            SdkStatusManager.getInstance().onSendFailed(context(), rid, -991);
        } else {
            JAction action = RegistrationHelper.getAction(sdk);
            if (action != null) {
                action.dispatchTimeOutMessage(context(), ConnectionThread.connHandle.get(), rid, command);
            }
        }
    }
}
