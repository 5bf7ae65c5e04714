package cn.jpush.protocol;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;

/** The answer to a tag/alias request (command 27): U16 code, 0 = success. */
public final class TagAliasResponse extends JResponse {

    public TagAliasResponse(Object head, ByteBuffer body) {
        super(head, body);
        // & 0xFFFF reads the code unsigned, 0 to 65535; 0 means success.
        code = body.getShort() & 0xFFFF;
    }
}
