package com.talvatia.pay;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.plugin.JsPlugin;

import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays an SDK page in a test: Robolectric runs no page script, so the test makes the bridge calls
 * the page would make and reads back the javascript: call the SDK answers with.
 */
public final class PageCalls {

    public final FyWebActivity activity;
    public final WebView view;
    private final JsPlugin fypay;
    private final ShadowWebView web;

    public PageCalls(FyWebActivity activity) {
        this.activity = activity;
        // The WebView is taken as the first child of the first child of the content view, so a
        // different FyWebActivity layout breaks this.
        view = (WebView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        web = shadowOf(view);
        fypay = (JsPlugin) web.getJavascriptInterface(JsPlugin.jsInterfaceName);
    }

    public String url() {
        return web.getLastLoadedUrl();
    }

    /** Makes a bridge call, runs the SDK's post and gives the quoted arguments of the javascript: call it loads. */
    public List<String> call(Consumer<JsPlugin> bridgeCall) {
        bridgeCall.accept(fypay);
        // This runs the work the bridge call posted, before the loaded URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> args = new ArrayList<>();
        // Every single-quoted run is one argument, so an argument holding a quote splits. If the
        // call loaded no new URL, the previous URL's arguments come back.
        Matcher m = Pattern.compile("'([^']*)'").matcher(web.getLastLoadedUrl());
        while (m.find()) {
            args.add(m.group(1));
        }
        return args;
    }

    /** The page's own XHR: posts env as the form field env, gives the JSON reply. */
    public static JsonObject post(String url, String env) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(("env=" + URLEncoder.encode(env, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        // A status of 400 or more makes getInputStream throw, so an error reply fails the test
        // here.
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) {
            out.write(b);
        }
        return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
    }

    /**
     * The pay page (card_setup_debit.html) from its order to the server's answer, reported back as the
     * page does: paySuccess(msg) when paid, else exit(msg).
     */
    public JsonObject pay(String server, String mobile) throws Exception {
        JsonObject order = JsonParser.parseString(call(p -> p.getOrderBaseInfo("payOrder.show")).get(0)).getAsJsonObject();
        JsonObject data = new JsonObject();
        for (String key : new String[]{"mchntCd", "orderNo", "userId", "cardno", "money"}) {
            data.add(key, order.get(key));
        }
        data.addProperty("mobile", call(p -> p.getRSA("payOrder.setMobile", mobile)).get(0));
        // getCmtInfo answers with devInfo, fileMac and sign, in that order.
        List<String> cmt = call(p -> p.getCmtInfo(order.get("orderNo").getAsString()));
        data.addProperty("devInfo", cmt.get(0));
        data.addProperty("fileMac", cmt.get(1));
        data.addProperty("sign", cmt.get(2));
        JsonObject reply = encryAndPost(server + "/payAction.pay", data.toString());
        String msg = reply.get("RESPONSEMSG").getAsString();
        // Only RESPONSECODE 0000 counts as paid.
        boolean paid = reply.get("RESPONSECODE").getAsString().equals("0000");
        call(p -> {
            if (paid) {
                p.paySuccess(msg);
            } else {
                p.exit(msg);
            }
        });
        return reply;
    }

    /** payOrder.sendPost(url, env) after fypay.encry(url, data): the page posts what the SDK encrypted. */
    public JsonObject encryAndPost(String url, String data) throws Exception {
        List<String> sendPost = call(p -> p.encry(url, data));
        // encry answers with the URL and the encrypted env as its first two arguments.
        return post(sendPost.get(0), sendPost.get(1));
    }
}
