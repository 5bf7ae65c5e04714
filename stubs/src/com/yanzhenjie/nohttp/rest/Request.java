package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import org.json.JSONObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp's Request: URL, method, headers and an optional JSON body; subclasses turn the
 * response bytes into their result type.
 */
public abstract class Request<T> {
    final String url;
    final RequestMethod method;
    final Map<String, String> headers = new LinkedHashMap<>();
    String body;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
        headers.put("Accept", "*/*");
    }

    public void setDefineRequestBodyForJson(JSONObject jsonBody) {
        body = jsonBody.toString();
    }

    public void removeAllHeader() {
        headers.clear();
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * The charset named by a Content-Type header, UTF-8 when it names none.
     */
    static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String p = part.trim();
                if (p.toLowerCase().startsWith("charset=")) {
                    try {
                        return Charset.forName(p.substring(8).replace("\"", ""));
                    } catch (RuntimeException ignored) {
                        // an unknown charset falls back to UTF-8
                    }
                }
            }
        }
        return StandardCharsets.UTF_8;
    }

    protected abstract T parseResponse(String contentType, byte[] body);
}
