/*
 * Base for the app's activities. It locks each one to portrait, registers it with ActivityTools
 * from creation until destruction, and reports resume and pause to Umeng analytics. It also
 * carries App.user and App.urlBean through saved instance state, so they are restored when the
 * system recreates the activity.
 */
package com.fj.fj.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fj.fj.bean.UrlBean;
import com.fj.fj.bean.User;
import com.fj.fj.tools.ActivityTools;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //添加Activity至ActivityTools
        ActivityTools.addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The activity is unregistered before super.onDestroy, so ActivityTools does not list it
        // once destruction has finished.
        ActivityTools.removeActivity(this);
        super.onDestroy();
    }

    /**
     * 恢复之前保存的用户数据与地址数据
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A value that was null at save time was never written, so getSerializable returns null
        // and the App field becomes null. Restored values replace whatever App currently holds.
        App.user = (User) savedInstanceState.getSerializable("user");
        App.urlBean = (UrlBean) savedInstanceState.getSerializable("url");
    }

    /**
     * 保存用户数据与地址数据，app从后台重新激活时，重新获取数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null fields are skipped rather than stored under their keys.
        if (App.user != null) {
            outState.putSerializable("user", App.user);
        }
        if (App.urlBean != null) {
            outState.putSerializable("url", App.urlBean);
        }
    }
}
