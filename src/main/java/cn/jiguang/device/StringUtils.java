/*
 * Checks for a null or zero-length string; whitespace counts as content.
 */
package cn.jiguang.device;

public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
