package cn.jiguang.core.protocol.packet;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;

/** Any other packet; the modules read its body themselves. */
public final class CommandResponse extends JResponse {

    /**
     * Used for every command PacketParser doesn't map to a type, so the body may have any layout.
     */
    public CommandResponse(Object head, ByteBuffer body) {
        super(head, body);
    }
}
