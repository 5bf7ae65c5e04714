package cn.jiguang.api;

import android.content.Context;

/** A module's contribution to the login packet. */
public abstract class JActionExtra {
    /**
     * A null result adds nothing to RegistrationHelper.queryValues.
     */
    public abstract Object beforLogin(Context context, int code, String key);
}
