package cn.jpush.android.data;

import android.content.Context;
import android.util.Base64;

/** A message payload carried in a URI: URL-safe Base64 of UTF-8 text. */
public final class PayloadDecoder {

    private PayloadDecoder() {
    }

    public static String decode(Context context, String payload) {
        try {
            return new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            // Invalid Base64 or a null payload both give null.
            return null;
        }
    }
}
