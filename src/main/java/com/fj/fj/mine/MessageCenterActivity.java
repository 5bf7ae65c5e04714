/*
 * Lists the user's messages and opens one in a web view when tapped. onCreate binds the views, and
 * init requests the first page from message/list and sets up a vertical list. onMessagesLoaded
 * parses each reply into Message objects and appends them to list. It creates the adapter on the
 * first reply and refreshes it on later ones. A tapped entry's URL and id go to WebViewActivity.
 */
package com.fj.fj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fj.fj.R;
import com.fj.fj.adapter.MessageAdapter;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.bean.Message;
import com.fj.fj.home.WebViewActivity;
import com.fj.fj.lib.SpaceItemDecoration;
import com.fj.fj.tools.NetTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.message_rv)
    EasyRecyclerView messageRv;

    /**
     * Holds every message received so far and is the list the adapter shows, so appending here and
     * notifying shows new rows without a new adapter.
     */
    private List<Message> list = new ArrayList<>();
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        getMessage();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRv.setLayoutManager(linearLayoutManager);
        messageRv.addItemDecoration(new SpaceItemDecoration(10));
    }

    private void getMessage() {
        JSONObject jsonObject = new JSONObject();
        try {
            // First page: start at offset 0, at most 30 entries.
            jsonObject.put("Offset", 0);
            jsonObject.put("Limit", 30);
        } catch (JSONException e) {
            // put with a non-null key and an int value does not throw, so this catch is not
            // expected to run.
            e.printStackTrace();
        }
        NetTools.connect("message/list", this, jsonObject, new MessageCenterListJudgeCode(this));
    }

    /**
     * Expects data to be a JSON array of messages. The click listener gets this reply's
     * messageList, not the whole list.
     */
    void onMessagesLoaded(String data) {
        List<Message> messageList = new Gson().fromJson(data, new TypeToken<List<Message>>() {
        }.getType());
        list.addAll(messageList);
        if (messageAdapter == null) {
            messageAdapter = new MessageAdapter(MessageCenterActivity.this, list);
            messageRv.setAdapter(messageAdapter);
        } else {
            messageAdapter.notifyDataSetChanged();
        }
        messageAdapter.setOnItemClickListener(new MessageCenterItemClickListener(this, messageList));
        messageAdapter.setMore(R.layout.list_footer, new MessageCenterLoadMoreListener());
        // Checked after the adapter is set, so the empty view shows only when no message has
        // arrived at all.
        if (list.size() <= 0) {
            messageRv.showEmpty();
        }
    }

    /**
     * The content is the message URL with ?id= and its id added; for URL u and id 7 it is u?id=7.
     */
    void onMessageItemClick(List<Message> messageList, int position) {
        startActivity(new Intent(MessageCenterActivity.this, WebViewActivity.class).putExtra("head", "message").putExtra("content", messageList.get(position).getUrl() + "?id=" + messageList.get(position).getId()));
    }

    static void onLoadMoreMessages() {

    }

    @OnClick(R.id.back_rv)
    public void onViewClicked() {
        finish();
    }
}
