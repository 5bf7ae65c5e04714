/*
 * Lets the user reset the trade password using a confirmation code requested for the mobile number
 * stored in the "user" preferences. A tap on the code label requests a code and, once the server
 * accepts, starts a 60-second countdown that keeps the label disabled. A tap on the confirm button
 * checks both inputs and sends the code with the new password. A checkbox shows or masks the
 * password, and onDestroy stops the countdown.
 */
package com.fj.fj.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重置交易密码
 */
public class ResetTradePwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_confirmCode, et_tradePwd;
    private TextView sendCode;
    private Button bt_ensure;
    /**
     * Created in initView and nulled in onDestroy; the code-request handler checks for null before
     * starting it.
     */
    private CountDownTimer downTimer;
    private RelativeLayout back;
    private CheckBox cb;
    private static final String TAG = "ResetTradePwdActivity";

    /**
     * 确保重置
     */
    private void ensure() {
        // Both inputs are trimmed, so whitespace-only input counts as empty.
        String confirmCode = et_confirmCode.getText().toString().trim();
        String tradePwd = et_tradePwd.getText().toString().trim();
        // The code is checked before the password; on either failure a toast is shown and no
        // request is sent.
        if (TextUtils.isEmpty(confirmCode)) {
            ToastUtils.showShort("验证码不能为空");
            return;
        } else if (TextUtils.isEmpty(tradePwd)) {
            ToastUtils.showShort("交易密码不能为空");
            return;
        } else {
            JSONObject object = new JSONObject();
            try {
                object.put("Code", confirmCode);
                object.put("Pwd", tradePwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the succ callback is handled here; after the toast the screen closes.
            NetTools.connect("/users/resetpaypwd", this, object, new NetTools.JudgeCode() {
                @Override
                public void succ(String result) {
                    ToastUtils.showShort("交易密码密码设置成功");
                    finish();
                }
            });
        }

    }

    /**
     * 获得验证码
     */
    private void getConfirmCode() {

        JSONObject object = new JSONObject();
        // With no stored mobile number the tap does nothing and shows no message.
        String mobile = SPUtils.getInstance("user").getString("mobile");
        if (TextUtils.isEmpty(mobile)) {
            return;
        } else {
            try {
                object.put("Mobile", mobile);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            NetTools.connect("users/sendcode", this, object, new NetTools.JudgeCode() {
                @Override
                public void succ(String result) {

                    // The countdown starts only after the server accepts, so a failed request
                    // leaves the label clickable; the null check covers a reply arriving after
                    // onDestroy.
                    if (downTimer != null) {
                        downTimer.start();
                    }

                }
            });
        }
    }

    private void initView() {
        // Runs 60,000 ms in 1,000 ms steps.
        downTimer = new CountDownTimer(1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, e.g. 42,500 ms shows (42秒), and keeps the label
                // unclickable and gray while counting.
                sendCode.setText("(" + millisUntilFinished / 1000 + "秒)");
                sendCode.setClickable(false);
                sendCode.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onFinish() {
                // Restores the label so another code can be requested.
                sendCode.setText("重新发送");
                sendCode.setClickable(true);
                sendCode.setTextColor(Color.parseColor("#2A83F7"));
            }
        };
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        et_confirmCode = findViewById(R.id.et_confirmCode);
        et_tradePwd = findViewById(R.id.et_new_pwd);
        sendCode = findViewById(R.id.tv_getConfirmCode);
        sendCode.setOnClickListener(this);
        sendCode.setClickable(true);
        bt_ensure = findViewById(R.id.bt_sure);
        bt_ensure.setOnClickListener(this);
        cb = findViewById(R.id.cb_eyes);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //选中
                    et_tradePwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    //未选中
                    et_tradePwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation change, or
                // at 0 when the field is empty.
                et_tradePwd.setSelection(TextUtils.isEmpty(et_tradePwd.getText()) ? 0 : et_tradePwd.length());
            }
        });
        // A checked-change listener fires only on an actual change, so on a box that starts
        // unchecked this call does nothing and the initial masking comes from the layout.
        cb.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Ids other than these three are ignored.
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.tv_getConfirmCode:
                getConfirmCode();
                break;
            case R.id.bt_sure:
                ensure();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_trade_pwd);
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no later tick or finish touches the views.
        if (downTimer != null) {
            downTimer.cancel();
            downTimer = null;
        }
        super.onDestroy();
    }
}
