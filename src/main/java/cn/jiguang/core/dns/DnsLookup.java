/*
 * Looks up the SRV records of a name through JNDI's DNS provider and turns the text of each record
 * into a DnsRecord.
 */
package cn.jiguang.core.dns;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.InitialDirContext;

/** SRV lookup through the JDK's DNS naming provider. */
public final class DnsLookup {

    private DnsLookup() {
    }

    public static List<DnsRecord> query(String name) throws NamingException {
        Hashtable<String, String> environment = new Hashtable<>();
        environment.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.dns.DnsContextFactory");
        // With no provider URL set, the provider uses the system's DNS servers; a failed lookup
        // surfaces as NamingException.
        Attribute srv = new InitialDirContext(environment).getAttributes(name, new String[]{"SRV"}).get("SRV");
        List<DnsRecord> records = new ArrayList<>();
        // A name with no SRV records gives an empty list, not null.
        for (int i = 0; srv != null && i < srv.size(); i++) {
            records.add(new DnsRecord((String) srv.get(i)));
        }
        return records;
    }
}
