/*
 * Resets the login password for a phone number passed in through the launching intent: the user
 * requests an SMS code, then types it together with a new password and submits. A successful code
 * request runs a 60-second countdown on the code button, which stays greyed out until the
 * countdown ends. A successful submit stores the phone number and the returned token in the "user"
 * preferences, removes any saved password and opens the main screen. A separate toggle shows or
 * hides the password text.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.home.MainActivity;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FindLoginPassword extends BaseActivity {

  @BindView(R.id.back_rv)
  RelativeLayout backRv;
  @BindView(R.id.verify_code_et)
  EditText verifyCodeEt;
  @BindView(R.id.verify_code_btn)
  TextView verifyCodeBtn;
  @BindView(R.id.password_et)
  EditText passwordEt;
  @BindView(R.id.status_iv)
  ImageView statusIv;
  @BindView(R.id.password_check_rl)
  RelativeLayout passwordCheckRl;
  @BindView(R.id.submit_btn)
  Button submitBtn;
  private CountDownTimer countDownTimer;
  /**
   * True while the password is masked; init and each toggle keep it matched to the eye icon.
   */
  private boolean isPassword = true;
  private String phoneNum;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_login_password);
    ButterKnife.bind(this);
    init();
  }

  private void init() {
    isPassword = true;
    statusIv.setBackgroundResource(R.mipmap.close);
    // Read once from the "phone" extra and reused by both getCode and onSubmitResult.
    phoneNum = getIntent().getStringExtra("phone");
  }

  /**
   * Unlike the submit path, nothing is checked here; the only input is the phone number taken from
   * the intent.
   */
  private void getCode() {
    Map map = new HashMap();
    map.put("Mobile", phoneNum);
    NetTools.connect("users/sendcode", this, new JSONObject(map), new FindLoginPasswordSendCodeJudgeCode(this));
  }

  void onSendCodeResult(String result) {
    // Counts down 60 000 ms in 1 000 ms ticks; with 30 400 ms left the label reads 30s. The grey
    // colour and the disabled click are reapplied on every tick and undone in onFinish.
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

  private void find() {
    if (TextUtils.isEmpty(verifyCodeEt.getText().toString())) {
      ToastUtils.showShort("请输入短信验证码");
      return;
    }
    if (TextUtils.isEmpty(passwordEt.getText().toString())) {
      ToastUtils.showShort("请输入登录密码");
      return;
    }

    Map map = new HashMap();
    map.put("Pwd", passwordEt.getText().toString());
    map.put("Code", verifyCodeEt.getText().toString());

    NetTools.connect("users/setpwd", this, new JSONObject(map), new FindLoginPasswordSubmitJudgeCode(this));
  }

  void onSubmitResult(String result) {
    ToastUtils.showShort("密码设置成功");
    // Expects result to be JSON with a string Token member. A numeric Token would be parsed by
    // Gson as a Double and make the cast throw ClassCastException, and malformed JSON makes Gson
    // throw.
    SPUtils spUtils = SPUtils.getInstance("user");
    spUtils.put("mobile", phoneNum);
    // the server's login token logs in again at start and after the gesture; no password is kept
    spUtils.put("token", (String) new Gson().fromJson(result, Map.class).get("Token"));
    spUtils.remove("password");
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  private void checkPasswordStatus() {
    //点眼睛  切换密码框可见与不可见
    if (isPassword) {
      passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      isPassword = false;
      statusIv.setBackgroundResource(R.mipmap.eye);
    } else {
      passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
      isPassword = true;
      statusIv.setBackgroundResource(R.mipmap.close);
    }
    // Changing the transformation method resets the cursor, so it is moved back to the end of the
    // text; this is skipped when the field is empty.
    if (!TextUtils.isEmpty(passwordEt.getText().toString())) {
      passwordEt.setSelection(passwordEt.getText().toString().length());
    }
  }

  @OnClick({R.id.back_rv, R.id.verify_code_btn, R.id.status_iv, R.id.submit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_rv:
        finish();
        break;
      case R.id.verify_code_btn:
        getCode();
        break;
      case R.id.status_iv:
        checkPasswordStatus();
        break;
      case R.id.submit_btn:
        find();
        break;
    }
  }
}
