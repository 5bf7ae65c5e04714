/*
 * Shows the amounts still to be received (principal and earnings) above a list with two tabs: all
 * records and settled ones. onCreate finds the views, sends the sum request and then calls onClick
 * with the all tab, so that tab is selected and loaded first. Both tabs request the first 30
 * entries; their results are parsed as RecordInvest rows through onRecordListResult, the settled
 * tab going through onFinishedRecordResult first. Each result replaces the list's adapter.
 */
package com.fj.fj.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.adapter.InvestRecordAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.HxhAccount;
import com.fj.fj.bean.RecordInvest;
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
 * 投资记录：待收本金与收益，全部记录和已结清记录
 */
public class InvestRecordActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout back;
    private TextView drawNumberTv;
    private TextView earningsNumberTv;
    private TextView allTv;
    private TextView finishedTv;
    /**
     * Shared by both tabs; each result sets a new adapter.
     */
    private EasyRecyclerView recordRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_record);
        back = findViewById(R.id.back_rv);
        back.setOnClickListener(this);
        drawNumberTv = findViewById(R.id.draw_number_tv);
        earningsNumberTv = findViewById(R.id.earnings_number_tv);
        allTv = findViewById(R.id.all_tv);
        allTv.setOnClickListener(this);
        finishedTv = findViewById(R.id.finished_tv);
        finishedTv.setOnClickListener(this);
        recordRv = findViewById(R.id.record_rv);
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        // 10-pixel gap under each record.
        recordRv.addItemDecoration(new SpaceItemDecoration(10));
        // Sum request with an empty JSON body, handled by InvestRecordSumJudgeCode.
        NetTools.connect("assets/getnormalsum", this, new JSONObject(), new InvestRecordSumJudgeCode(this));
        // Reuses the click path to select the all tab; it must come after allTv and finishedTv are
        // assigned, because that branch recolours both.
        onClick(allTv);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.all_tv:
                // Colours are set before the request, so the tab changes at once and the list
                // follows when the result comes.
                allTv.setTextColor(getResources().getColor(R.color.colorAccent));
                finishedTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
                NetTools.connect("record/getpurchaserecordnew", this, page(), new InvestRecordListJudgeCode(this));
                break;
            case R.id.finished_tv:
                allTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
                finishedTv.setTextColor(getResources().getColor(R.color.colorAccent));
                // Settled records come from a different path, but their result is read in the same
                // RecordInvest form.
                NetTools.connect("assets/getnormalrecord", this, page(), new InvestRecordFinishedJudgeCode(this));
                break;
        }
    }

    /**
     * Always the first page: Offset 0 and Limit 30, so no more than 30 records are requested per
     * tab.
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
     * Parses one HxhAccount and shows its two amounts through number2money.
     */
    void onSumResult(String result) {
        HxhAccount account = new Gson().fromJson(result, HxhAccount.class);
        drawNumberTv.setText(StringTools.number2money(account.getDrawNumber()));
        earningsNumberTv.setText(StringTools.number2money(account.getEarningsNumber()));
    }

    /**
     * Delegates because settled records use the same row type and adapter as the all list.
     */
    void onFinishedRecordResult(String result) {
        onRecordListResult(result);
    }

    void onRecordListResult(String result) {
        // TypeToken is needed to keep the List<RecordInvest> element type for Gson; setting the
        // adapter before the empty check also clears the other tab's rows.
        List<RecordInvest> list = new Gson().fromJson(result, new TypeToken<List<RecordInvest>>() {
        }.getType());
        recordRv.setAdapter(new InvestRecordAdapter(this, list));
        if (list.isEmpty()) recordRv.showEmpty();
    }
}
