/*
 * Verifies identity before a trade password reset. It collects a name and an ID card number,
 * checks them locally, and sends them to the server. If the server accepts them, it opens
 * ResetTradePwdActivity and closes itself. Views are looked up by hand in initView, and the
 * activity serves as click listener for the back area and the next-step button, dispatching by id
 * in onClick. On Lollipop and later, the status bar is made transparent and the content is laid
 * out beneath it before the layout is set.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.tools.NetTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IdentifyActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "IdentifyActivity";
    private RelativeLayout back;
    private EditText et_name;
    private EditText et_cardNum;
    private Button bt_nextStep;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 透明状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 内容延伸到状态栏下
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            Window window = getWindow();
            // Without FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_identity);
        // Runs after setContentView, since findViewById needs the inflated layout.
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        et_name = findViewById(R.id.et_name);
        et_cardNum = findViewById(R.id.et_id_card);
        bt_nextStep = findViewById(R.id.bt_next_step);
        bt_nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.bt_next_step:
                //请求网络，验证是否正确
                goModifyTradePwd();
                break;
        }
    }

    /**
     * 去修改密码,在网络请求回调中进行,判断是否成功
     */
    private void goModifyTradePwd() {
        //验证输入信息是否符合规定
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            ToastUtils.showShort("姓名不能为空,请填写正确信息");
            return;
        }
        if (TextUtils.isEmpty(et_cardNum.getText().toString().trim())) {
            ToastUtils.showShort("身份证号码不能为空");
            return;
        }
        // Accepts either the 15- or the 18-character format; this check reads the untrimmed text,
        // while the emptiness checks and the request use trimmed values.
        if (!RegexUtils.isIDCard15(et_cardNum.getText()) && !RegexUtils.isIDCard18(et_cardNum.getText())) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("IdHolder", et_name.getText().toString().trim());
        map.put("IdCard", et_cardNum.getText().toString().trim());
        //网络请求：服务器核对姓名和身份证号，不符时返回错误
        NetTools.connect("/users/getcompleteinfo", this, new JSONObject(map), new NetTools.JudgeCode() {
            @Override
            public void succ(String json) {
                // The next screen starts first and this one then finishes, so pressing back from
                // the reset screen skips the identity step.
                startActivity(new Intent(IdentifyActivity.this, ResetTradePwdActivity.class));
                finish();
            }
        });

    }

}
