/*
 * Shows the account settings screen: the masked user name, the app version and the first bound
 * bank card, with entries leading to password changes and card management. init fills in the name
 * and version from local data and calls getCards. The getCards response sets bankCardCount and the
 * bank row. onViewClicked reads bankCardCount to choose between binding a first card and opening
 * the card center. init runs from both onCreate and onResume, so the screen refreshes after
 * returning from the screens it opens.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.BankCard;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

public class SetActivity extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.login_password_tv)
    SuperTextView loginPasswordTv;
    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.bank_tv)
    SuperTextView bankTv;
    @BindView(R.id.name_tv)
    SuperTextView nameTv;
    @BindView(R.id.pay_password_tv)
    SuperTextView payPasswordTv;
    /**
     * Stays 0 until a card response arrives, so a tap on the bank row before then opens the
     * bind-card screen.
     */
    private int bankCardCount = 0;

    private void getCards() {
        NetTools.connect("users/getbankcard", this, new JSONObject(), new NetTools.JudgeCode() {
            @Override
            public void succ(String result) {
                Gson gson = new Gson();
                // The response must be a JSON array of cards. It is parsed to a JsonArray first
                // and then mapped to BankCard objects.
                JsonArray array = gson.fromJson(result, JsonArray.class);
                final List<BankCard> list = gson.fromJson(array, new TypeToken<List<BankCard>>() {
                }.getType());
                bankCardCount = list.size();
                // With no cards, the row shows a not-bound label in the accent color. Otherwise it
                // shows the first card with indices 6 to 13 starred, so a 16-digit number keeps
                // its first six and last two digits.
                if (bankCardCount <= 0) {
                    bankTv.setRightString("未绑定");
                    bankTv.setRightTVColor(getResources().getColor(R.color.colorAccent));
                } else {
                    BankCard card = list.get(0);
                    bankTv.setRightString(replaceString(6, 13, card.getCard()));
                }
            }
        });
    }

    private void init() {
        String name = App.user.getUserName();
        // Passing start and end of 0 stars only the first character of the name.
        nameTv.setRightString(replaceString(0, 0, name));
        versionTv.setText("版本号：" + AppUtils.getAppVersionName());
        getCards();
    }

    //把字符串中下标 start 到 end（含）之间的字符替换成 *，返回替换后的字符串
    private String replaceString(int start, int end, String str) {
        // str must be non-null. Each index outside start..end is copied and every other one
        // becomes a single star, so the length is unchanged and indices past the end are ignored.
        // For example, (6, 13, "6222021234567890") gives "622202********90". A start above end is
        // lowered to end, which masks just that one index.
        if (start > end) {
            start = end;
        }
        if (start > end) {
            end = start;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char t = str.charAt(i);
            if (i < start | i > end) {
                sb.append(t);
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        // init runs here and again from onResume, so a first launch issues two card requests.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @OnClick({R.id.back_rv, R.id.login_password_tv, R.id.bank_tv, R.id.pay_password_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.login_password_tv:
                startActivity(new Intent(this, ResetLoginPasswordActivity.class));
                break;
            case R.id.bank_tv:
                // Uses the count from the last card response to choose between binding a first
                // card and managing existing ones.
                if (bankCardCount <= 0) {
                    startActivity(new Intent(this, BindCardActivity.class));
                } else {
                    startActivity(new Intent(this, BankCardCenterActivity.class));
                }
                break;
            case R.id.pay_password_tv:
                startActivity(new Intent(this, IdentifyActivity.class));
                break;
        }
    }

}
