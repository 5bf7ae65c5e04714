/*
 * Shows the user's bound bank card or, when there is none, a panel with a button to bind one.
 * ButterKnife fills the fields after the layout is set in onCreate. The card request runs in
 * onResume, so the screen reloads each time it comes back to the front, for example after
 * BindCardActivity finishes. The callback switches between the card panel and the no-card panel
 * and fills the card views from the first card returned.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fj.fj.R;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.BankCard;
import com.fj.fj.tools.BankTools;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONObject;

/**
 * 我的银行卡：已绑定的卡，或去绑卡
 */
public class BankCardCenterActivity extends BaseActivity {

    /**
     * Card details panel, shown only when at least one card comes back.
     */
    @BindView(R.id.card_info_ll)
    LinearLayout cardInfoLl;
    @BindView(R.id.bank_limit_tv)
    TextView bankLimitTv;
    @BindView(R.id.bank_name_tv)
    TextView bankNameTv;
    @BindView(R.id.bank_num_tv)
    TextView bankNumTv;
    @BindView(R.id.bank_icon_iv)
    ImageView bankIconIv;
    /**
     * No-card panel holding the bind button, shown when the list is empty.
     */
    @BindView(R.id.no_card_rl)
    RelativeLayout noCardRl;
    @BindView(R.id.bind_card_btn)
    Button bindCardBtn;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_center);
        // Must follow setContentView, since binding looks the ids up in that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a card bound in BindCardActivity shows once the user returns
        // here.
        NetTools.connect("users/getbankcard", this, new JSONObject(), result -> {
            List<BankCard> list = new Gson().fromJson(result, new TypeToken<List<BankCard>>() {
            }.getType());
            // Both panels are set in each branch, so the state left by an earlier resume never
            // remains visible.
            if (list.isEmpty()) {
                cardInfoLl.setVisibility(View.GONE);
                noCardRl.setVisibility(View.VISIBLE);
            } else {
                // Only the first card is shown, even if the list holds more.
                BankCard card = list.get(0);
                noCardRl.setVisibility(View.GONE);
                cardInfoLl.setVisibility(View.VISIBLE);
                bankIconIv.setBackgroundResource(BankTools.getBankIcon(card.getBankCode()));
                bankNameTv.setText(card.getBankName());
                // The number is masked by starFormat with 6 and 13 and then passed through
                // BankNumFormat for display.
                bankNumTv.setText(StringTools.BankNumFormat(StringTools.starFormat(6, 13, card.getCard())));
                // The two limits are shown as returned, without money formatting.
                bankLimitTv.setText("单笔限额" + card.getSingleLimit() + "，单日限额" + card.getDayLimit());
            }
        });
    }

    /**
     * One handler for both ids, dispatched by view id.
     */
    @OnClick({R.id.bind_card_btn, R.id.back_rv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.bind_card_btn:
                startActivity(new Intent(this, BindCardActivity.class));
                break;
        }
    }
}
