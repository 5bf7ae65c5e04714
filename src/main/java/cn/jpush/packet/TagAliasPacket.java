/*
 * Holds the rid, app key and JSON of a tag/alias request, and toBytes serialises them into one
 * packet.
 */
package cn.jpush.packet;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.OutputDataUtil;

/** A tag/alias request: command 27, like its answer; the body is the app key and the JSON. */
public final class TagAliasPacket {
    private final long rid;
    private final String appKey;
    private final String json;

    public TagAliasPacket(long rid, String appKey, String json) {
        this.rid = rid;
        this.appKey = appKey;
        this.json = json;
    }

    public byte[] toBytes() {
        OutputDataUtil out = new OutputDataUtil(20480);
        // Writes a zero length slot; once all fields are written, writeU16At stores out.current()
        // at offset 0, so the first two bytes carry the packet's size.
        out.writeU16(0);
        out.writeU8(1);
        out.writeU8(27);
        out.writeU64(rid);
        out.writeU32(JCoreInterface.getSid());
        out.writeU64(JCoreInterface.getUid());
        // A null app key is written as an empty byte array, while json must not be null.
        out.writeByteArrayincludeLength(appKey == null ? new byte[0] : appKey.getBytes());
        out.writeByteArrayincludeLength(json.getBytes());
        out.writeU16At(out.current(), 0);
        return out.toByteArray();
    }
}
