/*
 * Registers the phone number passed in as the "phone" extra. The code button sends that number to
 * users/sendcode, and onSendCodeResult then starts a 60-second countdown that blocks resending.
 * Submit checks the inputs and posts account, password and code to users/registe. After a
 * successful reply, onRegisterResult stores the mobile and the returned token in the "user"
 * preferences, starts a user-info request that fills the shared App.user, and moves on to
 * RealnameActivity.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.User;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 注册：短信验证码 + 登录密码，成功后去实名认证
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView phoneTv;
    private EditText verifyCodeEt;
    private TextView verifyCodeBtn;
    private EditText passwordEt;
    private Button submitBtn;
    private TextView agreementTv;
    private CountDownTimer countDownTimer;
    /**
     * Read once from the launching intent in onCreate, and used as the account for both the code
     * request and the registration.
     */
    private String phoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        phoneNum = getIntent().getStringExtra("phone");
        phoneTv.setText(phoneNum);
    }

    private void initView() {
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        phoneTv = findViewById(R.id.phone_tv);
        verifyCodeEt = findViewById(R.id.verify_code_et);
        verifyCodeBtn = findViewById(R.id.verify_code_btn);
        verifyCodeBtn.setOnClickListener(this);
        passwordEt = findViewById(R.id.password_et);
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        agreementTv = findViewById(R.id.agreement_tv);
        agreementTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.verify_code_btn:
                // The button stays clickable until onSendCodeResult starts the countdown, so
                // nothing here blocks a second request.
                Map<String, String> map = new HashMap<>();
                map.put("Mobile", phoneNum);
                NetTools.connect("users/sendcode", this, new JSONObject(map), new RegisterSendCodeJudgeCode(this));
                break;
            case R.id.submit_btn:
                register();
                break;
            case R.id.agreement_tv:
                startActivity(new Intent(this, WebViewActivity.class).putExtra("head", "register_agreement"));
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure with a toast: first an empty code,
     * then a password that StringTools.isLoginPassword rejects. Only input that passes both is
     * sent.
     */
    private void register() {
        if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
            ToastUtils.showShort("请输入短信验证码");
            return;
        }
        if (!StringTools.isLoginPassword(passwordEt.getText().toString())) {
            ToastUtils.showShort("登录密码为6-18位");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("Account", phoneNum);
        map.put("Pwd", passwordEt.getText().toString());
        map.put("Code", verifyCodeEt.getText().toString());
        NetTools.connect("users/registe", this, new JSONObject(map), new RegisterSubmitJudgeCode(this));
    }

    /**
     * The reply is read as a JSON object, and only its Token member is kept.
     */
    void onRegisterResult(String result) {
        ToastUtils.showShort("注册成功");
        SPUtils spUtils = SPUtils.getInstance("user");
        spUtils.put("mobile", phoneNum);
        // the server's login token logs in again at start and after the gesture; no password is kept
        spUtils.put("token", (String) new Gson().fromJson(result, Map.class).get("Token"));
        spUtils.remove("password");
        // 后台取用户信息，同时去实名认证
        NetTools.connectWithoutDialog("users/getuserinfo", this, new JSONObject(), new RegisterUserInfoJudgeCode());
        startActivity(new Intent(this, RealnameActivity.class));
        finish();
    }

    void onSendCodeResult(String result) {
        // Ticks every 1000 ms for 60000 ms. Each tick shows the whole seconds left, so 42700 ms
        // shows "42s", and keeps the button grey and unclickable until onFinish re-enables it in
        // the accent colour.
        countDownTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyCodeBtn.setText(millisUntilFinished / 1000 + "s");
                verifyCodeBtn.setClickable(false);
                verifyCodeBtn.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onFinish() {
                verifyCodeBtn.setText("重新获取");
                verifyCodeBtn.setClickable(true);
                verifyCodeBtn.setTextColor(getResources().getColor(R.color.colorAccent));
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // a running countdown would keep updating this screen's views after it is gone
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static, so it can still run after this activity has finished; it replaces the shared
     * App.user with the parsed reply.
     */
    static void onUserInfoResult(String result) {
        App.user = new Gson().fromJson(result, User.class);
    }
}
