/*
 * Connects a push session through a native protocol handle, then registers the device and logs in
 * over it. fetchConnectionInfo asks a fixed set of hosts over UDP for server addresses and caches
 * the reply. connectWithInfo tries the primary address, then the backups, then connectAll, which
 * tries DNS records, fixed ports and finally the ConnectControl defaults. connectHost hands the
 * handle to Protocol.InitPush, and registerDevice and login then send length-prefixed, AES-packed
 * binary packets on that same handle and parse the replies with PacketParser. Shared state lives
 * in ConnectControl (chosen address, sequence, sid, heartbeat, cached reply) and in the static
 * strings table and hosts map, which are built once at class load.
 */
package cn.jiguang.awake;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.jiguang.api.JResponse;
import cn.jiguang.api.SdkType;
import cn.jiguang.api.utils.OutputDataUtil;
import cn.jiguang.api.utils.ProtocolUtil;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.connect.ConnectionInfo;
import cn.jiguang.connect.ConnectionThread;
import cn.jiguang.connect.SessionManager;
import cn.jiguang.connect.TriggerType;
import cn.jiguang.core.dns.DnsLookup;
import cn.jiguang.core.dns.DnsRecord;
import cn.jiguang.core.utils.DeviceInfo;
import cn.jiguang.core.utils.StatisticsReporter;
import cn.jiguang.core.info.id.IdGenerator;
import cn.jiguang.core.protocol.packet.LogResponse;
import cn.jiguang.core.protocol.packet.RegisterResponse;
import cn.jiguang.task.crypto.AesUtils;
import cn.jiguang.core.protocol.packet.codec.PacketParser;
import cn.jiguang.log.Logger;
import cn.jiguang.service.Protocol;
import cn.jiguang.util.ErrorMessages;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.device.StringUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final holder of static methods only; its two tables are filled once by the static initializer
 * before any method can run.
 */
