/*
 * Reads the register reply from its body in wire order: an unsigned 16-bit code, then, only on
 * success, the juid and three strings.
 */
package cn.jiguang.core.protocol.packet;

import java.nio.ByteBuffer;

import cn.jiguang.api.JResponse;

/** Reply to register (command 0): code; when 0, juid, user code, registration id and device id. */
public final class RegisterResponse extends JResponse {
    private long juid;
    private String userCode;
    private String registrationId;
    private String deviceId;

    public RegisterResponse(Object head, ByteBuffer body) {
        super(head, body);
        // Masked to 0..65535, so a code such as 0xFFFF doesn't read as -1.
        code = body.getShort() & 0xFFFF;
        // On any other code, juid stays 0 and the strings stay null.
        if (code == 0) {
            juid = body.getLong();
            userCode = readString(body);
            registrationId = readString(body);
            deviceId = readString(body);
        }
    }

    public long getJuid() {
        return juid;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
