/*
 * Checks three parts of the connection layer under Robolectric: PacketParser turning a framed byte
 * packet into a typed response, ConnectionInfo reading server addresses from a lookup answer, and
 * ConnectHelper.handleError clearing saved connection state. Every parsing case is built by the
 * packet helper with one fixed header layout, so the parsing assertions depend on the order of its
 * fields.
 */
package cn.jiguang.awake;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.connect.ConnectionInfo;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.core.protocol.packet.codec.PacketParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConnectHelperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Header layout: a two-byte length placeholder, one byte of 1, the command byte, a 64-bit rid
     * of 77 (read back by getRid), then a 32-bit and a 64-bit zero, 24 bytes in all, followed by
     * the body bytes. The length is patched last to out.current(), the write position after the
     * body, with the top bit set when encrypted: a one-byte body gives 25, written as 0x0019, or
     * 0x8019 when encrypted.
     */
    private static byte[] packet(int command, boolean encrypted, byte[] body) {
        OutputDataUtil out = new OutputDataUtil(256);
        out.writeU16(0);
        out.writeU8(1);
        out.writeU8(command);
        out.writeU64(77);
        out.writeU32(0);
        out.writeU64(0);
        for (byte b : body) {
            out.writeU8(b);
        }
        out.writeU16At(out.current() | (encrypted ? 0x8000 : 0), 0);
        return out.toByteArray();
    }

    @Test
    public void aRegisterReplyIsReadAndAnEncryptedOneNeedsTheBlankCipher() {
        // Register reply body: a 16-bit code of 0, the 64-bit juid, then three length-prefixed
        // strings; the first string is not asserted, and the next two are read back as the
        // registration and device ids.
        OutputDataUtil body = new OutputDataUtil(128);
        body.writeU16(0);
        body.writeU64(123456789L);
        body.writeByteArrayincludeLength("code".getBytes());
        body.writeByteArrayincludeLength("reg-1".getBytes());
        body.writeByteArrayincludeLength("dev-1".getBytes());
        byte[] reply = packet(0, false, body.toByteArray());

        RegisterResponse response = (RegisterResponse) PacketParser.parse(reply);
        assertEquals(0, response.code);
        assertEquals(77, response.getRid());
        assertEquals(123456789L, response.getJuid());
        assertEquals("reg-1", response.getRegistrationId());
        assertEquals("dev-1", response.getDeviceId());
        // The same bytes with the length's top bit set parse to null instead of a
        // RegisterResponse.
        assertNull(PacketParser.parse(packet(0, true, body.toByteArray())));
        // Command 3 is not a register reply, so the parser returns a plain JResponse whose body
        // buffer starts at the single byte 5.
        JResponse other = PacketParser.parse(packet(3, false, new byte[]{5}));
        assertEquals(3, other.getCommand());
        assertEquals(5, other.getBody().get());
    }

    @Test
    public void theLookupAnswerGivesServerBackupsAndReportAddress() {
        ConnectionInfo info = new ConnectionInfo();
        // The answer holds the main host:port, then after a space a backup host:port, then after a
        // comma a report URL; three addresses are expected from it.
        String answer = "s1.example:3000 s2.example:7000,http://reports.example/in";
        info.parseIp(answer);
        info.parsePort(answer);
        assertFalse(info.isInvalid());
        assertEquals("s1.example", info.getIp());
        assertEquals(3000, info.getPort());
        assertEquals("s2.example", info.getBackupIps().get(0));
        assertEquals(7000, (int) info.getBackupPorts().get(0));
        assertEquals(3, info.addresses.size());
        // Text without any host:port pair makes the info invalid, so a failed parse does not leave
        // the earlier valid result in effect.
        info.parseIp("nothing here");
        info.parsePort("nothing here");
        assertTrue(info.isInvalid());
    }

    @Test
    public void anAppKeyErrorForgetsTheServerAndTheRegistration() {
        ConnectControl.setIp("s1.example");
        ConnectControl.setPort(3000);
        // Saved registration data makes isRegistered() true before the error is handled.
        ConnectControl.saveUserInfo(5, "code", "reg-1", "dev-1", null);
        assertTrue(ConnectControl.isRegistered());
        // the alert itself stops at PushDeviceHelper.verifySignature (blank certificate subject)
        ConnectHelper.handleError(app, 1006, true);
        // Error 1006 is expected to clear the saved IP, set the port to 0 and drop the
        // registration.
        assertNull(ConnectControl.getIp());
        assertEquals(0, ConnectControl.getPort());
        assertFalse(ConnectControl.isRegistered());
    }
}
