/*
 * Screen where the user enters a six-character trade password twice, with a separate show/hide
 * toggle for each field. Clicks on the back row, both eye toggles and the finish button all land
 * in onViewClicked, which dispatches on the view id. The finish path validates the two fields and
 * sends the password to the users/setpaypwd endpoint through NetTools. onSetResult then opens a
 * result dialog, and when that dialog closes the cached user is marked as having a pay password
 * and the screen is left.
 */
package com.fj.fj.mine;

import android.content.DialogInterface;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.dialog.SetPayPasswordDialog;
import com.fj.fj.home.MainActivity;
import com.fj.fj.tools.NetTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.back_rv) RelativeLayout backRv;
    @BindView(R.id.status_iv) ImageView statusIv;//查看明文
    @BindView(R.id.status_iv1) ImageView statusIv1;
    @BindView(R.id.pay_password_et) EditText payPasswordEt;
    @BindView(R.id.password_check_rl1) RelativeLayout passwordCheckRl1;//查看明文
    @BindView(R.id.password_check_rl) RelativeLayout passwordCheckRl;//查看明文
    @BindView(R.id.set_btn) TextView setBtn;//完成设置
    @BindView(R.id.pay_password_et1) EditText payPasswordEt1;

    /**
     * Each flag is true when the next toggle call will reveal its field. Both start true, so the
     * toggles in onCreate leave both fields readable with the eye icon.
     */
    private boolean isPassword = true;//查看明文
    private boolean isPassword1 = true;//查看明文

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which Android rejects
        // once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // From API 21 the layout is drawn under a transparent status bar; older versions keep the
        // default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_set_pay_password);
        ButterKnife.bind(this);
        // Calling each toggle once here flips both flags from true to false, so both fields start
        // as plain text.
        checkConfirmPasswordStatus();
        checkPasswordStatus();
    }

    /**
     * Swaps the confirmation field between plain and masked text and swaps its icon between eye
     * and close. The flag records which of the two the next call picks.
     */
    private void checkConfirmPasswordStatus() {
        if (isPassword1) {
            payPasswordEt1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPassword1 = false;
            statusIv1.setBackgroundResource(R.mipmap.eye);
        } else {
            payPasswordEt1.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPassword1 = true;
            statusIv1.setBackgroundResource(R.mipmap.close);
        }
        // Changing the transformation method can move the cursor, so a non-empty field gets it put
        // back after the last character, for example at index 6 for six characters.
        if (!TextUtils.isEmpty(payPasswordEt1.getText().toString())) {
            payPasswordEt1.setSelection(payPasswordEt1.getText().toString().length());
        }

    }

    /**
     * Same toggle for the main password field, driven by isPassword and statusIv.
     */
    private void checkPasswordStatus() {
        if (isPassword) {
            payPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPassword = false;
            statusIv.setBackgroundResource(R.mipmap.eye);
        } else {
            payPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPassword = true;
            statusIv.setBackgroundResource(R.mipmap.close);
        }
        if (!TextUtils.isEmpty(payPasswordEt.getText().toString())) {
            payPasswordEt.setSelection(payPasswordEt.getText().toString().length());
        }

    }

    @OnClick({R.id.back_rv, R.id.password_check_rl, R.id.set_btn, R.id.password_check_rl1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.password_check_rl:
                checkPasswordStatus();
                break;
            case R.id.password_check_rl1:
                checkConfirmPasswordStatus();
                break;
            case R.id.set_btn:
                setPayPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 设置交易密码
     */
    private void setPayPassword() {
        // Checks run in a fixed order and stop at the first failure with a toast: first field
        // empty, confirmation empty, first field not exactly six characters, then the two fields
        // differ. For example, '12345' fails at the length step, while '123456' against '123457'
        // passes it and fails at the match step. Because matching runs last, a confirmation that
        // gets through also has six characters.
        if(TextUtils.isEmpty(payPasswordEt.getText().toString())) {
            ToastUtils.showShort("请输入交易密码");
            return;
        }
        if(TextUtils.isEmpty(payPasswordEt1.getText().toString())) {
            ToastUtils.showShort("请确认交易密码");
            return;
        }
        if (payPasswordEt.getText().toString().length() != 6) {
            ToastUtils.showShort("交易密码为纯6位数字");
            return;
        }
        if (!payPasswordEt.getText().toString().equals(payPasswordEt1.getText().toString())) {
            ToastUtils.showShort("交易密码和确认密码需一致");
            return;
        }
        // The JSON body carries one key, Pwd, holding the entered password. The callback object is
        // built on this activity.
        Map<String, String> params = new HashMap<>();
        params.put("Pwd", payPasswordEt.getText().toString());
        NetTools.connect("users/setpaypwd", this, new JSONObject(params), new SetPayPasswordJudgeCode(this));
    }

    /**
     * The response text is not read. The dialog's image view gets a click listener holding the
     * dialog, touches outside can cancel it, and dismissal goes to a listener built on this
     * activity.
     */
    void onSetResult(String response) {
        SetPayPasswordDialog dialog = new SetPayPasswordDialog(this, R.layout.dialog_set_pay_password);
        ImageView contentIv = dialog.findViewById(R.id.content_iv);
        contentIv.setOnClickListener(new SetPayPasswordClickListener(dialog));
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new SetPayPasswordDismissListener(this));
    }

    /**
     * Needs no activity instance; it only dismisses the dialog passed in.
     */
    static void onDialogButtonClick(SetPayPasswordDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Records on the shared App.user that a pay password now exists and opens MainActivity unless
     * App.entranceType equals 2. It finishes this screen in both cases, so with entranceType 2 the
     * user lands on the previous screen in the back stack.
     */
    void onDialogDismiss(DialogInterface dialog) {
        dialog.dismiss();
        App.user.setHavesetpaypwd(true);
        if(App.entranceType !=2) startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
