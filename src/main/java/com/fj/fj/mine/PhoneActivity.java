/*
 * Collects a phone number, checks it locally, and asks the users/isregister endpoint whether that
 * account exists. submitPhone validates the input and sends the request with a PhoneJudgeCode
 * built on this activity. onPhoneResult reads the IsRegister flag from a reply body and opens
 * either LoginActivity or RegisterActivity with the number, closing this screen in both cases.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseActivity {


    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Stops at the first failing check with a short toast: first empty input, then a number that
     * fails RegexUtils.isMobileSimple. The field text is sent unchanged as Account.
     */
    private void submitPhone() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneEt.getText())) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("Account", phoneEt.getText().toString());


        // new JSONObject(map) turns the one-entry map into a body of the form {"Account": number}.
        NetTools.connect("users/isregister",this, new JSONObject(map), new PhoneJudgeCode(this));
    }

    /**
     * Package-private, so other classes in this package can call it.
     */
    void onPhoneResult(String response) {
        KLog.e(response);

        // If the reply cannot be parsed or has no IsRegister field, the user stays here rather
        // than be sent to registration.
        boolean isRegister = false;
        try {
            JSONObject reply = new JSONObject(response);
            // getBoolean also accepts the strings "true" and "false"; any other value throws into
            // the catch.
            isRegister = reply.getBoolean("IsRegister");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        if (isRegister) { // 已经是会员，直接登录
            Intent intent = new Intent(PhoneActivity.this, LoginActivity.class);
            // Both branches pass the trimmed number under the "phone" extra and then finish, so
            // going back from the next screen does not return here.
            intent.putExtra("phone", phoneEt.getText().toString().trim());
            startActivity(intent);
            finish();
        } else { // 去注册
            Intent intent = new Intent(PhoneActivity.this, RegisterActivity.class);
            intent.putExtra("phone", phoneEt.getText().toString().trim());
            startActivity(intent);
            finish();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_phone);
        ButterKnife.bind(this);
    }

    /**
     * Back finishes the screen; submit runs the checks and, if they pass, the request.
     */
    @OnClick({R.id.back_rv, R.id.submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.submit_tv:
                submitPhone();
                break;
        }
    }
}
