/*
 * Launch screen that routes the user based on the "user" preferences. With a saved mobile and
 * token and no guest value, it logs in again, loads the profile into App.user and opens
 * MainActivity two seconds later. With a guest value it opens gesture verification after two
 * seconds, and without credentials it opens MainActivity after two seconds. Every delayed step is
 * posted on mHandler so onDestroy can drop it.
 */
package com.fj.fj.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.User;
import com.fj.fj.mine.VerifyGestureActivity;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoadingActivity extends BaseActivity {
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        SPUtils spUtils = SPUtils.getInstance("user");
        String phone = spUtils.getString("mobile");
        String token = spUtils.getString("token");
        String guest = spUtils.getString("guest");
        // Both the mobile and the token must be non-empty for the saved account to be used at all.
        if (!phone.equals("") && !token.equals("")) {
            if (guest.equals("")) {
                Map<String, Object> params = new HashMap<>();
                params.put("Account", phone);
                params.put("Token", token);
                NetTools.connect("users/login", this, new JSONObject(params), new LoadingActivityLoginJudgeCode(this));
            } else {
                // A stored guest value skips the network login and goes to gesture verification
                // instead.
                mHandler.postDelayed(new LoadingActivityGestureRunnable(this), 2000);
            }

        } else {
            mHandler.postDelayed(new LoadingActivityMainRunnable(this), 2000);
        }
    }

    /**
     * The login response body is ignored, and success only leads on to fetching the user profile.
     */
    void onLoginResult(String s) {
        getUserInfo();
    }

    void goVerifyGesture() {
        startActivity(new Intent(this, VerifyGestureActivity.class));
        // finish removes the splash, so Back cannot return to it.
        finish();
    }

    void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void getUserInfo() {
        NetTools.connect("users/getuserinfo", this, new JSONObject(), new LoadingActivityUserInfoJudgeCode(this));
    }

    /**
     * App.user is replaced by whatever the profile response parses to, and the two-second delay to
     * MainActivity is counted from the moment this response arrives.
     */
    void onUserInfoResult(String s) {
        App.user = new Gson().fromJson(s, User.class);
        mHandler.postDelayed(new LoadingActivityMainRunnable(this), 2000);
    }

    @Override
    protected void onDestroy() {
        // A splash left during its delay starts no screen afterwards.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
