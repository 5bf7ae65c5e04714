/*
 * Parses the lookup's address and port strings into separate lists: parseIp keeps every raw entry
 * in addresses and the hosts of valid host:port entries in ips, and parsePort fills ports from its
 * own string. Invalid entries are skipped, so ips and ports line up only when both strings hold
 * the same valid entries. Without isInvalid, the getters fall back to null and 0.
 */
package cn.jiguang.connect;

import java.util.ArrayList;
import java.util.List;

/**
 * The server lookup's answer: entries separated by blanks or commas. The first "host:port" entry is the
 * server, the other "host:port" entries its backups; addresses keeps every entry in order (the third is the
 * report address).
 */
public final class ConnectionInfo {
    public List<String> addresses = new ArrayList<>();
    public String config;
    public String extra;
    private final List<String> ips = new ArrayList<>();
    private final List<Integer> ports = new ArrayList<>();

    public void parseIp(String value) {
        addresses.clear();
        ips.clear();
        // Splits on runs of blanks or commas, e.g. "a:1, b:2" gives two entries.
        for (String entry : value.trim().split("[\\s,]+")) {
            addresses.add(entry);
            ServerAddress address = toServerAddress(entry);
            if (address != null) {
                ips.add(address.host);
            }
        }
    }

    public void parsePort(String value) {
        ports.clear();
        for (String entry : value.trim().split("[\\s,]+")) {
            ServerAddress address = toServerAddress(entry);
            if (address != null) {
                ports.add(address.port);
            }
        }
    }

    private static ServerAddress toServerAddress(String entry) {
        try {
            ServerAddress address = new ServerAddress(entry);
            // A missing colon or non-numeric port throws inside ServerAddress and is caught below;
            // an empty host or a port of 0 or less is also rejected.
            return address.host.isEmpty() || address.port <= 0 ? null : address;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean isInvalid() {
        return ips.isEmpty() || ports.isEmpty();
    }

    public String getIp() {
        return ips.isEmpty() ? null : ips.get(0);
    }

    public int getPort() {
        return ports.isEmpty() ? 0 : ports.get(0);
    }

    public List<String> getBackupIps() {
        // Math.min keeps subList valid on an empty list, giving an empty backup list.
        return ips.subList(Math.min(1, ips.size()), ips.size());
    }

    public List<Integer> getBackupPorts() {
        return ports.subList(Math.min(1, ports.size()), ports.size());
    }
}
