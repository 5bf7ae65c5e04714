package cn.jpush.android.service;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cn.jiguang.api.SdkType;
import cn.jiguang.core.config.ConnectControl;
import cn.jpush.android.report.TagAliasHelper;

/** The app side's way into the push service. */
public final class ServiceInterface {

    private ServiceInterface() {
    }

    public static boolean isStopped(Context context) {
        return ConnectControl.isStopped(context);
    }

    /** Sends the request to PushService, which hands it to the push module (TagAliasHelper.handleRequest). */
    public static void setAliasAndTags(Context context, String alias, ArrayList<String> tags, long rid) {
        // The push SdkType name as the action makes PushService treat this as a module event.
        Intent intent = new Intent(context, PushService.class).setAction(SdkType.JPUSH.name());
        // The extra keys come from TagAliasHelper.strings, the same table the receiving side reads
        // them with.
        intent.putExtra(TagAliasHelper.strings[21], alias);
        intent.putStringArrayListExtra(TagAliasHelper.strings[11], tags);
        intent.putExtra(TagAliasHelper.strings[22], rid);
        context.startService(intent);
    }
}
