/*
 * Parses each received packet and hands it on in a fixed order. ManagerHub always gets its rid,
 * the session manager gets commands 2 and 10, and the status manager acknowledges command 26. Then
 * each registered action that supports the command gets the head and body. An unreadable packet is
 * logged and dropped before any of these run.
 */
package cn.jiguang.core.message.push.handler;

import android.content.Context;

import cn.jiguang.api.JAction;
import cn.jiguang.api.JResponse;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.awake.SdkStatusManager;
import cn.jiguang.connect.ConnectionThread;
import cn.jiguang.connect.ManagerHub;
import cn.jiguang.connect.SessionManager;
import cn.jiguang.core.protocol.packet.codec.PacketParser;
import cn.jiguang.log.Logger;

/** Routes each packet the connection receives: to the session, to the SDK status, and to the modules. */
public final class PushDispatcher {
    private static final String TAG = "PushDispatcher";

    private PushDispatcher() {
    }

    public static void dispatch(Context context, byte[] packet) {
        JResponse response = PacketParser.parse(packet);
        if (response == null) {
            Logger.w(TAG, "unreadable packet of " + packet.length + " bytes");
            return;
        }
        // Read once, so every receiver of this packet sees the same connection handle.
        long handle = ConnectionThread.connHandle.get();
        int command = response.getCommand();
        ManagerHub.getInstance().onReply(response.getRid());
        if (command == 2 || command == 10) {
            SessionManager.getInstance().handleResponse(response, handle);
        }
        if (command == 26) {
            SdkStatusManager.getInstance().onAck(context, response.getRid());
        }
        for (JAction action : RegistrationHelper.getActions()) {
            if (action.isSupportedCMD(command)) {
                // A failing action is logged and the loop goes on, so one module can't keep the
                // others from getting the packet.
                try {
                    action.dispatchMessage(context, handle, command, response.getHead(), response.getBody());
                } catch (RuntimeException e) {
                    Logger.w(TAG, "command " + command + " not handled", e);
                }
            }
        }
    }
}
