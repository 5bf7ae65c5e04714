package cn.jpush.android.util;

import java.util.Set;
import java.util.regex.Pattern;

import cn.jpush.android.api.ApiConstants;

/** A tag or an alias is 1 to 40 letters, digits or underscores; an empty alias clears it. */
public final class TagAliasValidator {
    /**
     * \p{L} and \p{N} accept letters and digits of any script; matches() requires the whole string
     * to fit.
     */
    private static final Pattern VALID = Pattern.compile("[\\p{L}\\p{N}_]{1,40}");

    private TagAliasValidator() {
    }

    public static boolean isValidTag(String tag) {
        return VALID.matcher(tag).matches();
    }

    public static int checkAlias(String alias) {
        // 0 means accepted. An empty alias skips the pattern, which would reject it for needing
        // one character.
        return alias.isEmpty() || isValidTag(alias) ? 0 : ApiConstants.ERROR_INVALID_ALIAS;
    }

    public static int checkTags(Set<String> tags) {
        for (String tag : tags) {
            // Stops at the first null or invalid tag; an empty set returns 0.
            if (tag == null || !isValidTag(tag)) {
                return ApiConstants.ERROR_INVALID_TAGS;
            }
        }
        return 0;
    }
}
