package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Stand-in for utilcode's RegexUtils: a mobile number is 1 and ten more digits; an ID card number
 * is 15 digits, or 17 digits and a check digit 0-9 or X.
 */
public final class RegexUtils {

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches("1\\d{10}", input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return matches("\\d{15}", input);
    }

    public static boolean isIDCard18(CharSequence input) {
        // Unlike utilcode, no birth-date check here.
        return matches("\\d{17}[0-9Xx]", input);
    }

    private static boolean matches(String regex, CharSequence input) {
        return input != null && Pattern.matches(regex, input);
    }
}
