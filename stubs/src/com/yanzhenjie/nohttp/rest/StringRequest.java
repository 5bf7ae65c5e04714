package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Stand-in for NoHttp's StringRequest: the response body as text in the charset its Content-Type
 * names (UTF-8 by default).
 */
public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(String contentType, byte[] body) {
        return new String(body, charsetOf(contentType));
    }
}