public final class ConnectHelper {
    /**
     * Lookup table indexed by fixed positions across the class; entry 1 is the tag passed as the
     * first argument of every Logger call here.
     */
    private static final String[] strings;
    /**
     * Insertion-ordered, so fetchConnectionInfo queries hosts in the order they are put below.
     */
    private static final LinkedHashMap<String, Boolean> hosts;

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", ""
        };
        // Decoded entries keep the same index as their encoded source, so strings[n] always
        // corresponds to encoded[n].
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
        // value true: resolve with InetAddress directly, false: resolve on a worker thread with timeout
        hosts = new LinkedHashMap<>();
        // A key put twice keeps its first position but takes the later value, so the map holds one
        // entry per distinct host.
        hosts.put(decode(""), false);
        hosts.put(decode(""), false);
        hosts.put(decode(""), false);
        hosts.put(decode(""), true);
    }

    // Reverses the XOR obfuscation applied to the string table.
    private static String decode(String value) {
        // Each character is XORed with a key that cycles with period five over its position. For
        // example, positions 0 and 5 both use 104, and position 7 uses 8. XOR is its own inverse,
        // so running the same method twice returns the input.
        char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 104;
                    break;
                case 1:
                    key = 123;
                    break;
                case 2:
                    key = 8;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
        }
        // intern makes equal results share one canonical String instance.
        return new String(chars).intern();
    }

    /**
     * Fallback connect that returns 0 on success, -1 when no usable address is found, or the last
     * nonzero code from connectHost. DNS records are tried first. If the lookup returns none, one
     * resolved host is tried on four fixed ports. Any remaining failure ends with the
     * ConnectControl default address, and only a success is stored back through
     * ConnectControl.setIp and setPort.
     */
    private static int connectAll(ConnectionThread connectionThread, long handle) {
        String host = null;
        int port = 0;
        // Starts at -1 so the default-address step below still runs when every DNS record was
        // skipped and no attempt was made.
        int result = -1;
        try {
            List<DnsRecord> records = DnsLookup.query(strings[8]);
            // An exception anywhere in this lookup phase lands in the catch below, leaving result
            // nonzero, so the default address is tried next.
            if (records.size() <= 0) {
                InetAddress inetAddress = resolveHost(strings[7]);
                if (inetAddress == null) {
                    return -1;
                }
                host = inetAddress.getHostAddress();
                if (TextUtils.isEmpty(host)) {
                    return -1;
                }
                // default ports tried in order on the resolved host
                int[] ports = new int[]{3000, 7000, 7002, 7003};
                // Stops at the first port that returns 0. For example, if 3000 fails and 7000
                // succeeds, 7002 and 7003 are never tried.
                for (int index = 0; index < 4; index++) {
                    port = ports[index];
                    Logger.dd(strings[1], strings[5] + host + strings[4] + port);
                    result = connectHost(connectionThread, handle, host, port);
                    if (result == 0) {
                        break;
                    }
                }
            } else {
                Iterator<DnsRecord> iterator = records.iterator();
                while (iterator.hasNext()) {
                    DnsRecord record = iterator.next();
                    // Records with an empty target, or whose target cannot be resolved within
                    // resolveHost's wait, are passed over rather than ending the loop.
                    if (TextUtils.isEmpty(record.getTarget().toString())) {
                        continue;
                    }
                    InetAddress inetAddress = null;
                    try {
                        inetAddress = resolveHost(record.getTarget().toString());
                    } catch (Exception exception) {
                        // an unresolved record is skipped below
                    }
                    if (inetAddress == null) {
                        continue;
                    }
                    host = inetAddress.getHostAddress();
                    port = record.getPort();
                    Logger.dd(strings[1], strings[9] + host + strings[4] + port);
                    // The address is logged before this check, so skipped records still show up in
                    // the debug log.
                    if (StringUtils.isEmpty(host) || port == 0) {
                        continue;
                    }
                    result = connectHost(connectionThread, handle, host, port);
                    if (result == 0) {
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            Logger.d(strings[1], strings[10]);
        }
        // Last resort: the configured default address. If it is missing or has port 0, the method
        // gives up with -1 without calling connectHost.
        if (result != 0) {
            host = ConnectControl.getDefaultIp();
            port = ConnectControl.getDefaultPort();
            Logger.dd(strings[1], strings[2] + host + strings[4] + port);
            if (StringUtils.isEmpty(host) || port == 0) {
                Logger.dd(strings[1], strings[3]);
                return -1;
            }
            result = connectHost(connectionThread, handle, host, port);
        }
        // A failing default returns its native code unchanged to connectWithInfo, which only
        // compares it with 0.
        if (result != 0) {
            return result;
        }
        // The working host and port are saved so that later calls can read them back from
        // ConnectControl.
        ConnectControl.setIp(host);
        ConnectControl.setPort(port);
        Logger.ii(strings[1], strings[6] + host + strings[4] + port);
        return result;
    }

    /**
     * Checks the thread's stop flag first and returns -991 without touching the native layer.
     * Otherwise it returns the InitPush result unchanged. Both failure branches return the same
     * code; they differ only in logging at debug level while running and at verbose level once
     * stopped.
     */
    private static int connectHost(ConnectionThread connectionThread, long handle, String host, int port) {
        if (connectionThread.isStopped()) {
            Logger.w(strings[1], strings[85]);
            return -991;
        }
        int result = Protocol.InitPush(handle, host, port);
        if (result != 0) {
            if (!connectionThread.isStopped()) {
                Logger.dd(strings[1], strings[84] + result);
                return result;
            }
            Logger.v(strings[1], strings[84] + result);
        }
        return result;
    }

    /**
     * Returns the first valid ConnectionInfo from a fresh UDP query when the network type or the
     * refresh timer calls for one; otherwise it parses the cached reply. Being static
     * synchronized, it shares the class lock with connectWithInfo, so the two never run at once.
     * It returns null when every host fails or any exception outside the send/receive block
     * occurs.
     */
    public static synchronized ConnectionInfo fetchConnectionInfo(Context context) {
        if (ConnectControl.shouldRefresh(PushDeviceHelper.getNetworkType(context)) || ConnectControl.isRefreshDue()) {
            String host = "";
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                // The 128-byte request is built once and resent unchanged to every host.
                byte[] request = buildPacket(context, SdkInfo.appKey, ConnectControl.getRequestId());
                Iterator<Map.Entry<String, Boolean>> iterator = hosts.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    host = entry.getKey();
                    Logger.dd(strings[1], strings[66] + host + strings[63]);
                    Boolean direct = entry.getValue();
                    InetAddress inetAddress;
                    // A null or false flag routes the lookup through resolveHost's 3000 ms bounded
                    // wait. A true flag uses InetAddress.getByName directly, whose
                    // UnknownHostException is caught by the outer handler and ends the whole query
                    // with null.
                    if (direct == null || !direct) {
                        inetAddress = resolveHost(host);
                    } else {
                        inetAddress = InetAddress.getByName(host);
                    }
                    if (inetAddress == null) {
                        Logger.dd(strings[1], strings[68] + host, new Exception(strings[59] + host));
                        continue;
                    }
                    // The length of 128 matches the array that buildPacket returns, and 19000 is
                    // the fixed destination port.
                    DatagramPacket packet = new DatagramPacket(request, 128, inetAddress, 19000);
                    String reply;
                    try {
                        // A receive that waits past 6000 ms throws SocketTimeoutException, an
                        // IOException, so the catch below moves on to the next host. Worst case
                        // per host is about 3 s of resolving plus 6 s of waiting.
                        socket.setSoTimeout(6000);
                        socket.send(packet);
                        byte[] buffer = new byte[1024];
                        DatagramPacket replyPacket = new DatagramPacket(buffer, 1024);
                        Logger.dd(strings[1], strings[67]);
                        socket.receive(replyPacket);
                        // Only the bytes actually received are copied. The reply becomes a String
                        // in the platform default charset.
                        byte[] data = new byte[replyPacket.getLength()];
                        System.arraycopy(replyPacket.getData(), 0, data, 0, data.length);
                        reply = new String(data);
                        Logger.i(strings[1], strings[61] + reply);
                    } catch (IOException exception) {
                        Logger.dd(strings[1], strings[60] + host, exception);
                        continue;
                    }
                    ConnectionInfo connectionInfo = parseConnectionInfo(reply);
                    if (connectionInfo == null) {
                        Logger.ww(strings[1], strings[60] + host);
                        continue;
                    }
                    Logger.ii(strings[1], strings[62] + host);
                    // The raw reply is handed to ConnectControl.markRefreshed only after it parses
                    // into a valid ConnectionInfo.
                    ConnectControl.markRefreshed(reply);
                    return connectionInfo;
                }
                return null;
            } catch (AssertionError error) {
                Logger.dd(strings[1], strings[68] + host, error);
                return null;
            } catch (Exception exception) {
                Logger.dd(strings[1], strings[68] + host, exception);
                return null;
            } finally {
                // Runs on every path, including early returns and caught exceptions, so the socket
                // is always closed once created.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (AssertionError error) {
                        Logger.e(strings[1], strings[64] + error.toString());
                    }
                }
            }
        }
        // No refresh needed: the cached string is parsed instead, and null results if it does not
        // parse into a valid address.
        Logger.i(strings[1], strings[65]);
        return parseConnectionInfo(ConnectControl.getCachedConnectionInfo());
    }

    /**
     * Reads the IP and the port from the same string and never throws. An exception while parsing,
     * or a result that isInvalid reports as invalid, both give null.
     */
    private static ConnectionInfo parseConnectionInfo(String value) {
        try {
            ConnectionInfo connectionInfo = new ConnectionInfo();
            connectionInfo.parseIp(value);
            connectionInfo.parsePort(value);
            if (!connectionInfo.isInvalid()) {
                return connectionInfo;
            }
        }
        catch (Exception exception) {
            Logger.dd(strings[1], strings[0], exception);
        }
        return null;
    }

    /**
     * Logs the code and its text only when report is true, then reacts by code. 1005, 1006 and
     * 1009 show a notification and clear the server state. 1008 and 10001 only notify. 1007 and
     * any other code only log at info level. registerDevice calls this with report true for every
     * nonzero registration code.
     */
    public static void handleError(Context context, int code, boolean report) {
        if (report) {
            Logger.ee(strings[1], strings[31] + code);
            String message = ErrorMessages.getErrorMessage(code);
            if (!TextUtils.isEmpty(message)) {
                Logger.ww(strings[1], strings[33] + message);
            }
        }
        if (1006 == code) {
            PushDeviceHelper.showNotification(context, strings[37] + SdkInfo.packageName + strings[36], -1);
            ConnectHelper.clearServer();
        } else if (1007 == code) {
            Logger.i(strings[1], strings[28]);
        } else if (1005 == code) {
            PushDeviceHelper.showNotification(context, strings[37] + SdkInfo.packageName + strings[32] + SdkInfo.appKey + strings[34], -1);
            ConnectHelper.clearServer();
        } else if (1009 == code) {
            PushDeviceHelper.showNotification(context, strings[27] + SdkInfo.appKey + strings[35], -1);
            ConnectHelper.clearServer();
        } else if (1008 == code) {
            PushDeviceHelper.showNotification(context, strings[27] + SdkInfo.appKey + strings[30], -1);
        } else if (10001 == code) {
            PushDeviceHelper.showNotification(context, strings[29], -1);
        } else {
            Logger.i(strings[1], strings[26] + code);
        }
    }

    /**
     * Acts only when the type differs from the stored one. It saves the new type, then broadcasts
     * a boolean telling whether its name equals table entry 71. Setting the same type again only
     * logs.
     */
    public static void setTriggerType(Context context, TriggerType triggerType) {
        Logger.dd(strings[1], strings[73]);
        if (triggerType != ConnectControl.getTriggerType(context)) {
            ConnectControl.saveTriggerType(context, triggerType);
            Bundle bundle = new Bundle();
            bundle.putBoolean(strings[72], triggerType.name().equals(strings[71]));
            PushDeviceHelper.sendBroadcastWithExtras(context, strings[74], bundle);
            return;
        }
        Logger.v(strings[1], strings[75] + triggerType);
    }

    /**
     * Replaces any data already on the message with a bundle holding the handle. sendToTarget
     * delivers to the message's target Handler, so the message must have one.
     */
    public static void sendWithData(Message message, long handle) {
        Bundle bundle = new Bundle();
        bundle.putLong(strings[86], handle);
        message.setData(bundle);
        message.sendToTarget();
    }

    public static boolean isConnected() {
        return ConnectControl.isReady();
    }

    /** set while an event waits for registration to finish; nothing here defers one */
    private static volatile boolean pendingEvent;
    /** reconnects are held back in background mode; nothing here enters it */
    private static volatile boolean backgroundMode;

    public static boolean hasPendingEvent() {
        return pendingEvent;
    }

    public static void clearPendingEvent() {
        pendingEvent = false;
    }

    public static boolean isBackgroundMode() {
        return backgroundMode;
    }

    /**
     * Sends one registration request and waits for its reply. It returns true only when the reply
     * parses, carries command 0 and has result code 0. The packet layout is: a u16 length
     * placeholder, command 13, version 0, sequence, a random request id, a zero u64, the
     * length-prefixed ids, a zero byte, the secondary id and the flag byte. It is then AES-packed
     * with mode 0.
     */
    public static boolean registerDevice(Context context, long handle) {
        byte[] buffer = new byte[128];
        String appInfo = DeviceInfo.getInstance().getDeviceId();
        String deviceInfo = DeviceInfo.getInstance().getDeviceInfo();
        String systemInfo = DeviceInfo.getInstance().getSdkTypes();
        String extraInfo = DeviceInfo.getInstance().getSecondaryId();
        short registerFlag = SdkStatusManager.getInstance().getBaseFlags();
        Logger.d(strings[1], strings[22] + appInfo + strings[18] + deviceInfo + strings[23] + systemInfo + strings[25] + extraInfo + strings[19] + registerFlag);
        long sequence = ConnectControl.nextSequence();
        // The random request id is also passed to IdGenerator.setSequence before the packet is
        // written.
        int requestId = Math.abs(new Random().nextInt());
        IdGenerator.setSequence(requestId);
        OutputDataUtil outputDataUtil = new OutputDataUtil(20480);
        // Placeholder for the total length, overwritten at offset 0 once all fields are written.
        outputDataUtil.writeU16(0);
        outputDataUtil.writeU8(13);
        outputDataUtil.writeU8(0);
        outputDataUtil.writeU64(sequence);
        outputDataUtil.writeU32(requestId);
        outputDataUtil.writeU64(0L);
        outputDataUtil.writeByteArrayincludeLength(appInfo.getBytes());
        outputDataUtil.writeByteArrayincludeLength(deviceInfo.getBytes());
        outputDataUtil.writeByteArrayincludeLength(systemInfo.getBytes());
        outputDataUtil.writeU8(0);
        outputDataUtil.writeByteArrayincludeLength(extraInfo.getBytes());
        outputDataUtil.writeU8(registerFlag);
        // current() is the byte count written so far, so the first u16 ends up holding the whole
        // packet length. For example, a body ending at byte 90 writes 90 into bytes 0 and 1.
        outputDataUtil.writeU16At(outputDataUtil.current(), 0);
        byte[] packet = AesUtils.packData(outputDataUtil.toByteArray(), 0);
        if (packet != null) {
            // Any SendData result other than -991 goes on to the receive, including other nonzero
            // results.
            if (Protocol.SendData(handle, packet, 0) != -991) {
                int received = Protocol.RecvPush(handle, buffer, 30);
                // Zero or negative received counts are logged and end with false at the shared
                // return below.
                if (received <= 0) {
                    Logger.ee(strings[1], strings[16] + received);
                } else {
                    JResponse response = PacketParser.parse(buffer);
                    if (response == null) {
                        Logger.e(strings[1], strings[20]);
                        return false;
                    }
                    Logger.d(strings[1], response.toString());
                    // The cast below relies on PacketParser returning a RegisterResponse for
                    // command 0; any other type would throw ClassCastException.
                    if (response.getCommand() != 0) {
                        Logger.e(strings[1], strings[13]);
                        return false;
                    }
                    RegisterResponse registerResponse = (RegisterResponse) response;
                    int code = registerResponse.code;
                    // The code is recorded in both ConnectControl and SessionManager before
                    // branching, so failed registrations are stored too.
                    ConnectControl.saveErrorCode(context, code);
                    SessionManager.getInstance().setRegisterCode(code);
                    if (code == 0) {
                        long juid = registerResponse.getJuid();
                        String userCode = registerResponse.getUserCode();
                        String registrationId = registerResponse.getRegistrationId();
                        String deviceId = registerResponse.getDeviceId();
                        Logger.ii(strings[1], strings[24] + juid + strings[17] + registrationId + strings[15] + deviceId);
                        Logger.v(strings[1], strings[14] + userCode);
                        // An empty registration id or a zero juid is only logged; the values are
                        // still saved and the method still returns true.
                        if (StringUtils.isEmpty(registrationId) || 0L == juid) {
                            Logger.ee(strings[1], strings[11]);
                        }
                        PushDeviceHelper.saveId(context, deviceId);
                        ConnectControl.saveUserInfo(juid, userCode, registrationId, deviceId, SdkInfo.appKey);
                        SdkInfo.uid = juid;
                        SdkInfo.userCode = userCode;
                        PushDeviceHelper.sendBroadcast(context, strings[21], strings[12], registrationId);
                        return true;
                    }
                    ConnectHelper.handleError(context, code, true);
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Tries the primary address, then each backup in order, then connectAll, stopping at the first
     * success. When connectionInfo is null, it tries the address held in ConnectControl and then
     * connectAll. Addresses that succeed on the primary or backup path are saved here; connectAll
     * saves its own.
     */
    public static synchronized boolean connectWithInfo(ConnectionThread connectionThread, long handle, ConnectionInfo connectionInfo) {
        if (connectionInfo != null) {
            String host = connectionInfo.getIp();
            int port = connectionInfo.getPort();
            Logger.dd(strings[1], strings[78] + host + strings[4] + port);
            int result;
            // A missing host or zero port skips the primary attempt with result -1, so the backups
            // still run.
            if (host == null || port == 0) {
                result = -1;
                Logger.ww(strings[1], strings[81]);
            } else {
                result = ConnectHelper.connectHost(connectionThread, handle, host, port);
            }
            if (result != 0) {
                Iterator<String> iterator = connectionInfo.getBackupIps().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    host = iterator.next();
                    // Backup ports are read by the same index as backup IPs, so getBackupPorts
                    // must have at least as many entries as getBackupIps. For example, IPs [a, b]
                    // with ports [p0, p1] try a:p0 and then b:p1.
                    port = connectionInfo.getBackupPorts().get(index);
                    Logger.dd(strings[1], strings[77] + host + strings[4] + port + strings[80] + index);
                    result = ConnectHelper.connectHost(connectionThread, handle, host, port);
                    if (result == 0) {
                        break;
                    }
                    index++;
                }
            }
            // Only reached when the primary and every backup failed. Its result decides the return
            // value, and on success it stores the address itself.
            if (result != 0) {
                if (ConnectHelper.connectAll(connectionThread, handle) != 0) {
                    Logger.ww(strings[1], strings[79]);
                    return false;
                }
                return true;
            }
            ConnectControl.setIp(host);
            ConnectControl.setPort(port);
            Logger.ii(strings[1], strings[6] + host + strings[4] + port);
            return true;
        }
        // A null stored host skips straight to connectAll. The port is not checked here, so a zero
        // port is passed on to connectHost.
        String host = ConnectControl.getIp();
        int port = ConnectControl.getPort();
        if (host != null) {
            Logger.dd(strings[1], strings[82] + host + strings[4] + port);
            if (0 == ConnectHelper.connectHost(connectionThread, handle, host, port)) {
                return true;
            }
        }
        return 0 == ConnectHelper.connectAll(connectionThread, handle);
    }

    /**
     * Fills a fixed 128-byte request with up to two leading bytes from prefix, then fields at
     * offsets 2, 34, 38, 42, 92 and 102. The values are: the SDK name joined with the network
     * type, the numeric operator code, the request id, the app key, table entry 70 and a zero int.
     */
    private static byte[] buildPacket(Context context, String appKey, long requestId) {
        String networkType = PushDeviceHelper.getNetworkType(context);
        // The service is looked up by a name from the table and cast to TelephonyManager.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(strings[69]);
        String networkOperator;
        try {
            networkOperator = telephonyManager.getNetworkOperator();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            networkOperator = "";
        }
        String identity = SdkStatusManager.getInstance().getSdkName() + networkType;
        int operatorCode = 0;
        try {
            // For example, an operator string of 31026 is sent as the int 31026.
            operatorCode = Integer.valueOf(networkOperator);
        }
        catch (Exception exception) {
            // a non-numeric operator is sent as 0
        }
        byte[] packet = new byte[128];
        byte[] prefix = new byte[]{};
        System.arraycopy(prefix, 0, packet, 0, Math.min(2, prefix.length));
        ProtocolUtil.fillStringData(packet, identity, 2);
        ProtocolUtil.fillIntData(packet, operatorCode, 34);
        // The mask keeps only the low 31 bits, so the value is never negative. For example,
        // 0x180000005 becomes 5.
        ProtocolUtil.fillIntData(packet, (int) (0x7FFFFFFFL & requestId), 38);
        // Keys longer than 50 characters are cut to their first 49, so a 60-character key sends 49
        // while a 50-character key is sent whole.
        ProtocolUtil.fillStringData(packet, appKey.length() > 50 ? appKey.substring(0, 49) : appKey, 42);
        ProtocolUtil.fillStringData(packet, strings[70], 92);
        ProtocolUtil.fillIntData(packet, 0, 102);
        return packet;
    }

    /**
     * Performs one login exchange and returns 0 on success. It returns -1 when the packet cannot
     * be built, when the reply is not a LogResponse, or when the server code is 10000. Any other
     * server code or native result is returned as is. Every outcome except the build failure is
     * recorded through StatisticsReporter with the elapsed milliseconds and a failure flag.
     */
    public static int login(Context context, long handle) {
        byte[] buffer = new byte[128];
        long requestId = ConnectControl.getRequestId();
        String loginKey = PushDeviceHelper.digestHexEncoded(ConnectControl.getLoginKey());
        String loginExtra = ConnectControl.getLoginExtra();
        // Each version stays 0 when that SDK reports an empty version name.
        int pushVersion = 0;
        int analyticsVersion = 0;
        int shareVersion = 0;
        String pushVersionName = RegistrationHelper.getSdkVersion(SdkType.JPUSH.name(), "");
        if (!TextUtils.isEmpty(pushVersionName)) {
            pushVersion = PushDeviceHelper.parseVersionCode(pushVersionName);
        }
        String analyticsVersionName = RegistrationHelper.getSdkVersion(SdkType.JANALYTICS.name(), "");
        if (!TextUtils.isEmpty(analyticsVersionName)) {
            analyticsVersion = PushDeviceHelper.parseVersionCode(analyticsVersionName);
        }
        String shareVersionName = RegistrationHelper.getSdkVersion(SdkType.JSHARE.name(), "");
        if (!TextUtils.isEmpty(shareVersionName)) {
            shareVersion = PushDeviceHelper.parseVersionCode(shareVersionName);
        }
        byte state = DeviceInfo.getInstance().loadState(context);
        Logger.ii(strings[1], strings[48] + requestId + strings[51] + loginExtra + strings[57] + pushVersion + strings[41] + analyticsVersion + strings[52] + shareVersion + strings[53] + state);
        // Taken before the packet is built, so the recorded duration covers encoding, sending and
        // waiting.
        long startTime = System.currentTimeMillis();
        short sessionFlag = SdkStatusManager.getInstance().getAllFlags();
        Logger.d(strings[1], strings[50] + requestId + strings[49] + sessionFlag);
        long sequence = ConnectControl.nextSequence();
        OutputDataUtil outputDataUtil = new OutputDataUtil(20480);
        // Length placeholder, patched at offset 0 with the final byte count once all fields are
        // written, as in registerDevice. The packet uses command 16, version 1 and AES mode 1.
        outputDataUtil.writeU16(0);
        outputDataUtil.writeU8(16);
        outputDataUtil.writeU8(1);
        outputDataUtil.writeU64(sequence);
        outputDataUtil.writeU32(0L);
        outputDataUtil.writeU64(requestId);
        outputDataUtil.writeU8(97);
        outputDataUtil.writeU8(0);
        outputDataUtil.writeU16(0);
        outputDataUtil.writeByteArrayincludeLength(loginKey.getBytes());
        outputDataUtil.writeU32(pushVersion);
        outputDataUtil.writeU32(analyticsVersion);
        outputDataUtil.writeU32(shareVersion);
        outputDataUtil.writeByteArrayincludeLength(loginExtra.getBytes());
        outputDataUtil.writeU8(0);
        outputDataUtil.writeU8(sessionFlag);
        outputDataUtil.writeU8(state);
        outputDataUtil.writeU16At(outputDataUtil.current(), 0);
        byte[] packet = AesUtils.packData(outputDataUtil.toByteArray(), 1);
        // This early failure returns before any statistics are recorded.
        if (packet == null || packet.length <= 0) {
            return -1;
        }
        int result = Protocol.LogPush(handle, buffer, packet, 0);
        long endTime = System.currentTimeMillis();
        int failureFlag;
        // Results 0 and 9999 are the only ones that lead to parsing the buffer.
        if (result == 0 || result == 9999) {
            JResponse response = PacketParser.parse(buffer);
            LogResponse logResponse;
            // instanceof is false for null, so a failed parse and a reply of another type are
            // handled alike.
            if (!(response instanceof LogResponse)) {
                logResponse = null;
            } else {
                logResponse = (LogResponse) response;
            }
            if (logResponse == null) {
                Logger.ww(strings[1], strings[55] + result + strings[56]);
                StatisticsReporter.recordEvent(context, result, endTime - startTime, 1);
                return -1;
            }
            Logger.d(strings[1], logResponse.toString());
            result = logResponse.code;
            SessionManager.getInstance().setLoginCode(result);
            if (result != 0) {
                // Code 10000 is reported as -1 with failure flag 1. Other nonzero server codes are
                // returned unchanged with flag 0.
                if (result == 10000) {
                    Logger.ww(strings[1], strings[46] + result);
                    failureFlag = 1;
                    result = -1;
                } else {
                    Logger.ww(strings[1], strings[39] + ErrorMessages.getErrorMessage(result));
                    failureFlag = 0;
                }
            } else {
                int sid = logResponse.getSid();
                // The interval is converted from seconds to milliseconds in long arithmetic, so
                // 290 becomes 290000 with no int overflow.
                long heartbeat = logResponse.getHeartbeatInterval() * 1000L;
                ConnectControl.setSid(sid);
                ConnectControl.setHeartbeat(heartbeat);
                Logger.ii(strings[1], strings[43] + sid + strings[38] + heartbeat);
                Logger.dd(strings[1], strings[42]);
                try {
                    Bundle bundle = new Bundle();
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(strings[44], heartbeat);
                    jsonObject.put(strings[40], System.currentTimeMillis());
                    bundle.putString(strings[54], jsonObject.toString());
                    PushDeviceHelper.sendBroadcastWithExtras(context, strings[47], bundle);
                }
                catch (JSONException exception) {
                    Logger.w(strings[1], strings[45] + exception.getMessage());
                }
                failureFlag = 0;
            }
        } else {
            // Any native result other than 0 or 9999 is returned unchanged with failure flag 1.
            Logger.ww(strings[1], strings[55] + result);
            failureFlag = 1;
        }
        StatisticsReporter.recordEvent(context, result, endTime - startTime, failureFlag);
        return result;
    }

    /**
     * Runs the lookup on a HostResolveThread and waits at most 3000 ms. Whatever getAddress holds
     * at that point is returned, which may be null if the lookup has not finished. The thread is
     * not stopped when the wait ends. An interrupt or any other exception gives null.
     */
    private static InetAddress resolveHost(String host) {
        HostResolveThread resolveThread = new HostResolveThread(host);
        try {
            resolveThread.start();
            resolveThread.join(3000L);
            return resolveThread.getAddress();
        }
        catch (InterruptedException interruptedException) {
            Logger.e(strings[1], strings[76]);
            return null;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates entirely to ConnectControl.resetConnection.
     */
    public static void reset() {
        Logger.d(strings[1], strings[83]);
        ConnectControl.resetConnection();
    }

    /**
     * Called from handleError for codes 1005, 1006 and 1009 only.
     */
    private static void clearServer() {
        Logger.d(strings[1], strings[58]);
        ConnectControl.resetServerState();
    }
}
