/*
 * Parses the text of one SRV record and keeps only its port and target host.
 */
package cn.jiguang.core.dns;

/** One SRV record: "priority weight port target". */
public final class DnsRecord {
    private final int port;
    private final String target;

    DnsRecord(String srv) {
        String[] fields = srv.trim().split("\\s+");
        port = Integer.parseInt(fields[2]);
        // Drops the trailing dot of a fully qualified name, so "x." becomes "x".
        target = fields[3].endsWith(".") ? fields[3].substring(0, fields[3].length() - 1) : fields[3];
    }

    public String getTarget() {
        return target;
    }

    public int getPort() {
        return port;
    }
}
