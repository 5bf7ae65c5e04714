/*
 * Lists regular products. Once the host activity is created, it asks bids/getbidsnew for the first
 * 30 products of bid type 0, and each pull-to-refresh repeats that exact request. The reply, a
 * JSON array, replaces the contents of the shared list; the adapter is created on the first reply
 * and only notified afterwards. A tap on a row opens RegularInfoActivity with that product's id.
 */
package com.fj.fj.regular;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fj.fj.R;
import com.fj.fj.adapter.RegularAdapter;
import com.fj.fj.bean.Regular;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定期列表: the products of bids/getbidsnew; a pull reloads the list, a row opens its detail.
 */
public class RegularFragment extends Fragment {
    private EasyRecyclerView regularRv;
    private RegularAdapter regularAdapter;
    /**
     * Passed to the adapter when it is created; showRegularList clears and refills this one
     * instance and then notifies the adapter.
     */
    private List<Regular> list = new ArrayList<>();

    public RegularFragment() {
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_regular, container, false);
        regularRv = view.findViewById(R.id.regular_rv);
        regularRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        regularRv.setRefreshListener(new RegularRefreshListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getRegularList();
    }

    private void getRegularList() {
        JSONObject params = new JSONObject();
        try {
            // Always the first page of 30, and a refresh sends the same values, so no further
            // pages are fetched.
            params.put("Limit", 30);
            params.put("Offset", 0);
            params.put("BidType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("bids/getbidsnew", getActivity(), params, new RegularListListener(this));
    }

    void onRefresh() {
        getRegularList();
    }

    void showRegularList(String s) {
        // Runs before the empty check, so the refresh spinner stops even when the reply is empty.
        regularRv.setRefreshing(false);
        if (TextUtils.isEmpty(s))
            return;
        List<Regular> regulars = new Gson().fromJson(s, new TypeToken<List<Regular>>() {
        }.getType());
        list.clear();
        list.addAll(regulars);
        // The adapter and its click and footer listeners are set only once; later replies just
        // notify it that the list was refilled.
        if (regularAdapter == null) {
            regularAdapter = new RegularAdapter(getActivity(), list);
            regularRv.setAdapter(regularAdapter);
            regularAdapter.setOnItemClickListener(new RegularItemClickListener(this));
            regularAdapter.setMore(R.layout.list_footer, new RegularLoadMoreListener());
        } else {
            regularAdapter.notifyDataSetChanged();
        }
    }

    void onItemClick(int position) {
        // position indexes the same list the adapter shows. The id is sent as a string, which
        // RegularInfoActivity parses back with Long.valueOf.
        startActivity(new Intent(getActivity(), RegularInfoActivity.class).putExtra("id", String.valueOf(list.get(position).getId())));
    }

    /**
     * One page holds the whole list, so the footer has nothing more to load.
     */
    static void onLoadMore() {
    }
}
