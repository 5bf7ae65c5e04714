/*
 * Runs real-name verification: the name and ID number typed in are checked locally and posted to
 * users/verify. onRealnameResult ignores its reply body and fetches users/getuserinfo.
 * onUserInfoResult then replaces the shared App.user with the parsed result, marks it as verified
 * and moves on to BindCardActivity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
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

public class RealnameActivity extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.id_num_et)
    EditText idNumEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Posts an empty JSON body, with a RealnameUserInfoJudgeCode built on this activity as the
     * reply handler.
     */
    private void getUserInfo() {
        NetTools.connect("users/getuserinfo",this, new JSONObject(), new RealnameUserInfoJudgeCode(this));
    }

    /**
     * App.user is replaced outright, not merged, and its verified flag is set to true locally
     * whatever the fetched record holds; from here on, any reader of App.user sees the new object.
     */
    void onUserInfoResult(String response) {
        Gson gson = new Gson();
        App.user = gson.fromJson(response, User.class);
        App.user.setIsverify(true);

        startActivity(new Intent(this, BindCardActivity.class));
        finish();
    }

    /**
     * The checks run in order and stop at the first failure: empty name, then empty ID number,
     * then an ID matching neither the 15- nor the 18-character RegexUtils pattern. Both fields are
     * sent exactly as typed.
     */
    private void realVerify() {
        if (TextUtils.isEmpty(nameEt.getText().toString())) {
            ToastUtils.showShort("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idNumEt.getText().toString())) {
            ToastUtils.showShort("身份证号不能为空");
            return;
        }
        if (!RegexUtils.isIDCard15(idNumEt.getText()) && !RegexUtils.isIDCard18(idNumEt.getText())) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("IdHolder", nameEt.getText().toString());
        map.put("IdCard", idNumEt.getText().toString());

        NetTools.connect("users/verify",this, new JSONObject(map), new RealnameVerifyJudgeCode(this));
    }

    /**
     * The reply body is not read; this method only chains into getUserInfo.
     */
    void onRealnameResult(String response) {
        getUserInfo();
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
        setContentView(R.layout.activity_realname);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back_rv, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                // Back starts MainActivity before finishing, rather than only finishing.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.submit_btn:
                realVerify();
                break;
        }
    }
}
