package cn.jpush.android.report;

import android.os.Binder;

/** What PushService hands to a client that binds to it. */
public final class ActionBinder extends Binder {
}
