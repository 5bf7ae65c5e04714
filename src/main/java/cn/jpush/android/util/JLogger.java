package cn.jpush.android.util;

import cn.jiguang.log.Logger;

/** The push layer's name for the SDK's one log, cn.jiguang.log.Logger. */
public final class JLogger extends Logger {
}
