/*
 * Sets up the app's libraries when the process starts and holds process-wide state in public
 * static fields: the current user, URL data, an entrance type and a shared NoHttp request queue.
 * It also forces the font scale back to the default, so the system text-size setting does not
 * change layouts. Activities read and replace user and urlBean directly, and BaseActivity saves
 * and restores them through instance state.
 */
package com.fj.fj.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.WindowManager;
import android.webkit.CookieManager;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.CacheUtils;
import com.blankj.utilcode.util.CleanUtils;
import com.blankj.utilcode.util.Utils;
import com.fj.fj.bean.UrlBean;
import com.fj.fj.bean.User;
import com.lzy.okgo.OkGo;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.tools.HeaderUtil;

import java.net.HttpCookie;
import java.net.URI;

public class App extends Application {
    /**
     * Assigned at the end of onCreate, so it is null before the Application has been created.
     */
    public static RequestQueue queue;
    /**
     * Set first thing in onCreate; getInstance returns null before that.
     */
    public static App app;
    public static UrlBean urlBean = new UrlBean();
    public static User user;
    public static int entranceType = 1;

    public static App getInstance() {
        return app;
    }

    @Override
    public Resources getResources() {
        // If fontScale is not 1.0, for example 1.3, the configuration on this Resources object is
        // reset so text renders at 1.0. setToDefaults resets the whole Configuration, not only
        // fontScale.
        Resources res=super.getResources();
        float oldScale = res.getConfiguration().fontScale;
        if(oldScale != 1.0f){
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig,res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When the system font size changes while the app runs, calling getResources applies the
        // reset again.
        if (newConfig.fontScale != 1.0f) {
            this.getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must happen before anything calls getInstance.
        app = this;

        //初始化工具类
        Utils.init(this);

        //初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);     		// 初始化 JPush

        //初始化控件缓存
        CacheUtils.getInstance().clear();

        //初始化清空全部内存缓存
        CleanUtils.cleanInternalCache();

        //初始化X5浏览器内核
        QbSdk.initX5Environment(this, preInitCallback);
        // Creates the X5 cookie sync manager and clears every cookie in the platform
        // CookieManager, so each process start begins with no WebView cookies.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();

        //初始化NoHttp
        NoHttp.initialize(this, new NoHttp.Config()
                .setConnectTimeout(10000)
                .setReadTimeout(10000)
                // 配置网络层
                .setNetworkExecutor(new OkHttpNetworkExecutor())
        );

        //初始化OkGo
        OkGo.getInstance().init(this);

        //初始化RequestQueue
        queue = NoHttp.newRequestQueue();
    }

    /**
     * Both callbacks are empty, so nothing here reacts to whether the X5 core loaded.
     */
    private QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean isX5Core) {
            // x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
        }

        @Override
        public void onCoreInitFinished() {
        }
    };

    /**
     * Each time a cookie is saved, its max age is set to HeaderUtil.getMaxExpiryMillis(). Cookie
     * removals are ignored.
     */
    private DBCookieStore.CookieStoreListener cookieStoreListener = new DBCookieStore.CookieStoreListener() {
        @Override
        public void onSaveCookie(URI uri, HttpCookie cookie) {
            cookie.setMaxAge(HeaderUtil.getMaxExpiryMillis());
        }

        @Override
        public void onRemoveCookie(URI uri, HttpCookie cookie) {

        }
    };

    /**
     * 返回屏幕尺寸
     *
     * @param context Activity or Application Context
     * @return int[] = {屏幕宽度, 屏幕高度}
     */
    public static int[] getScreenDisplay(Context context) {
        // Returns the default display's current width and height in pixels, so the two values swap
        // when the device rotates.
        WindowManager windowManager = (WindowManager) context
                .getSystemService(WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();// 分辨率宽
        int height = windowManager.getDefaultDisplay().getHeight();// 分辨率高
        return new int[]{width, height};
    }
}
