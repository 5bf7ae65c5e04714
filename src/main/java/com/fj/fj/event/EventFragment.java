/*
 * Fetches a list of entries from the server and shows them in a scrolling list, opening an entry's
 * page in WebViewActivity when it is tapped. The lifecycle sets the order. onAttach stores the
 * context, onCreateView builds the list and its adapter through initView, and onActivityCreated
 * then sends the request, so the adapter already exists when the response arrives. The parsed list
 * replaces the adapter's contents through setData.
 */
package com.fj.fj.event;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fj.fj.R;
import com.fj.fj.adapter.CommonAdapter;
import com.fj.fj.adapter.CommonViewHolder;
import com.fj.fj.bean.EventListBean;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventFragment extends Fragment {
    private CommonAdapter<EventListBean> mAdapter;
    private Context mContext;
    /**
     * Handed to the adapter at construction; later updates go through the adapter's clear and
     * addData rather than through this list directly.
     */
    private List<EventListBean> datas = new ArrayList<>();
    private static final String TAG = "EventFragment";

    private void initView(View view) {
        EasyRecyclerView easyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easyRecyclerView);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CommonAdapter<EventListBean>(getActivity(), datas, R.layout.item_event) {
            @Override
            public void convert(CommonViewHolder holder, EventListBean eventListBean) {
                // Empty fields are shown empty, so a recycled row keeps nothing from an earlier item.
                if (!TextUtils.isEmpty(eventListBean.getName())) {
                    holder.setText(R.id.tv_title, eventListBean.getName());
                } else {
                    holder.setText(R.id.tv_title, "");
                }
                // The status label is a fixed text for every row, not read from the item.
                holder.setText(R.id.tv_event_status, "进行中");
                ImageView imgEvent = holder.getView(R.id.img_event);
                if (!TextUtils.isEmpty(eventListBean.getPic())) {
                    // The picture path is appended to the fixed host with no separator added, so a
                    // path must begin with its own slash to form a valid address.
                    Glide.with(getActivity()).load("https://m.app-host.example" + eventListBean.getPic()).into(imgEvent);
                } else {
                    // Clearing cancels any load still pending for this recycled view and empties
                    // it, so a row without a picture does not show an earlier row's image.
                    Glide.clear(imgEvent);
                }
                if (!TextUtils.isEmpty(eventListBean.getContent())) {
                    holder.setText(R.id.tv_sub_title, eventListBean.getContent());
                } else {
                    holder.setText(R.id.tv_sub_title, "");
                }
            }
        };
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Both the url and the name must be non-empty; otherwise the tap does nothing.
                if (!TextUtils.isEmpty(mAdapter.mDatas.get(position).getUrl()) && !TextUtils.isEmpty(mAdapter.mDatas.get(position).getName())) {
                    WebViewActivity.goHtml5Activity(getActivity(), "https://m.app-host.example" + mAdapter.mDatas.get(position).getUrl(), mAdapter.mDatas.get(position).getName());
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        easyRecyclerView.setAdapter(mAdapter);
    }


    private void setData(List<EventListBean> banners) {
        // mAdapter is null until onCreateView has run. Because getBannerList is public, this check
        // drops data that arrives before the view exists.
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.addData(banners);
        }
    }

    public void getBannerList() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("Status",1105);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("banner/listbykey", getActivity(), jsonObject, new NetTools.JudgeCode() {
            @Override
            public void succ(String response) {
                Log.i(TAG, "succ: "+response);
                // An empty response leaves the current list untouched.
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                Gson gson = new Gson();
                // The TypeToken keeps the List<EventListBean> element type, which erasure would
                // otherwise lose, so Gson builds EventListBean items from a JSON array.
                List<EventListBean> banners = gson.fromJson(response, new TypeToken<List<EventListBean>>() {
                }.getType());
                setData(banners);
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBannerList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_event, container,
        false);
        initView(view);
        return view;
    }


}
