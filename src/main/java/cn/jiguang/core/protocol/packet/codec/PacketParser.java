/*
 * Turns one raw packet into a response object. It reads the header, cuts out the body and decrypts
 * it when the packet is flagged, then picks the response class by command.
 */
package cn.jiguang.core.protocol.packet.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;

import cn.jiguang.api.JResponse;
import cn.jiguang.core.protocol.packet.CommandResponse;
import cn.jiguang.core.protocol.packet.LogResponse;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.task.crypto.AesUtils;

public final class PacketParser {

    private PacketParser() {
    }

    /** Reads one packet; bit 15 of the length marks an encrypted body. Null if it can't be read. */
    public static JResponse parse(byte[] packet) {
        try {
            ByteBuffer in = ByteBuffer.wrap(packet);
            int length = in.getShort() & 0xFFFF;
            // Skips one header byte that the parser doesn't use.
            in.get();
            int command = in.get() & 0xFF;
            JResponse.Head head = new JResponse.Head(command, in.getLong());
            // For a length field of 0x8040 the masked length is 64, so the body is bytes 24 to 63,
            // and bit 15 makes it get decrypted below.
            byte[] body = Arrays.copyOfRange(packet, 24, length & 0x7FFF);
            if ((length & 0x8000) != 0) {
                body = AesUtils.decryptBytes(AesUtils.getKey(), body);
                // A body that fails to decrypt makes the whole packet unreadable.
                if (body == null) {
                    return null;
                }
            }
            switch (command) {
                case 0:
                    return new RegisterResponse(head, ByteBuffer.wrap(body));
                case 1:
                    return new LogResponse(head, ByteBuffer.wrap(body));
                default:
                    return new CommandResponse(head, ByteBuffer.wrap(body));
            }
        } catch (RuntimeException e) {
            return null;
        }
    }
}
