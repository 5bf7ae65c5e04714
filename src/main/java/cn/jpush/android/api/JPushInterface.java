/*
 * Sets up the push SDK for the app. init first fills SdkInfo's shared static fields (context,
 * package name, tag prefix, category, app key), then registers the push module and starts the
 * service, and PushConfig.isEnabled turns true once appContext is set here. setDebugMode only
 * forwards to JCoreInterface.
 */
package cn.jpush.android.api;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.SdkType;
import cn.jiguang.applist.CrashHandler;
import cn.jiguang.awake.RegistrationHelper;
import cn.jiguang.connect.ServiceKeepAlive;
import cn.jiguang.core.SdkInfo;
import cn.jiguang.device.PushDeviceHelper;
import cn.jiguang.log.Logger;
import cn.jpush.android.PushConfig;
import cn.jpush.android.report.ActionDispatcher;
import cn.jpush.android.report.LoginActionExtra;
import cn.jpush.android.util.CommonUtils;

/** The app's entry to the push SDK. */
public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        JCoreInterface.setDebugMode(debug);
    }

    /**
     * Records the app, registers the push module, installs the crash handler, checks the declared
     * components, and starts PushService with a connect request.
     */
    public static void init(Context context) {
        // The application context is kept rather than the caller's, so an Activity passed in is
        // not held by the static fields.
        Context app = context.getApplicationContext();
        SdkInfo.appContext = app;
        SdkInfo.packageName = app.getPackageName();
        SdkInfo.tagPrefix = SdkInfo.packageName;
        PushConfig.CATEGORY = SdkInfo.packageName;
        SdkInfo.appKey = PushDeviceHelper.getMetaDataValue(app);
        RegistrationHelper.register(SdkType.JPUSH.name(), new ActionDispatcher(), new LoginActionExtra());
        CrashHandler.getInstance().register(app);
        boolean servicesReady = PushDeviceHelper.startPushIfReady(app);
        // Neither a failed component check nor a false from startPushIfReady stops init: both only
        // log a warning, and ServiceKeepAlive.wake still runs.
        if (!CommonUtils.checkComponents(app) || !servicesReady) {
            Logger.w("JPushInterface", "the push components are not all in place, see above");
        }
        ServiceKeepAlive.wake(app);
    }
}
