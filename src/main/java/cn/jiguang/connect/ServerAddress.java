/*
 * Splits at the last colon, e.g. "h:1:80" gives host "h:1" and port 80; with no colon, substring
 * throws.
 */
package cn.jiguang.connect;

/** "host:port" */
public final class ServerAddress {
    public final String host;
    public final int port;

    public ServerAddress(String address) {
        int colon = address.lastIndexOf(':');
        host = address.substring(0, colon);
        port = Integer.parseInt(address.substring(colon + 1));
    }
}
