/*
 * Lets the user pick a coupon for an investment that is not yet placed. It sends the bid id and
 * the amount, converted by StringTools.money2number, to coupon/getusercouponcanuse and lists the
 * reply. A tap returns the chosen coupon to the caller through setResult and then finishes.
 */
package com.fj.fj.regular;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;

import com.fj.fj.R;
import com.fj.fj.adapter.SaleAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Sale;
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
 * 选择福利: the coupons usable for the amount ("num", yuan) and bid ("id") that RegularBuyActivity
 * passes; a tap hands the coupon back to it.
 */
public class SelectSaleActivity extends BaseActivity {
    private EasyRecyclerView saleRv;
    /**
     * Kept so that the tap handler can look up the coupon at the tapped position.
     */
    private List<Sale> sales;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_select_sale);
        findViewById(R.id.back_rv).setOnClickListener(v -> finish());
        saleRv = findViewById(R.id.sale_rv);
        saleRv.setLayoutManager(new LinearLayoutManager(this));
        saleRv.addItemDecoration(new SpaceItemDecoration(20));
        JSONObject params = new JSONObject();
        try {
            params.put("BidId", Long.valueOf(getIntent().getStringExtra("id")));
            // The "num" extra is an amount string that money2number turns into the value sent as
            // Number.
            params.put("Number", StringTools.money2number(getIntent().getStringExtra("num")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("coupon/getusercouponcanuse", this, params, new SelectSaleJudgeListener(this));
    }

    void showSales(String s) {
        sales = new Gson().fromJson(s, new TypeToken<List<Sale>>() {
        }.getType());
        SaleAdapter saleAdapter = new SaleAdapter(this, sales);
        saleRv.setAdapter(saleAdapter);
        saleAdapter.setOnItemClickListener(position -> {
            Sale sale = sales.get(position);
            // The caller reads four extras: the coupon id, a label made of the name and logo
            // joined by a space, the coupon type and its cash value. Backing out instead leaves no
            // result, so the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, new Intent()
                    .putExtra("coupon_id", sale.getId())
                    .putExtra("coupon_type", sale.getCouponName() + " " + sale.getLogo())
                    .putExtra("coupon_real_type", sale.getCouponType())
                    .putExtra("coupon_cash", sale.getCash()));
            finish();
        });
        // The adapter is set first, so the empty view appears over a list that has no rows.
        if (sales.isEmpty()) {
            saleRv.showEmpty();
        }
    }
}
