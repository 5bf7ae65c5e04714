/*
 * Stand-in for the payment SDK's server (com.talvatia.pay), a billing service that can't be had.
 * A small HTTP server on 127.0.0.1 that answers the SDK's order request with the signed XML reply
 * FyPay checks, serves the SDK's pages (pages/ beside this file, zipped as mobilepaysdk.zip with a
 * config.js naming this server) and answers the pages' encrypted posts. A payment counts as paid only
 * after a test's own setPaid(true); otherwise every payment is refused (unpaid).
 */
package stub.pay;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The pay server for the start and the tests. Sets the system properties fy.server (HttpConfig's
 * base URL) and fy.rsa.key (the public half of its RSA key, X.509 in Base64, which EncryptUtils
 * encrypts with). Paths:
 * <ul>
 * <li>POST orderAction.pay: the merchant's order (form fields of FyPay.executePay) → XML with
 * RESPONSECODE, ORDERID, CTP, CNM, INSCD and SIGN = md5(TYPE|VERSION|RESPONSECODE|MCHNTCD|MCHNTORDERID|
 * USERID|ORDERID|CTP|CNM|INSCD|md5(md5("02"))); the order's card becomes the user's bound card.</li>
 * <li>GET version.json, mobilepaysdk.zip: the pages for InstallHandler.</li>
 * <li>POST payAction.pay, cardAction.list, cardAction.unbind: form field env = Base64(DES(json) ‖
 * RSA(DES key)) as JsPlugin.encry builds it → JSON {RESPONSECODE, RESPONSEMSG[, CARDS]}. A paid
 * payment is first posted to the order's BACKURL as {"MCHNTORDERID","AMT","RESPONSECODE":"0000"}.</li>
 * </ul>
 */
public class PayServer {

    private static final String KEY = md5(md5("02"));

    private static PayServer instance;

    private final HttpServer http;
    private final KeyPair keys;
    private final byte[] zip;
    private Map<String, Map<String, String>> orders;
    private Map<String, List<String>> cards;
    private boolean paid;
    private long nextId;

