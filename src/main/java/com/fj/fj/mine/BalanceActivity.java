/*
 * Shows the available balance above one list that switches between three record types: flow,
 * recharge and withdrawal. onCreate starts the sum request and then refresh, so the flow tab is
 * selected first. Each tab tap recolours the tabs through render and sends a request for the first
 * 30 entries with a JudgeCode callback; the package-private on...Result methods parse the result
 * string with Gson and replace the adapter of the shared EasyRecyclerView. The balance request and
 * the list requests are sent without waiting on each other.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.adapter.TakeInRecordAdapter;
import com.fj.fj.adapter.TakeOutRecordAdapter;
import com.fj.fj.adapter.WaterAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Balance;
import com.fj.fj.bean.TakeInRecord;
import com.fj.fj.bean.TakeOutRecord;
import com.fj.fj.bean.Water;
import com.fj.fj.lib.SpaceItemDecoration;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 余额：可用余额，资金流水、充值记录、提现记录
 */
public class BalanceActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only needed to attach the click listener; the layout id is back_rv.
     */
    private RelativeLayout back;
    private TextView balanceTv;
    private TextView waterTv;
    private TextView takeInTv;
    private TextView takeOutTv;
    /**
     * Shared by all three tabs; each result replaces its adapter rather than adding rows.
     */
    private EasyRecyclerView balanceRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        initView();
        // The balance request sends an empty JSON object and does not depend on which tab is
        // shown; BalanceSumJudgeCode handles its result.
        NetTools.connect("assets/getsum", this, new JSONObject(), new BalanceSumJudgeCode(this));
        // Selecting the flow tab at start also gives a highlighted tab before the user taps
        // anything.
        refresh();
    }

    /**
     * Must run after setContentView, since every lookup below reads the activity_balance layout;
     * each tab and the back area share this activity as listener.
     */
    private void initView() {
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        balanceTv = findViewById(R.id.balance_tv);
        waterTv = findViewById(R.id.water_tv);
        waterTv.setOnClickListener(this);
        takeInTv = findViewById(R.id.take_in_tv);
        takeInTv.setOnClickListener(this);
        takeOutTv = findViewById(R.id.take_out_tv);
        takeOutTv.setOnClickListener(this);
        balanceRv = findViewById(R.id.balance_rv);
        balanceRv.setLayoutManager(new LinearLayoutManager(this));
        // 2-pixel gap under each row.
        balanceRv.addItemDecoration(new SpaceItemDecoration(2));
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id because one listener serves four views; other ids fall through and
        // do nothing.
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.water_tv:
                refresh();
                break;
            case R.id.take_in_tv:
                // Highlight first, then send; the highlight changes at once while the list changes
                // only when the result arrives.
                render(takeInTv);
                NetTools.connect("charge/chargerecord", this, page(), new BalanceRechargeJudgeCode(this));
                break;
            case R.id.take_out_tv:
                render(takeOutTv);
                NetTools.connect("record/withdraw", this, page(), new BalanceWithdrawJudgeCode(this));
                break;
        }
    }

    /**
     * Used both at start and as the flow tab's click handler, so both paths request the same data.
     */
    private void refresh() {
        render(waterTv);
        NetTools.connect("balance/getbalancechangerecordbyquery", this, page(), new BalanceRefreshJudgeCode(this));
    }

    /**
     * Always asks for the first page (Offset 0, Limit 30), so at most 30 entries are requested and
     * there is no later page; put declares the checked JSONException, which literal keys and int
     * values here do not trigger.
     */
    private JSONObject page() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("Offset", 0);
            jo.put("Limit", 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * Resets all three tabs to the normal colour, then colours the chosen one; the reset must come
     * first because the chosen tab is one of the three.
     */
    private void render(TextView selected) {
        waterTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        takeInTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        takeOutTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        selected.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Parses the whole result as one Balance and shows its number through number2money.
     */
    void onBalanceResult(String result) {
        Balance balance = new Gson().fromJson(result, Balance.class);
        balanceTv.setText(StringTools.number2money(balance.getNumber()));
    }

    /**
     * TypeToken keeps the List<Water> element type that a plain class literal would lose; the new
     * adapter is set before the empty check, so an empty result also clears the rows of the
     * previous tab.
     */
    void onRefreshResult(String result) {
        List<Water> list = new Gson().fromJson(result, new TypeToken<List<Water>>() {
        }.getType());
        balanceRv.setAdapter(new WaterAdapter(this, list));
        if (list.isEmpty()) balanceRv.showEmpty();
    }

    /**
     * Same pattern as onRefreshResult with TakeInRecord rows and their adapter.
     */
    void onRechargeResult(String result) {
        List<TakeInRecord> list = new Gson().fromJson(result, new TypeToken<List<TakeInRecord>>() {
        }.getType());
        balanceRv.setAdapter(new TakeInRecordAdapter(this, list));
        if (list.isEmpty()) balanceRv.showEmpty();
    }

    /**
     * Same pattern with TakeOutRecord rows; showEmpty runs only when the parsed list has no
     * entries.
     */
    void onWithdrawResult(String result) {
        List<TakeOutRecord> list = new Gson().fromJson(result, new TypeToken<List<TakeOutRecord>>() {
        }.getType());
        balanceRv.setAdapter(new TakeOutRecordAdapter(this, list));
        if (list.isEmpty()) balanceRv.showEmpty();
    }
}
