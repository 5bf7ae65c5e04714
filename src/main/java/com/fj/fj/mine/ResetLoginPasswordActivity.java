/*
 * Changes the login password. The screen shows the saved mobile number partly masked, checks that
 * the old password is filled in and that the new one passes StringTools.isLoginPassword, and posts
 * both to users/setloginpwd. A successful reply replaces the stored token with the one it carries,
 * removes any stored password and closes the screen.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改登录密码：原密码 + 新密码
 */
public class ResetLoginPasswordActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView phoneTv;
    private EditText oldPasswordEt;
    private EditText newPasswordEt;
    private Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_login_password);
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        phoneTv = findViewById(R.id.phone_tv);
        oldPasswordEt = findViewById(R.id.old_password_et);
        newPasswordEt = findViewById(R.id.new_password_et);
        submitBtn = findViewById(R.id.submit_btn);
        submitBtn.setOnClickListener(this);
        // Reads the mobile number that registration saved in the "user" preferences; the 3 and 6
        // passed to starFormat choose the span it masks.
        phoneTv.setText(StringTools.starFormat(3, 6, SPUtils.getInstance("user").getString("mobile")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.submit_btn:
                reset();
                break;
        }
    }

    /**
     * The old password is only checked for being non-empty, while the new one must pass the same
     * rule as at registration.
     */
    private void reset() {
        if (TextUtils.isEmpty(oldPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入原登录密码");
            return;
        }
        if (!StringTools.isLoginPassword(newPasswordEt.getText().toString())) {
            ToastUtils.showShort("登录密码为6-18位");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("OldPwd", oldPasswordEt.getText().toString());
        map.put("Pwd", newPasswordEt.getText().toString());
        NetTools.connect("users/setloginpwd", this, new JSONObject(map), new ResetLoginPasswordJudgeCode(this));
    }

    /**
     * Only the Token member of the JSON reply is read, and it overwrites the earlier token in the
     * same "user" preferences that RegisterActivity writes.
     */
    void onResetResult(String result) {
        ToastUtils.showShort("登录密码修改成功");
        // 自动登录和手势解锁用保存的登录令牌登录；新密码让旧令牌失效
        SPUtils.getInstance("user").put("token", (String) new Gson().fromJson(result, Map.class).get("Token"));
        SPUtils.getInstance("user").remove("password");
        finish();
    }
}