    /** One server per class loader, on a free port; sets fy.server and fy.rsa.key. */
    public static synchronized PayServer start() {
        if (instance == null) {
            try {
                instance = new PayServer();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("fy.server", instance.baseUrl());
        System.setProperty("fy.rsa.key", Base64.getEncoder().encodeToString(instance.keys.getPublic().getEncoded()));
        return instance;
    }

    private PayServer() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        zip = zipPages();
        reset();
        // started from a daemon thread, so the server's own thread is a daemon and never holds the JVM
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The test's own call: from now on payments are paid (true) or refused (false). */
    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** No orders, no bound cards, payments refused. */
    public synchronized void reset() {
        orders = new HashMap<>();
        cards = new HashMap<>();
        paid = false;
    }

    private byte[] zipPages() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(bytes)) {
            File[] pages = new File("stubs/server/stub/pay/pages").listFiles();
            Arrays.sort(pages);
            for (File page : pages) {
                out.putNextEntry(new ZipEntry(page.getName()));
                out.write(Files.readAllBytes(page.toPath()));
            }
            out.putNextEntry(new ZipEntry("config.js"));
            out.write(("var FY_SERVER = '" + baseUrl() + "/';\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body;
        String type = "application/json; charset=UTF-8";
        try {
            Map<String, String> form = form(new String(readAll(exchange), StandardCharsets.UTF_8));
            if (path.equals("orderAction.pay")) {
                body = order(form).getBytes(StandardCharsets.UTF_8);
                type = "text/xml; charset=UTF-8";
            } else if (path.equals("version.json")) {
                body = ("{\"version\":\"" + md5(zip) + "\"}").getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("mobilepaysdk.zip")) {
                body = zip;
                type = "application/zip";
            } else {
                JsonObject data = JsonParser.parseString(decrypt(form.get("env"))).getAsJsonObject();
                Map<String, Object> reply = path.equals("payAction.pay") ? pay(data) : cards(path, data);
                body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            body = new Gson().toJson(reply("9999", "系统异常: " + e)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        // the pages are file:// pages posting to this server
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String order(Map<String, String> f) {
        String code = "0000", msg = "成功", orderId = "";
        if (f.get("MCHNTCD").isEmpty() || f.get("MCHNTORDERID").isEmpty() || f.get("USERID").isEmpty()
                || f.get("BANKCARD").isEmpty() || !f.get("AMT").matches("[1-9][0-9]*")) {
            code = "1001";
            msg = "订单信息不完整";
        } else {
            orderId = "FY" + (100000 + nextId++);
            orders.put(orderId, f);
            List<String> bound = cards.computeIfAbsent(f.get("MCHNTCD") + "|" + f.get("USERID"), k -> new ArrayList<>());
            if (!bound.contains(f.get("BANKCARD"))) {
                bound.add(f.get("BANKCARD"));
            }
        }
        Map<String, String> x = new LinkedHashMap<>();
        x.put("TYPE", f.get("TYPE"));
        x.put("VERSION", f.get("VERSION"));
        x.put("RESPONSECODE", code);
        x.put("MCHNTCD", f.get("MCHNTCD"));
        x.put("MCHNTORDERID", f.get("MCHNTORDERID"));
        x.put("USERID", f.get("USERID"));
        x.put("ORDERID", orderId);
        x.put("CTP", "1");
        x.put("CNM", "借记卡");
        x.put("INSCD", "0000");
        StringBuilder signed = new StringBuilder(), xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><RESPONSE>");
        for (Map.Entry<String, String> e : x.entrySet()) {
            signed.append(e.getValue().trim()).append('|');
            xml.append(element(e.getKey(), e.getValue()));
        }
        return xml.append(element("RESPONSEMSG", msg)).append(element("SIGN", md5(signed + KEY))).append("</RESPONSE>").toString();
    }

    private Map<String, Object> pay(JsonObject data) throws Exception {
        Map<String, String> order = orders.get(str(data, "orderNo"));
        if (order == null) {
            return reply("1003", "订单不存在");
        }
        if (order.containsKey("PAID")) {
            return reply("1004", "订单已支付");
        }
        if (!rsaDecrypt(Base64.getDecoder().decode(str(data, "mobile"))).matches("1[0-9]{10}")) {
            return reply("1002", "银行预留手机号有误");
        }
        if (!paid) {
            return reply("5185", "支付未成功");
        }
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("MCHNTORDERID", order.get("MCHNTORDERID"));
        notice.put("AMT", order.get("AMT"));
        notice.put("RESPONSECODE", "0000");
        HttpURLConnection conn = (HttpURLConnection) new URL(order.get("BACKURL")).openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json");
        conn.getOutputStream().write(new Gson().toJson(notice).getBytes(StandardCharsets.UTF_8));
        if (conn.getResponseCode() != 200) {
            return reply("1005", "商户通知失败");
        }
        order.put("PAID", "1");
        return reply("0000", "支付成功");
    }

    private Map<String, Object> cards(String path, JsonObject data) {
        List<String> bound = cards.getOrDefault(str(data, "mchntCd") + "|" + str(data, "userId"), new ArrayList<>());
        if (path.equals("cardAction.unbind")) {
            bound.remove(str(data, "cardno"));
        } else if (!path.equals("cardAction.list")) {
            return reply("1006", "未知的请求");
        }
        Map<String, Object> reply = reply("0000", "成功");
        reply.put("CARDS", bound);
        return reply;
    }

    /** env = Base64(DES/CBC(data, k, iv = k) ‖ RSA(k)), the RSA part being as long as the modulus. */
    private String decrypt(String env) throws Exception {
        byte[] all = Base64.getDecoder().decode(env);
        int rsaLength = 128; // RSA-1024
        byte[] key = rsaDecrypt(Arrays.copyOfRange(all, all.length - rsaLength, all.length)).getBytes(StandardCharsets.UTF_8);
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "DES"), new IvParameterSpec(key));
        return new String(des.doFinal(Arrays.copyOf(all, all.length - rsaLength)), StandardCharsets.UTF_8);
    }

    private String rsaDecrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    private static Map<String, Object> reply(String code, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("RESPONSECODE", code);
        reply.put("RESPONSEMSG", msg);
        return reply;
    }

    private static String str(JsonObject data, String key) {
        return data.has(key) ? data.get(key).getAsString() : "";
    }

    private static String element(String name, String text) {
        return "<" + name + ">" + text.replace("&", "&amp;").replace("<", "&lt;") + "</" + name + ">";
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Form fields; the ones FyPay may leave out read as "". */
    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String key : new String[]{"MCHNTCD", "MCHNTORDERID", "USERID", "BANKCARD", "AMT", "TYPE", "VERSION", "BACKURL"}) {
            form.put(key, "");
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
