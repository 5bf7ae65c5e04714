/*
 * Password step of login: the phone number arrives as the "phone" intent extra, and the user types
 * a password and taps login. login posts the account and password to users/login. onLoginResult
 * saves the mobile and token in the "user" preferences and only then calls getUserInfo.
 * onUserInfoResult fills App.user and replaces this screen with the main one. isPassword and the
 * eye icon change together, so the toggle always matches how the field shows its text.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.User;
import com.fj.fj.home.MainActivity;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.forgot_password_tv)
    TextView forgotPasswordTv;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_check_rl)
    RelativeLayout passwordCheckRl;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    /**
     * True while the password field masks its text; init resets it to true together with the
     * closed-eye icon, and each tap on the toggle flips it.
     */
    private boolean isPassword = true;
    private String phoneNum = "";

    private void init() {
        isPassword = true;
        statusIv.setBackgroundResource(R.mipmap.close);
        // getStringExtra returns null when the extra is absent, so phoneNum can become null here
        // despite its empty default; isEmpty treats null and empty alike.
        phoneNum = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(phoneNum))
            phoneTv.setText(phoneNum);
    }

    private void checkPasswordStatus() {
        if (isPassword) {
            passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPassword = false;
            statusIv.setBackgroundResource(R.mipmap.eye);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPassword = true;
            statusIv.setBackgroundResource(R.mipmap.close);
        }
        // After the transformation changes, the cursor is put after the last character so typing
        // continues at the end; this is skipped when nothing is typed.
        if (!TextUtils.isEmpty(passwordEt.getText().toString()))
            passwordEt.setSelection(passwordEt.getText().toString().length());
    }

    private void login() {
        // Only the password is checked, because the account is phoneNum from the intent rather
        // than anything typed here.
        if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            ToastUtils.showShort("请输入密码");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("Account", phoneNum);
        map.put("Pwd", passwordEt.getText().toString());
        NetTools.connect("users/login", this, new JSONObject(map), new LoginSubmitJudgeCode(this));
    }

    /**
     * Expects data to be a JSON object whose Token is a string; a missing Token stores null. The
     * old password key is removed before getUserInfo, so the profile request runs with the new
     * token already saved.
     */
    void onLoginResult(String data) {
        SPUtils spUtils = SPUtils.getInstance("user");
        spUtils.put("mobile", phoneNum);
        // the server's login token logs in again at start and after the gesture; no password is kept
        spUtils.put("token", (String) new Gson().fromJson(data, Map.class).get("Token"));
        spUtils.remove("password");
        getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or Android throws, so window setup comes
        // first.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login);
        // Binding needs the layout set, and init needs the bound statusIv and phoneTv, so this
        // order is required.
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.back_rv, R.id.password_check_rl, R.id.login_btn, R.id.register_tv, R.id.forgot_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.password_check_rl:
                checkPasswordStatus();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.register_tv:
                // Register closes this screen, but forgot-password keeps it and passes the phone
                // number on.
                startActivity(new Intent(this, PhoneActivity.class));
                finish();
                break;
            case R.id.forgot_password_tv:
                startActivity(new Intent(this, FindLoginPassword.class).putExtra("phone", phoneNum));
                break;
        }
    }

    private void getUserInfo() {
        NetTools.connect("users/getuserinfo", this, new JSONObject(), new LoginUserInfoJudgeCode(this));
    }

    /**
     * Last step of the login chain: the profile JSON becomes the shared App.user before the main
     * screen opens.
     */
    void onUserInfoResult(String data) {
        App.user = new Gson().fromJson(data, User.class);
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }
}
