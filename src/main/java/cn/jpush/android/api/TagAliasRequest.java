/*
 * One pending tag/alias request, stored by rid in CallbackRegistry until ResponseManager answers
 * it.
 */
package cn.jpush.android.api;

import java.util.Set;

/** A tag/alias request waiting for its answer. */
public final class TagAliasRequest {
    public final String alias;
    public final Set<String> tags;
    public final TagAliasCallback callback;
    /**
     * Creation time in milliseconds; CallbackRegistry times the request out once 20 s have passed.
     */
    public final long time;

    public TagAliasRequest(String alias, Set<String> tags, TagAliasCallback callback, long time) {
        this.alias = alias;
        this.tags = tags;
        this.callback = callback;
        this.time = time;
    }
}
