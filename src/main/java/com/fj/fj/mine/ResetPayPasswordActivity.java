/*
 * Changes the payment password in the same way as the login-password screen, but ButterKnife.bind
 * wires its views and its click handler. The new password is checked only for having exactly six
 * characters. The old and new values go to users/setpaypwd; on success the screen shows a toast
 * and closes, leaving the stored preferences untouched.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改支付密码：原支付密码 + 新支付密码
 */
public class ResetPayPasswordActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.old_password_et)
    EditText oldPasswordEt;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.new_password_et)
    EditText newPasswordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pay_password);
        // Must come after setContentView, because binding looks up each annotated id in the layout
        // that has just been set.
        ButterKnife.bind(this);
        phoneTv.setText(StringTools.starFormat(3, 6, SPUtils.getInstance("user").getString("mobile")));
    }

    /**
     * One method is bound to both ids, so the switch on the view id tells the back area from the
     * submit button.
     */
    @OnClick({R.id.submit_btn, R.id.back_rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.submit_btn:
                reset();
                break;
        }
    }

    private void reset() {
        if (TextUtils.isEmpty(oldPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入原支付密码");
            return;
        }
        // Only the length is checked, so "12345" and "1234567" are both stopped with the toast.
        if (newPasswordEt.getText().toString().length() != 6) {
            ToastUtils.showShort("交易密码为纯6位数字");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("OldPwd", oldPasswordEt.getText().toString());
        params.put("Pwd", newPasswordEt.getText().toString());
        NetTools.connect("users/setpaypwd", this, new JSONObject(params), new ResetPayPasswordJudgeCode(this));
    }

    void onResetResult(String result) {
        ToastUtils.showShort("支付密码修改成功");
        finish();
    }
}
