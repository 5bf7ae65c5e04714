package cn.jpush.protocol;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;

/** A message from the server: U64 message id, U8 type (0/2 message, 20 broadcast, other: control), content. */
public class MessageResponse extends JResponse {
    private final long messageId;
    private final int type;
    private final String content;

    public MessageResponse(Object head, ByteBuffer body) {
        super(head, body);
        // Read in wire order: message id, then type, then content. Reordering breaks parsing.
        messageId = body.getLong();
        // & 0xFF keeps the type unsigned, so byte 200 reads as 200, not -56.
        type = body.get() & 0xFF;
        content = readString(body);
    }

    public long getMessageId() {
        return messageId;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
