/*
 * Each of the three outcome methods picks a code and goes through finish. finish removes the
 * request from CallbackRegistry before calling back, so a second answer for the same rid (an error
 * after a timeout, say) finds nothing and is dropped.
 */
package cn.jpush.android.core;

import android.content.Context;

import cn.jpush.android.api.ApiConstants;
import cn.jpush.android.api.TagAliasRequest;
import cn.jpush.android.service.CallbackRegistry;

/** Ends a tag/alias request: its callback hears the code once (0 = success). */
public final class ResponseManager {
    private static final ResponseManager instance = new ResponseManager();

    private ResponseManager() {
    }

    public static ResponseManager getInstance() {
        return instance;
    }

    public void onSuccess(Context context, long rid) {
        finish(rid, 0);
    }

    public void onError(Context context, long rid, int code) {
        finish(rid, code);
    }

    public void onTimeout(Context context, long rid) {
        finish(rid, ApiConstants.ERROR_TIMEOUT);
    }

    private static void finish(long rid, int code) {
        // remove returns null for an unknown or already finished rid; a request without a callback
        // is still removed.
        TagAliasRequest request = CallbackRegistry.getInstance().remove(rid);
        if (request != null && request.callback != null) {
            request.callback.gotResult(code, request.alias, request.tags);
        }
    }
}
