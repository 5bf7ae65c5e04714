package cn.jpush.android.core;

import android.content.Context;

import cn.jiguang.core.config.ConnectControl;

/** The push module's state byte in the login packet: 1 while push is stopped, else 0. */
public final class LoginDataBuilder {

    private LoginDataBuilder() {
    }

    public static Object build(Context context) {
        // The cast makes this a boxed Byte rather than an Integer.
        return (byte) (ConnectControl.isStopped(context) ? 1 : 0);
    }
}
