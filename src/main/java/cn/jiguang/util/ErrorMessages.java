package cn.jiguang.util;

/** Texts for the server's error codes; this copy holds none, so the code alone is logged. */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * Always null, whatever the code, so callers must cope with having no text.
     */
    public static String getErrorMessage(int code) {
        return null;
    }
}
