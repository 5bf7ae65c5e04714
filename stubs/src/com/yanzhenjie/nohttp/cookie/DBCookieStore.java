package com.yanzhenjie.nohttp.cookie;

import java.net.HttpCookie;
import java.net.URI;

/**
 * Stand-in for NoHttp's DBCookieStore: only its listener type (the project declares one and never
 * registers it; cookies live in the java.net.CookieManager that NoHttp.initialize makes).
 */
public class DBCookieStore {

    public interface CookieStoreListener {
        void onSaveCookie(URI uri, HttpCookie cookie);

        void onRemoveCookie(URI uri, HttpCookie cookie);
    }
}
