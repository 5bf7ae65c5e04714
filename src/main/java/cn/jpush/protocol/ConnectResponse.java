package cn.jpush.protocol;

import java.nio.ByteBuffer;

/** A pushed message (command 3). */
public final class ConnectResponse extends ReportResponse {

    public ConnectResponse(Object head, ByteBuffer body) {
        super(head, body);
    }
}
