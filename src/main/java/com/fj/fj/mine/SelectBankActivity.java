/*
 * Lists the banks a card can be bound to and hands the chosen bank back to the screen that started
 * this one. onCreate sets a transparent status bar, inflates the layout, binds views and calls
 * init. init requests the list from the server and sets up the RecyclerView. BankListCallback
 * parses the response into BankCard objects and appends them to the list the adapter shows. Its
 * onBankItemClick returns a bank's name and code as a RESULT_OK result and finishes.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fj.fj.R;
import com.fj.fj.adapter.BankAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.BankCard;
import com.fj.fj.lib.SpaceItemDecoration;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SelectBankActivity extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.select_bank_rv)
    RecyclerView selectBankRv;
    private BankAdapter bankAdapter;

    /**
     * Backing list shared with the adapter. Responses are appended, never replaced, and the
     * adapter sees each new batch after notifyDataSetChanged.
     */
    private List<BankCard> list = new ArrayList<>();

    private void getBankList() {
        // Posts an empty JSON object to the card-support endpoint, and the response is handled by
        // BankListCallback.
        NetTools.connect("bankcard/getcardsupport", this, new JSONObject(), new BankListCallback());
    }

    class BankListCallback implements NetTools.JudgeCode {
        @Override
        public void succ(String result) {
            Gson gson = new Gson();
            final List<BankCard> bankLists = gson.fromJson(result, new TypeToken<List<BankCard>>() {
            }.getType());
            list.addAll(bankLists);


            // The adapter is created on the first response and reused afterwards, since it holds
            // this same list instance.
            if (bankAdapter == null) {
                bankAdapter = new BankAdapter(SelectBankActivity.this, list);
                selectBankRv.setAdapter(bankAdapter);
            } else {
                bankAdapter.notifyDataSetChanged();
            }
            bankAdapter.setOnItemClickListener(new SelectBankItemClickListener(this, bankLists));
        }

        /**
         * Looks up position in the list it is given, puts that card's bank name and code into the
         * result under bankName and bankCode, and closes the screen. position must lie within that
         * list.
         */
        void onBankItemClick(List<BankCard> bankLists, int position) {
            Intent intent = new Intent();
            intent.putExtra("bankName", bankLists.get(position).getBankName())
                    .putExtra("bankCode", bankLists.get(position).getBankCode());
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    private void init() {
        getBankList();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        selectBankRv.setLayoutManager(manager);
        selectBankRv.addItemDecoration(new SpaceItemDecoration(2));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0及以上
            View decorView = getWindow().getDecorView();
            // On Lollipop and later, the layout extends under a transparent status bar. The stable
            // flag keeps insets fixed when the system bars change.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_select_bank);
        // Binding must follow setContentView, and init needs the bound selectBankRv.
        ButterKnife.bind(this);
        init();
    }

    @OnClick({R.id.back_rv, R.id.select_bank_rv})
    public void onViewClicked(View view) {
        // Taps on select_bank_rv reach this switch but match no case, so they do nothing.
        switch (view.getId()) {
            case R.id.back_rv:
                finish();
                break;
        }
    }
}
