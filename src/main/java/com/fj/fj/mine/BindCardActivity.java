/*
 * Lets the user bind a bank card in two network steps: request an SMS code for the chosen bank,
 * card number and phone, then submit the received code. The bank is picked on a separate screen
 * started for a result, which fills bankName and bankCode. Both requests check those values and
 * the text fields first, and toast the first problem found. A successful code request starts a
 * 60-second countdown on the code button. A successful bind marks the global user as verified and
 * holding a card, then moves on to setting a pay password.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindCardActivity extends BaseActivity {

  @BindView(R.id.back_rv)
  RelativeLayout backRv;
  @BindView(R.id.bank_name_tv)
  TextView bankNameTv;
  @BindView(R.id.phone_et)
  EditText phoneEt;
  @BindView(R.id.card_num_et)
  EditText cardNumEt;
  @BindView(R.id.submit_btn)
  TextView submitBtn;
  @BindView(R.id.verify_code_et)
  EditText verifyCodeEt;
  @BindView(R.id.select_bank_ll)
  LinearLayout selectBankLl;
  @BindView(R.id.verify_code_btn)
  TextView verifyCodeBtn;
  /**
   * Tags the bank-selection request so onActivityResult only reads extras coming back from that
   * screen.
   */
  private int REQUEST_CODE = 20;
  private CountDownTimer countDownTimer;
  /**
   * Empty until a bank is chosen; getCode and bind refuse to send while either this or bankCode is
   * empty.
   */
  private String bankName="";
  private String bankCode="";
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requesting a window feature is only allowed before content is added, so this has to stay
    // ahead of setContentView.
    getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    // From API 21 the layout is drawn behind a transparent status bar; older versions keep the
    // default bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      );
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }

    setContentView(R.layout.activity_bind_card);
    ButterKnife.bind(this);
  }

  private void getCode() {

    if(bankCode.equals("")||bankName.equals("")){
      ToastUtils.showShort("请选择要绑定的银行");
      return;
    }

    if(TextUtils.isEmpty(cardNumEt.getText().toString())){
      ToastUtils.showShort("请输入银行卡号");
      return;
    }

    if(TextUtils.isEmpty(phoneEt.getText().toString())){
      ToastUtils.showShort("请输入手机号");
      return;
    }

    // The format check runs after the emptiness check, so an empty field gets the "enter a phone
    // number" prompt rather than the "wrong format" one.
    if(!RegexUtils.isMobileSimple(phoneEt.getText())){
      ToastUtils.showShort("请输入正确的手机号码");
      return;
    }
    Map map=new HashMap();
    map.put("AccNo",cardNumEt.getText().toString());
    map.put("Mobile",phoneEt.getText().toString());
    map.put("PayCode",bankCode);


    NetTools.connect("users/preparebind", this, new JSONObject(map), new BindCardSendCodeJudgeCode(this));


  }

  private void bind() {

    if(bankCode.equals("")||bankName.equals("")){
      ToastUtils.showShort("请选择要绑定的银行");
      return;
    }

    if(TextUtils.isEmpty(cardNumEt.getText().toString())){
      ToastUtils.showShort("请输入银行卡号");
      return;
    }


    if(TextUtils.isEmpty(phoneEt.getText().toString())){
      ToastUtils.showShort("请输入手机号");
      return;
    }

    if(!RegexUtils.isMobileSimple(phoneEt.getText())){
      ToastUtils.showShort("请输入正确的手机号码");
      return;
    }

    if(TextUtils.isEmpty(verifyCodeEt.getText().toString())){
      ToastUtils.showShort("请输入验证码");
      return;
    }


    Map map=new HashMap();
    map.put("SmsCode",verifyCodeEt.getText().toString());

    NetTools.connect("users/bindcard", this, new JSONObject(map), new BindCardSubmitJudgeCode(this));
  }

  /**
   * Sets both user flags before leaving, then finishes so that going back from the pay-password
   * screen does not return to this form.
   */
  void onBindResult(String result) {
    App.user.setIsverify(true);
    App.user.setHavebindcard(true);

    Intent intent=new Intent(this, SetPayPasswordActivity.class);
    startActivity(intent);
    finish();
  }

  void onSendCodeResult(String result) {

    // Counts down 60 000 ms in 1 000 ms ticks, showing whole seconds left by integer division (42
    // 500 ms left shows 42s), and keeps the button unclickable until onFinish restores the retry
    // label and clickability.
    countDownTimer = new CountDownTimer(1000 * 60, 1000*1) {
      @Override
      public void onTick(long millisUntilFinished) {
        verifyCodeBtn.setText(millisUntilFinished / 1000 + "s");
        verifyCodeBtn.setClickable(false);
      }

      @Override
      public void onFinish() {
        verifyCodeBtn.setText("重新获取");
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

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Ignores other request codes and cancelled picks, so backing out of the bank list keeps any
    // earlier choice.
    if (requestCode==REQUEST_CODE&&resultCode==RESULT_OK){
      bankName=data.getStringExtra("bankName");
      bankCode=data.getStringExtra("bankCode");
      KLog.e(bankCode);
      bankNameTv.setText(bankName);
    }
  }

  @OnClick({R.id.back_rv, R.id.select_bank_ll,R.id.verify_code_btn,R.id.submit_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_rv:
        finish();
        break;
      case R.id.select_bank_ll:
        Intent intent=new Intent(this, SelectBankActivity.class);
        startActivityForResult(intent,REQUEST_CODE);
        break;
      case R.id.verify_code_btn:
        getCode();
        break;
      case R.id.submit_btn:
        bind();
        break;
    }
  }
}
