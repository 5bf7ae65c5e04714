package cn.jpush.android.report;

import cn.jpush.packet.TagAliasPacket;

/** Sends a request over the session (cn.jpush.android.service.ServiceHelper). */
public interface PacketSender {
    /**
     * No result is returned; the answer comes later by rid through ResponseManager.
     */
    void send(TagAliasPacket packet, int timeoutMs);
}
