/*
 * Parses a pushed message exactly as MessageResponse does; the subclass only gives command 3 its
 * own type.
 */
package cn.jpush.protocol;

import java.nio.ByteBuffer;

/** A pushed message (command 3). */
public final class PushMessageResponse extends MessageResponse {

    public PushMessageResponse(Object head, ByteBuffer body) {
        super(head, body);
    }
}
