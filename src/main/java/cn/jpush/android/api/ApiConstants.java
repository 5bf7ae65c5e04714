package cn.jpush.android.api;

/** Result codes of the tag/alias API (0 = success) and the default of a broadcast's related command. */
public final class ApiConstants {
    public static final int DEFAULT_RELATED_CMD = -1;
    /**
     * Error codes start at 1 because callbacks read 0 as success.
     */
    public static final int ERROR_TIMEOUT = 1;
    public static final int ERROR_TOO_FREQUENT = 2;
    public static final int ERROR_EMPTY_ALIAS_AND_TAGS = 3;
    public static final int ERROR_INVALID_ALIAS = 4;
    public static final int ERROR_INVALID_TAGS = 5;
    public static final int ERROR_TAGS_TOO_LONG = 6;
    public static final int ERROR_NOT_INITIALIZED = 7;
    public static final int ERROR_PUSH_STOPPED = 8;

    private ApiConstants() {
    }
}
