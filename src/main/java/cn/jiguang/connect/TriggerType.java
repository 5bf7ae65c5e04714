package cn.jiguang.connect;

/** Why the connection state changed: a = connected / connect request, b = lost or torn down. */
public enum TriggerType {
    /**
     * ConnectControl stores name(), so renaming a constant makes valueOf throw on values already
     * saved.
     */
    a, b
}
