/*
 * Shows the user's coupons and a reward quota with its records on one screen. Three top tabs,
 * chosen by render, switch between two coupon lists and an overdue panel holding the quota balance
 * and two record lists that renderIncite toggles. Each list loads pages of limit items from a
 * server endpoint through NetTools, builds its adapter on the first reply and appends later pages,
 * while its own offset field tracks the next page. The two record lists send the quota id, so they
 * start only after the quota summary arrives.
 */
package com.fj.fj.mine;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.fj.fj.R;
import com.fj.fj.adapter.InciteGetRecordAdapter;
import com.fj.fj.adapter.SaleAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Incite;
import com.fj.fj.bean.InciteGetRecord;
import com.fj.fj.bean.Sale;
import com.fj.fj.lib.SpaceItemDecoration;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.socks.library.KLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SaleActivity extends BaseActivity {
    /**
     * Views filled by ButterKnife.bind in onCreate; they stay null until then.
     */
    @BindView(R.id.sale_ll)
    LinearLayout saleLl;
    @BindView(R.id.sale_tv)
    TextView saleTv;
    @BindView(R.id.sale_tag_v)
    View saleTagV;
    @BindView(R.id.sale_overdue_ll)
    LinearLayout saleOverdueLl;
    @BindView(R.id.sale_overdue_tv)
    TextView saleOverdueTv;
    @BindView(R.id.sale_overdue_tag_v)
    View saleOverdueTagV;
    @BindView(R.id.sale_rv)
    EasyRecyclerView saleRv;
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.incite_tv)
    TextView inciteTv;
    @BindView(R.id.get_record_tv)
    TextView getRecordTv;
    @BindView(R.id.cashback_record_tv)
    TextView cashbackRecordTv;
    @BindView(R.id.get_record_rv)
    EasyRecyclerView getRecordRv;
    @BindView(R.id.cashback_record_rv)
    EasyRecyclerView cashbackRecordRv;
    @BindView(R.id.sale_used_ll)
    LinearLayout saleUsedLl;
    @BindView(R.id.sale_used_tv)
    TextView saleUsedTv;
    @BindView(R.id.sale_used_tag_v)
    View saleUsedTagV;
    @BindView(R.id.sale_used_rv)
    EasyRecyclerView saleUsedRv;
    @BindView(R.id.get_record_ll)
    LinearLayout getRecordLl;
    @BindView(R.id.cashback_record_ll)
    LinearLayout cashbackRecordLl;
    @BindView(R.id.overdue_ll)
    LinearLayout overdueLl;
    @BindView(R.id.tv_get_encourage)
    TextView encourageTipTv;

    private static final String TAG = "SaleActivity";
    /**
     * Page size for every list request; each offset advances by this amount, so with 30 the pages
     * start at 0, 30, 60 and so on.
     */
    private int limit = 30;
    private int saleOffset = 0;
    private int usedOffset = 0;
    private int getRecordOffset = 0;
    private int cashbackOffset = 0;
    /**
     * Set from the quota summary in onInciteResult; stays 0 until that reply arrives.
     */
    private long inciteId = 0;
    /**
     * Each adapter is null until its list's first page arrives; that null check is what separates
     * the first page from later ones.
     */
    private SaleAdapter saleAdapter;
    private SaleAdapter usedSaleAdapter;
    private InciteGetRecordAdapter inciteGetRecordAdapter;
    private InciteGetRecordAdapter inciteCashbackAdapter;

    /**
     * 激励记录
     */
    private void getGetRecord(final long inciteId) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("Limit", limit);
            jo.put("NumberQuotaId", inciteId);
            jo.put("Offset", getRecordOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        KLog.e(jo.toString());
        NetTools.connect("quota/getnumberquotaaddrecord", this, jo, new NetTools.JudgeCode() {
            @Override
            public void succ(String result) {
                Gson gson = new Gson();
                // The reply is parsed as a JSON array first and then mapped to a typed list of
                // records.
                JsonArray array = gson.fromJson(result,JsonArray.class);
                List<InciteGetRecord> getRecords = gson.fromJson(array,new TypeToken<List<InciteGetRecord>>(){}.getType());
                // The first reply builds the adapter and its load-more hook; replies to requests
                // made by that hook only append.
                if (inciteGetRecordAdapter == null) {
                    inciteGetRecordAdapter = new  InciteGetRecordAdapter(SaleActivity.this,getRecords);
                    getRecordRv.setAdapter(inciteGetRecordAdapter);
                    inciteGetRecordAdapter.setMore(0, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            // Unlike the coupon lists, this list advances its offset before asking
                            // for the next page, so after the first page of 30 the next request
                            // sends Offset 30.
                            getRecordOffset=getRecordOffset+limit;
                            getGetRecord(inciteId);
                        }

                        @Override
                        public void onMoreClick() {

                        }
                    });
                } else {
                    inciteGetRecordAdapter.addAll(getRecords);
                }
            }
        });
    }

    /**
     * 激励红包
     */
    private void getOverdueSale() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("QuotaName", "quota");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handed to SaleInciteJudgeCode, which is built with this activity.
        NetTools.connect("quota/getnumberquotasum", this, jo, new SaleInciteJudgeCode(this));
    }

    /**
     * Stores the quota id, shows the remaining number formatted by StringTools.number2money, and
     * only then starts both record lists, since both requests send that id.
     */
    void onInciteResult(String result) {
        KLog.e(result);
        Gson gson = new Gson();
        Incite incite = gson.fromJson(result, Incite.class);
        inciteId = incite.getId();
        inciteTv.setText(StringTools.number2money(incite.getRemainNumber()));
        getGetRecord(inciteId);
        getCashbackRecord(inciteId);
    }

    /**
     * 返还记录
     */
    private void getCashbackRecord(final long inciteId){
        // Mirrors getGetRecord with its own endpoint, adapter and offset, so the two record lists
        // page independently of each other.
        JSONObject jo = new JSONObject();
        try {
            jo.put("Limit", limit);
            jo.put("NumberQuotaId", inciteId);
            jo.put("Offset", cashbackOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("quota/getnumberquotasubrecord", this, jo, new NetTools.JudgeCode() {
            @Override
            public void succ(String result) {
                Gson gson = new Gson();
                JsonArray array = gson.fromJson(result,JsonArray.class);
                List<InciteGetRecord> getRecords = gson.fromJson(array,new TypeToken<List<InciteGetRecord>>(){}.getType());
                if (inciteCashbackAdapter == null) {
                    inciteCashbackAdapter = new InciteGetRecordAdapter(SaleActivity.this,getRecords);
                    cashbackRecordRv.setAdapter(inciteCashbackAdapter);
                    inciteCashbackAdapter.setMore(0, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            // Advanced before the request, as in getGetRecord.
                            cashbackOffset=cashbackOffset+limit;
                            getCashbackRecord(inciteId);
                        }

                        @Override
                        public void onMoreClick() {

                        }
                    });
                } else {
                    inciteCashbackAdapter.addAll(getRecords);
                }
            }
        });
    }


    /**
     * 销售代金券
     */
    private void getSale() {
        // Asks for coupons with State 0 and CouponType 502, one page of limit items starting at
        // saleOffset.
        JSONObject jo = new JSONObject();
        try {
            jo.put("State", 0);
            jo.put("CouponType", 502);
            jo.put("Limit", limit);
            jo.put("Offset", saleOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is handed to SaleListJudgeCode, which is built with this activity.
        NetTools.connect("coupon/getusercouponnew", this, jo, new SaleListJudgeCode(this));
    }

    /**
     * Handles one page of the CouponType 502 list. The offset advances as soon as a reply arrives,
     * before parsing, so the first reply moves saleOffset from 0 to 30 and the next getSale asks
     * for the second page.
     */
    void onSaleListResult(String result) {
        Log.i(TAG, "getSale: " + result);
        KLog.e(result);
        saleOffset = saleOffset + limit;
        Gson gson = new Gson();
        JsonArray array = gson.fromJson(result, JsonArray.class);
        List<Sale> sales = gson.fromJson(array, new TypeToken<List<Sale>>() {
        }.getType());
        // The first page builds the adapter and registers the load-more hook, which calls getSale
        // with the already advanced offset; later pages are appended.
        if (saleAdapter == null) {
            saleAdapter = new SaleAdapter(SaleActivity.this, sales);
            saleRv.setAdapter(saleAdapter);
            saleAdapter.setMore(0, new RecyclerArrayAdapter.OnMoreListener() {
                @Override
                public void onMoreShow() {
                    getSale();
                }

                @Override
                public void onMoreClick() {

                }
            });
        } else {
            saleAdapter.addAll(sales);
        }
    }

    /**
     * Same request as getSale but with CouponType 501 and its own offset and adapter; its success
     * handler does inline what onSaleListResult does for the other list.
     */
    private void getUsedSale() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("State", 0);
            jo.put("CouponType", 501);
            jo.put("Limit", limit);
            jo.put("Offset", usedOffset);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("coupon/getusercouponnew", this, jo, new NetTools.JudgeCode() {
            @Override
            public void succ(String result) {
                Log.i(TAG, "getUsedSale: " + result);
                // Advanced when a page arrives, so the load-more call below fetches the following
                // page.
                usedOffset = usedOffset + limit;
                Gson gson = new Gson();
                JsonArray array = gson.fromJson(result, JsonArray.class);
                List<Sale> sales = gson.fromJson(array, new TypeToken<List<Sale>>() {
                }.getType());
                if (usedSaleAdapter == null) {
                    usedSaleAdapter = new SaleAdapter(SaleActivity.this, sales);
                    saleUsedRv.setAdapter(usedSaleAdapter);
                    usedSaleAdapter.setMore(0, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            getUsedSale();
                        }

                        @Override
                        public void onMoreClick() {

                        }
                    });
                } else {
                    usedSaleAdapter.addAll(sales);
                }
            }
        });
    }

    /**
     * Opens on the overdue tab and the first record sub-tab. The two coupon lists get spacing
     * decorations of 20 and the record lists get layout managers only. The three requests start
     * together; the record lists follow later from the quota reply.
     */
    private void init() {
        render(R.id.sale_overdue_ll);
        LinearLayoutManager saleManager = new LinearLayoutManager(this);
        saleManager.setOrientation(LinearLayoutManager.VERTICAL);
        saleRv.setLayoutManager(saleManager);
        saleRv.addItemDecoration(new SpaceItemDecoration(20));

        LinearLayoutManager usedManager = new LinearLayoutManager(this);
        usedManager.setOrientation(LinearLayoutManager.VERTICAL);
        saleUsedRv.setLayoutManager(usedManager);
        saleUsedRv.addItemDecoration(new SpaceItemDecoration(20));

        LinearLayoutManager getRecordManager = new LinearLayoutManager(this);
        getRecordManager.setOrientation(LinearLayoutManager.VERTICAL);
        getRecordRv.setLayoutManager(getRecordManager);

        LinearLayoutManager cashbackManager = new LinearLayoutManager(this);
        cashbackManager.setOrientation(LinearLayoutManager.VERTICAL);
        cashbackRecordRv.setLayoutManager(cashbackManager);

        getSale();
        getUsedSale();
        getOverdueSale();
        renderIncite(R.id.get_record_tv);
    }

    /**
     * Resets all three tabs to the normal color and hides their markers and content, then
     * highlights and shows only the one matching id; an id matching none leaves all three content
     * areas hidden.
     */
    private void render(int id) {
        saleTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        saleUsedTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        saleOverdueTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        saleTagV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));
        saleUsedTagV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));
        saleOverdueTagV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));

        saleTagV.setVisibility(View.GONE);
        saleUsedTagV.setVisibility(View.GONE);
        saleOverdueTagV.setVisibility(View.GONE);

        saleRv.setVisibility(View.GONE);
        saleUsedRv.setVisibility(View.GONE);
        overdueLl.setVisibility(View.GONE);
        if (id == R.id.sale_ll) {
            saleTv.setTextColor(getResources().getColor(R.color.colorAccent));
            saleTagV.setBackgroundColor(getResources().getColor(R.color.colorAccent));

            saleRv.setVisibility(View.VISIBLE);

            saleTagV.setVisibility(View.VISIBLE);
        } else if (id == R.id.sale_used_ll) {
            saleUsedTv.setTextColor(getResources().getColor(R.color.colorAccent));
            saleUsedTagV.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            saleUsedRv.setVisibility(View.VISIBLE);
            saleUsedTagV.setVisibility(View.VISIBLE);
        } else if (id == R.id.sale_overdue_ll) {
            saleOverdueTv.setTextColor(getResources().getColor(R.color.colorAccent));
            saleOverdueTagV.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            overdueLl.setVisibility(View.VISIBLE);
            saleOverdueTagV.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Any id other than get_record_tv selects the cashback list.
     */
    private void renderIncite(int id) {
        if (id == R.id.get_record_tv) {
            getRecordTv.setTextColor(Color.parseColor("#53CAF5"));
            cashbackRecordTv.setTextColor(Color.parseColor("#999999"));
            getRecordLl.setVisibility(View.VISIBLE);
            cashbackRecordLl.setVisibility(View.GONE);
        } else {
            getRecordTv.setTextColor(Color.parseColor("#999999"));
            cashbackRecordTv.setTextColor(Color.parseColor("#53CAF5"));
            getRecordLl.setVisibility(View.GONE);
            cashbackRecordLl.setVisibility(View.VISIBLE);
        }
        // Rebuilt with the same content on every call; the number 3588 is colored apart from the
        // gray text around it.
        encourageTipTv.setText(new SpanUtils()
                .append("新用户注册即送")
                .setForegroundColor(Color.parseColor("#999999"))
                .append("3588")
                .setForegroundColor(Color.parseColor("#FF462D"))
                .append("鼓励金,同时平台将不定期推出赠送活动,敬请期待.")
                .setForegroundColor(Color.parseColor("#999999"))
                .create());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the window rejects feature requests once content
        // has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // On Lollipop and later, clearing the translucent flag and drawing system bar
            // backgrounds lets setStatusBarColor take effect, and the layout flags let content
            // extend under the now transparent status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_sale);
        // Binding must follow setContentView so the views exist, and init must follow binding
        // since it uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The back area finishes the screen; the three top tabs go to render and the two record labels
     * to renderIncite, each passing its own id.
     */
    @OnClick({R.id.back_rv, R.id.sale_overdue_ll, R.id.sale_ll,R.id.sale_used_ll,R.id.get_record_tv,R.id.cashback_record_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.sale_ll:
                render(R.id.sale_ll);
                break;
            case R.id.sale_overdue_ll:
                render(R.id.sale_overdue_ll);
                break;
            case R.id.sale_used_ll:
                render(R.id.sale_used_ll);
                break;
            case R.id.get_record_tv:
                renderIncite(R.id.get_record_tv);
                break;
            case R.id.cashback_record_tv:
                renderIncite(R.id.cashback_record_tv);
                break;
        }
    }
}
