/*
 * Withdrawal history screen: onCreate requests a single page of records, and the reply goes to a
 * listener built with this activity. showRecords parses a JSON array of records into an adapter
 * and switches the list to its empty view when the array is empty.
 */
package com.fj.fj.regular;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.widget.TextView;

import com.fj.fj.R;
import com.fj.fj.adapter.TakeOutRecordAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.TakeOutRecord;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录: the user's withdrawals, newest first.
 */
public class TakeOutRecordActivity extends BaseActivity {
    private EasyRecyclerView recordRv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_money_record);
        ((TextView) findViewById(R.id.title_tv)).setText("提现记录");
        findViewById(R.id.back_rv).setOnClickListener(v -> finish());
        recordRv = findViewById(R.id.record_rv);
        recordRv.setLayoutManager(new LinearLayoutManager(this));
        JSONObject params = new JSONObject();
        try {
            // Asks for the records from offset 0 with limit 30; no later page is requested in this
            // class.
            params.put("Offset", 0);
            params.put("Limit", 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("record/withdraw", this, params, new TakeOutRecordJudgeListener(this));
    }

    void showRecords(String s) {
        List<TakeOutRecord> records = new Gson().fromJson(s, new TypeToken<List<TakeOutRecord>>() {
        }.getType());
        // The adapter is set even for an empty list, and showEmpty then swaps in the empty view.
        recordRv.setAdapter(new TakeOutRecordAdapter(this, records));
        if (records.isEmpty()) {
            recordRv.showEmpty();
        }
    }
}
