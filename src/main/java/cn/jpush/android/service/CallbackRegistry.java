/*
 * Keeps pending tag/alias requests in a map keyed by rid: addRequest stores a request, remove
 * (called from ResponseManager) takes one out, and expireRequests times out the old ones. The
 * ConcurrentHashMap lets expireRequests keep iterating while the onTimeout it calls removes
 * entries from the same map.
 */
package cn.jpush.android.service;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.core.ResponseManager;

/** Tag/alias requests waiting for their answer, by rid. */
public final class CallbackRegistry {
    /**
     * Milliseconds, compared against differences of System.currentTimeMillis values.
     */
    private static final long TIMEOUT = 20000L;
    private static final CallbackRegistry instance = new CallbackRegistry();
    private final Map<Long, TagAliasRequest> requests = new ConcurrentHashMap<>();

    private CallbackRegistry() {
    }

    public static CallbackRegistry getInstance() {
        return instance;
    }

    public void addRequest(long rid, TagAliasRequest request) {
        // A duplicate rid replaces the earlier request, whose callback then never fires.
        requests.put(rid, request);
    }

    public TagAliasRequest remove(long rid) {
        return requests.remove(rid);
    }

    /** Ends the requests that waited longer than 20 s with a timeout. */
    public void expireRequests(Context context) {
        long now = System.currentTimeMillis();
        for (Map.Entry<Long, TagAliasRequest> entry : requests.entrySet()) {
            // The comparison is strictly greater: a request made at t=1000 expires on a call at
            // t=21001 or later, not at 21000.
            if (now - entry.getValue().time > TIMEOUT) {
                ResponseManager.getInstance().onTimeout(context, entry.getKey());
            }
        }
    }
}
