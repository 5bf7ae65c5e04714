/*
 * Resets the pay password with an SMS code: the user types a phone number, requests a code, and
 * then submits the code with a new password. ButterKnife.bind fills the annotated fields and
 * routes the four clickable views to onViewClicked, which dispatches by view id. Both requests go
 * through NetTools.connect with a callback object built on this activity. onSendCodeResult and
 * onSubmitResult are package-private so that such callbacks can reach them. The first starts a
 * 60-second countdown that locks the code button, and the second closes the screen. isPassword and
 * the eye icon are switched together so that the icon always shows whether the password is masked.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FindPayPassword extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.verify_code_et)
    EditText verifyCodeEt;
    @BindView(R.id.verify_code_btn)
    Button verifyCodeBtn;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.password_check_rl)
    RelativeLayout passwordCheckRl;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    /**
     * True while passwordEt masks its text; checkPasswordStatus flips it together with the icon.
     */
    private boolean isPassword = true;

    /**
     * Stays null until the first successful code request; kept so onDestroy can cancel the
     * countdown.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.phone_et)
    EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pay_password);
        // Must run before init, which reads statusIv and would get null without the binding.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        isPassword = true;
        statusIv.setBackgroundResource(R.mipmap.close);
    }

    @OnClick({R.id.back_rv, R.id.verify_code_btn, R.id.submit_btn, R.id.status_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.verify_code_btn:
                getCode();
                break;
            case R.id.submit_btn:
                find();
                break;
            case R.id.status_iv:
                checkPasswordStatus();
                break;
        }
    }

    /**
     * 重置\找回支付密码
     */
    private void find() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        // Checked only after the empty check, so an empty field gets the more specific message.
        if (!RegexUtils.isMobileSimple(phoneEt.getText())) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
            ToastUtils.showShort("请输入短信验证码");
            return;
        }
        if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            ToastUtils.showShort("请输入支付密码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Pwd", passwordEt.getText().toString());
        params.put("Code", verifyCodeEt.getText().toString());
        // The callback gets this activity, which is how a successful response can reach
        // onSubmitResult.
        NetTools.connect("users/resetpaypwd", this, new JSONObject(params), new FindPayPasswordSubmitJudgeCode(this));
    }

    void onSubmitResult(String result) {
        ToastUtils.showShort("支付密码设置成功");
        finish();
    }

    private void getCode() {
        if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtils.showShort("请输入手机号");
            return;
        }
        if (!RegexUtils.isMobileSimple(phoneEt.getText())) {
            ToastUtils.showShort("请输入正确的手机号码");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Mobile", phoneEt.getText().toString());
        // The request body carries only Mobile; the countdown starts only once the callback calls
        // onSendCodeResult.
        NetTools.connect("users/sendcode", this, new JSONObject(params), new FindPayPasswordSendCodeJudgeCode(this));
    }

    void onSendCodeResult(String result) {
        // Counts down 60 000 ms in 1000 ms ticks; each successful send builds a new timer and
        // keeps only the latest in countDownTimer.
        countDownTimer = new CountDownTimer(60 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59 999 ms left shows "59s" and 999 ms shows "0s".
                verifyCodeBtn.setText(millisUntilFinished / 1000 + "s");
                // Re-applied on every tick, which keeps the button locked until onFinish runs.
                verifyCodeBtn.setClickable(false);
            }

            @Override
            public void onFinish() {
                verifyCodeBtn.setText("重新获取");
                // Unlocks the button so that another code can be requested after the countdown
                // ends.
                verifyCodeBtn.setClickable(true);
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
        // Changing the transformation method moves the cursor, so for non-empty text it is put
        // back after the last character, e.g. index 6 for a 6-digit password.
        if (!TextUtils.isEmpty(passwordEt.getText().toString())) {
            passwordEt.setSelection(passwordEt.getText().toString().length());
        }
    }
}
