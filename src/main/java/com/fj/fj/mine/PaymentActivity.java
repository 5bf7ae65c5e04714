/*
 * Shows a three-tab list of Plan records from the record/getestcheckreturned endpoint. One tab
 * covers the current calendar month, one runs from today to three months ahead, and one starts
 * three months ahead. onCreate gives each tab its own EasyRecyclerView, shows the current-month
 * tab through render, then sends all three requests. Each reply is parsed with Gson and appended
 * to that tab's own list, and the tab's adapter is created on the first reply. Tab clicks only
 * call render, which swaps visibility and highlight colours without fetching again.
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

import com.fj.fj.R;
import com.fj.fj.adapter.PlanAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Plan;
import com.fj.fj.lib.SpaceItemDecoration;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentActivity extends BaseActivity {
    private static final String TAG = "PaymentActivity";
    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.this_month_ll)
    LinearLayout thisMonthLl;
    @BindView(R.id.this_month_tv)
    TextView thisMonthTv;
    @BindView(R.id.this_month_v)
    View thisMonthV;
    @BindView(R.id.three_month_ll)
    LinearLayout threeMonthLl;
    @BindView(R.id.three_month_tv)
    TextView threeMonthTv;
    @BindView(R.id.three_month_v)
    View threeMonthV;
    @BindView(R.id.long_ll)
    LinearLayout longLl;
    @BindView(R.id.long_tv)
    TextView longTv;
    @BindView(R.id.long_v)
    View longV;
    @BindView(R.id.this_month_rv)
    EasyRecyclerView thisMonthRv;
    @BindView(R.id.three_month_rv)
    EasyRecyclerView threeMonthRv;
    @BindView(R.id.long_rv)
    EasyRecyclerView longRv;

    /**
     * Each adapter stays null until its request's first reply, which builds it over the matching
     * list below; any later reply only notifies it.
     */
    private PlanAdapter thisMonthAdapter;
    private PlanAdapter threeMonthAdapter;
    private PlanAdapter longAdapter;
    /**
     * These lists are what the adapters are built on. Replies append to them with addAll and
     * nothing here clears them, so a second reply for the same tab adds to the rows already shown.
     */
    private List<Plan> thisMonthList = new ArrayList<>();
    private List<Plan> threeMonthList = new ArrayList<>();
    private List<Plan> longList = new ArrayList<>();

    /**
     * Asks for plans from three months after today onward; only BeginTime is sent, with no
     * EndTime, so for 15 March the request starts at 15 June.
     */
    private void getBackLong() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add clamps the day when the target month is shorter, so 30 November plus three
        // months becomes the last day of February.
        calendar.add(Calendar.MONTH, 3);


        JSONObject toSend = new JSONObject();
        try {
            // The date is formatted in the device's default time zone, while the appended suffix
            // always states midnight at +08:00. A JSONException is only printed, and the request
            // still goes out with whatever was put.
            toSend.put("BeginTime", dateFormat.format(calendar.getTime()) + "T00:00:00+08:00");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetTools.connect("record/getestcheckreturned",this, toSend, response -> {
            Log.i(TAG, "succ: " + response);


            Gson gson = new Gson();
            // The reply is first read as a JSON array, then converted through a TypeToken, which
            // keeps the List<Plan> element type that a plain List.class would lose.
            JsonArray jsonArray = gson.fromJson(response, JsonArray.class);
            List<Plan> plans = gson.fromJson(jsonArray, new TypeToken<List<Plan>>() {
            }.getType());
            longList.addAll(plans);

            if (longAdapter == null) {
                longAdapter = new PlanAdapter(this, longList);
                longRv.setAdapter(longAdapter);
            } else {
                longAdapter.notifyDataSetChanged();
            }

            // The empty view is shown only when the list is still empty after appending; once
            // items exist, a later empty reply leaves them on screen.
            if (longList.size() <= 0) {
                longRv.showEmpty();
            }
        });
    }

    /**
     * Sends the first and last day of the current month as BeginTime and EndTime, both at 00:00 of
     * that day.
     */
    private void getBackThisMonth() {
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        start.add(Calendar.MONTH, 0);
        // Setting day 1 moves start to the first of this month, so 15 March gives 1 March.
        start.set(Calendar.DAY_OF_MONTH, 1);
        String begin = dateFormat.format(start.getTime());
        // The lenient Calendar reads day 0 as the last day of the month before, so adding a month
        // first and then setting day 0 lands on this month's end: 15 March goes to 15 April, then
        // to 31 March. Setting day 0 first would end on 28 or 29 March instead.
        end.add(Calendar.MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, 0);
        String last = dateFormat.format(end.getTime());


        JSONObject toSend = new JSONObject();
        try {
            toSend.put("BeginTime", begin + "T00:00:00+08:00");
            toSend.put("EndTime", last + "T00:00:00+08:00");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetTools.connect("record/getestcheckreturned",this, toSend, response -> {
            Log.i(TAG, "succ: " + response);


            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(response, JsonArray.class);
            List<Plan> plans = gson.fromJson(jsonArray, new TypeToken<List<Plan>>() {
            }.getType());
            // Same append-then-adapter handling as the other two requests, applied to this tab's
            // own list and view.
            thisMonthList.addAll(plans);

            if (thisMonthAdapter == null) {
                thisMonthAdapter = new PlanAdapter(this, thisMonthList);
                thisMonthRv.setAdapter(thisMonthAdapter);
            } else {
                thisMonthAdapter.notifyDataSetChanged();
            }

            if (thisMonthList.size() <= 0) {
                thisMonthRv.showEmpty();
            }

        });
    }

    /**
     * Sends a window from today to the same day three months later, for example 15 March to 15
     * June, both at 00:00. Its EndTime is the same date that getBackLong sends as BeginTime.
     */
    private void getBackThreeMonth() {
        Calendar last = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        last.add(Calendar.MONTH, 3);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        JSONObject toSend = new JSONObject();
        try {
            toSend.put("BeginTime", dateFormat.format(now.getTime()) + "T00:00:00+08:00");
            toSend.put("EndTime", dateFormat.format(last.getTime()) + "T00:00:00+08:00");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NetTools.connect("record/getestcheckreturned",this, toSend, response -> {
            Log.i(TAG, "succ: " + response);

            KLog.e(response);

            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(response, JsonArray.class);
            List<Plan> plans = gson.fromJson(jsonArray, new TypeToken<List<Plan>>() {
            }.getType());
            threeMonthList.addAll(plans);

            if (threeMonthAdapter == null) {
                threeMonthAdapter = new PlanAdapter(this, threeMonthList);
                threeMonthRv.setAdapter(threeMonthAdapter);
            } else {
                threeMonthAdapter.notifyDataSetChanged();
            }

            if (threeMonthList.size() <= 0) {
                threeMonthRv.showEmpty();
            }
        });
    }

    /**
     * Switches the visible tab in two passes. First every label and underline is reset to
     * colorNormalFont, and every underline and list is hidden. Then only the block whose header id
     * matches gets colorAccent and is made visible. The reset pass is what clears the tab selected
     * before; an id matching none of the three headers leaves every list hidden.
     */
    private void render(int id) {
        thisMonthTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        threeMonthTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        longTv.setTextColor(getResources().getColor(R.color.colorNormalFont));
        thisMonthV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));
        threeMonthV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));
        longV.setBackgroundColor(getResources().getColor(R.color.colorNormalFont));

        thisMonthV.setVisibility(View.GONE);
        threeMonthV.setVisibility(View.GONE);
        longV.setVisibility(View.GONE);

        thisMonthRv.setVisibility(View.GONE);
        threeMonthRv.setVisibility(View.GONE);
        longRv.setVisibility(View.GONE);

        if (id == R.id.this_month_ll) {
            thisMonthTv.setTextColor(getResources().getColor(R.color.colorAccent));
            thisMonthV.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            thisMonthRv.setVisibility(View.VISIBLE);
            thisMonthV.setVisibility(View.VISIBLE);
        } else if (id == R.id.three_month_ll) {
            threeMonthTv.setTextColor(getResources().getColor(R.color.colorAccent));
            threeMonthV.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            threeMonthRv.setVisibility(View.VISIBLE);
            threeMonthV.setVisibility(View.VISIBLE);
        } else if (id == R.id.long_ll) {
            longTv.setTextColor(getResources().getColor(R.color.colorAccent));
            longV.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            longRv.setVisibility(View.VISIBLE);
            longV.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects a window
        // feature request once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // From Lollipop on, the status bar is made transparent and the layout extends under it;
        // setStatusBarColor exists only from that API level, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_payment);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        // Each list gets its own LayoutManager, because one instance cannot be attached to two
        // RecyclerViews at once.
        LinearLayoutManager thisMonthManager = new LinearLayoutManager(this);
        LinearLayoutManager threeMonthManager = new LinearLayoutManager(this);
        LinearLayoutManager longManager = new LinearLayoutManager(this);


        thisMonthManager.setOrientation(LinearLayoutManager.VERTICAL);
        threeMonthManager.setOrientation(LinearLayoutManager.VERTICAL);
        longManager.setOrientation(LinearLayoutManager.VERTICAL);

        thisMonthRv.setLayoutManager(thisMonthManager);
        thisMonthRv.addItemDecoration(new SpaceItemDecoration(45));
        threeMonthRv.setLayoutManager(threeMonthManager);
        threeMonthRv.addItemDecoration(new SpaceItemDecoration(45));
        longRv.setLayoutManager(longManager);
        longRv.addItemDecoration(new SpaceItemDecoration(45));

        // init
        render(R.id.this_month_ll);
        // render runs before the requests so the current-month list is already the visible one.
        // Each reply writes only to its own list, adapter and view, so none of the three depends
        // on another having arrived.
        getBackThisMonth();
        getBackThreeMonth();
        getBackLong();
    }

    /**
     * Back closes the screen, and each tab header re-renders with its own id; no click here sends
     * a request again.
     */
    @OnClick({R.id.back_rv, R.id.this_month_ll, R.id.three_month_ll, R.id.long_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
            case R.id.this_month_ll:
                render(R.id.this_month_ll);
                break;
            case R.id.three_month_ll:
                render(R.id.three_month_ll);
                break;
            case R.id.long_ll:
                render(R.id.long_ll);
                break;
        }
    }
}
