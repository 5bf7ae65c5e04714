package cn.jiguang.core.protocol.packet;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;

/** Reply to login (command 1): code; when 0, the session id and the heartbeat interval in seconds. */
public final class LogResponse extends JResponse {
    private int sid;
    private int heartbeatInterval;

    public LogResponse(Object head, ByteBuffer body) {
        super(head, body);
        // Unsigned 16 bits, big-endian as ByteBuffer reads by default; for any other code, sid and
        // heartbeatInterval stay 0.
        code = body.getShort() & 0xFFFF;
        if (code == 0) {
            sid = body.getInt();
            heartbeatInterval = body.getShort() & 0xFFFF;
        }
    }

    public int getSid() {
        return sid;
    }

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }
}
