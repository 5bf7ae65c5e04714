/*
 * Routes messages posted to the session's looper onto SessionManager methods by their what code,
 * so the session callbacks run on that one thread. Connection events carry their handle in the
 * message data, and other codes' data is not read. Unknown codes are ignored.
 */
package cn.jiguang.connect;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.jiguang.awake.SdkStatusManager;

/** Runs the session's events on its thread; 73xx messages carry the connection handle in their data. */
final class SessionHandler extends Handler {
    private final SessionManager session;

    SessionHandler(SessionManager session, Looper looper) {
        super(looper);
        this.session = session;
    }

    private static long handleOf(Message msg) {
        Bundle data = msg.getData();
        // Reads the first key's long, whatever the key is named; an empty bundle gives handle 0.
        // With several keys, the pick follows the key set's iteration order.
        return data.isEmpty() ? 0 : data.getLong(data.keySet().iterator().next());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 7304:
                session.onConnected(handleOf(msg));
                break;
            case 7306:
                session.onLoginFailed(handleOf(msg), msg.arg1);
                break;
            case 7301:
                session.onConnectionLost(handleOf(msg));
                break;
            case 7303:
                session.onHeartbeatResponse(handleOf(msg));
                break;
            case 1005:
                session.sendHeartbeat(false);
                break;
            case 1004:
            case 1006:
                session.sendHeartbeat(true);
                break;
            case 1022:
                session.onHeartbeatTimeout();
                break;
            case 1001:
            case 1003:
            case 1011:
                session.connect();
                break;
            case 1032:
                // Status reporting goes to SdkStatusManager directly, using the session's context.
                SdkStatusManager.getInstance().reportSdkStatus(session.context);
                break;
            default:
                break;
        }
    }
}
