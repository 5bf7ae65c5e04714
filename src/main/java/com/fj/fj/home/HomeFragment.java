/*
 * Home screen fragment that, once its activity exists, sends three independent requests through
 * NetTools for the banner list, the notice list and a featured bid, then fills the views bound by
 * ButterKnife from the Gson-parsed responses. The featured bid query first filters by a bid mark
 * and falls back to an unfiltered query when that returns nothing. The first bid returned is drawn
 * into the card, and tapping the card opens RegularInfoActivity. The entry tiles open
 * WebViewActivity with a head key, but only when App.urlBean holds the matching link. Notices pile
 * up in a list shared across responses, and only the first five titles are shown.
 */
package com.fj.fj.home;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.bean.Banner;
import com.fj.fj.bean.BidBen;
import com.fj.fj.bean.Message;
import com.fj.fj.bean.Regular;
import com.fj.fj.regular.RegularInfoActivity;
import com.fj.fj.tools.NetTools;
import com.fj.fj.tools.StringTools;
import com.fj.fj.widget.NoticeView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.yyydjk.library.BannerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";

    /**
     * Root of the inflated layout, which is also the view handed back to the framework.
     */
    private View view;
    @BindView(R.id.home_bid_name_tv)
    TextView homeBidNameTv;
    @BindView(R.id.tv_bid_name)
    TextView bidName;
    @BindView(R.id.banner)
    BannerLayout banner;


    @BindView(R.id.home_bid_btn)
    RelativeLayout homeBidBtn;
    @BindView(R.id.rl_safety_guarantee)
    RelativeLayout safetyGuarantee;
    @BindView(R.id.home_bid_rate_tv)
    TextView homeBidRateTv;
    @BindView(R.id.rl_bank_deposit)
    RelativeLayout bankDeposit;
    @BindView(R.id.new_ll)
    LinearLayout newLl;
    @BindView(R.id.can_buy_tv)
    TextView canBuyTv;
    @BindView(R.id.noticeView)
    NoticeView noticeView;
    @BindView(R.id.friend_ll)
    LinearLayout friendLl;
    @BindView(R.id.bid_lable_iv)
    ImageView bidLableIv;

    /**
     * Holds the last bid parsed by onHomeBidResult, or null if that response parsed to nothing.
     */
    private Regular homeBid;

    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills every @BindView field and wires onViewClicked. Any response handler that touches
        // these views depends on this having run first.
        ButterKnife.bind(this, view);

        return view;
    }

    private void getBanner() {
        // The request sends an empty body, and its handler is built with this fragment so the
        // parsed data can reach onBannerResult.
        NetTools.connect("banner/list", getActivity(), new JSONObject(), new HomeFragmentBannerJudgeCode(this));
    }

    /**
     * Parses the response into a JsonArray, then into a list of Banner. It builds two
     * index-aligned lists, one of image URLs and one of link targets, so a clicked position maps
     * straight to its link.
     */
    void onBannerResult(String s) {
            Gson gson = new Gson();
            JsonArray jsonArray = gson.fromJson(s, JsonArray.class);
            List<Banner>
                    listPage = gson.fromJson(jsonArray, new TypeToken<List<Banner>>() {
            }.getType());
            // An empty or null response parses to null, and the method stops before the banner is
            // touched.
            if (listPage == null) return;
            List<String> urls = new ArrayList<>();
            List<String> contents = new ArrayList<>();
            for (int i = 0; i < listPage.size(); i++) {
                // Only paths starting with "/" get the site prefix, so "/img/a.png" becomes that
                // prefix followed by "/img/a.png". Absolute URLs and nulls are added unchanged.
                if (listPage.get(i).getPic() != null && listPage.get(i).getPic().startsWith("/")) {
                    listPage.get(i).setPic("https://m.example" + listPage.get(i).getPic());
                    urls.add(listPage.get(i).getPic());
                } else {
                    urls.add(listPage.get(i).getPic());
                }
                contents.add(listPage.get(i).getUrl());
            }

            // The loader is set before the emptiness check, so an empty list still leaves the
            // banner with a loader but with no URLs and no click listener.
            banner.setImageLoader(new HomeFragmentImageLoader());
            if (urls.size() <= 0) {
                return;
            }
            banner.setViewUrls(urls);

            banner.setOnBannerItemClickListener(new HomeFragmentBannerItemClickListener(this, contents));
    }

    /**
     * Declared static so an image loader can call it without holding the fragment. FIT_XY
     * stretches the image to fill its slot and ignores the aspect ratio.
     */
    static void displayBannerImage(Context context, String path, ImageView imageView) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(context).load(path).into(imageView);
    }

    /**
     * position indexes the contents list captured in onBannerResult, so it must be within that
     * list's size.
     */
    void onBannerItemClick(List<String> contents, int position) {
                startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("head", "banner").putExtra("content", contents.get(position)));
    }

    private void getHomeBid() {
        NetTools.connect("bids/getbidstop", getActivity(), new JSONObject(), new HomeFragmentHomeBidJudgeCode(this));
    }

    /**
     * Parses one Regular and fills the bid card. Bid mark 170 selects the new label and any other
     * value selects the plain one.
     */
    void onHomeBidResult(String s) {
            homeBid = new Gson().fromJson(s, Regular.class);
            if (homeBid != null) {
                homeBidNameTv.setText(homeBid.getBidName());
                if (homeBid.getBidMark() == 170) {
                    bidLableIv.setBackgroundResource(R.mipmap.h_label_new);
                } else {
                    bidLableIv.setBackgroundResource(R.mipmap.h_label);
                }
                // remainNumber is divided by 100 and shown with no decimals and thousands
                // grouping. For example, 1234567 becomes 12345.67, which DecimalFormat's half-even
                // rounding turns into "12,346元".
                canBuyTv.setText(new DecimalFormat("####,###,##0").format(homeBid.getRemainNumber() / 100.0) + "元");
                // With no positive raise the rate reads "base%". Otherwise it reads
                // "base%+raise%", with the base number in the largest font.
                if(homeBid.getBidRateRaise()<=0){
                    homeBidRateTv.setText(new SpanUtils()
                            .append(StringTools.rateFormat(homeBid.getBidRateBase())).setFontSize(36, true)
                            .append("%").setFontSize(20, true)
                            .create());
                }else{
                    homeBidRateTv.setText(new SpanUtils()
                            .append(StringTools.rateFormat(homeBid.getBidRateBase())).setFontSize(36, true)
                            .append("%+").setFontSize(20, true)
                            .append(StringTools.rateFormat(homeBid.getBidRateRaise())).setFontSize(22, true)
                            .append("%").setFontSize(20, true)
                            .create());
                }
            }
    }

    /**
     * Keeps every notice received across responses, because each result is appended and the list
     * is never cleared.
     */
    private List<Message> list = new ArrayList<>();

    private void getNotice() {
        JSONObject object = new JSONObject();
        try {
            // Asks for the first page of at most 30 notices.
            object.put("Offset", 0);
            object.put("Limit", 30);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("message/notice", getActivity(), object, new HomeFragmentNoticeJudgeCode(this));
    }

    /**
     * Appends the parsed notices to the shared list and shows at most the first five titles. With
     * 30 notices it shows 5, and with 3 it shows 3. Each call adds the titles again, sets a fresh
     * click listener and restarts flipping.
     */
    void onNoticeResult(String s) {
            List<Message> messageList = new Gson().fromJson(s, new TypeToken<List<Message>>() {
            }.getType());
            if (messageList == null) return;
            list.addAll(messageList);
            List<String> messages = new ArrayList<>();
            messages.clear();
            // The bound is the smaller of the list size and 5.
            for (int i = 0; i < (list.size() > 5 ? 5 : list.size()); i++) {
                messages.add(list.get(i).getTitle());
            }
            noticeView.addNotice(messages);
            noticeView.setOnNoticeClickListener(new HomeFragmentNoticeClickListener(this));
            noticeView.startFlipping();
    }

    /**
     * Both position and notice are ignored, so every tap opens the same message page with a fixed
     * title.
     */
    void onNoticeClick(int position, String notice) {
                WebViewActivity.goHtml5Activity(getActivity(), "https://m.example/message.html", "消息中心", true);
    }

    /**
     * Asks for up to 10 bids filtered by bid mark 710, state 2110 and type 0, and shows the first
     * one. If that returns an empty list, getAnotherBid repeats the query without the bid mark.
     */
    private void getBidAgain() {
        JSONObject object = new JSONObject();
        try {
            object.put("Limit", 10);
            object.put("Offset", 0);
            object.put("BidMark", 710);
            object.put("State", 2110);
            object.put("BidType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("bids/getbidsnew", getActivity(), object, new NetTools.JudgeCode() {
            @Override
            public void succ(String s) {
                // An empty response ends here without trying the fallback query.
                if (TextUtils.isEmpty(s)) return;
                List<BidBen> list = new Gson().fromJson(s, new TypeToken<List<BidBen>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    getAnotherBid();
                } else {
                    setData(list.get(0));
                }
            }
        });
    }


    /**
     * Same query as getBidAgain minus the bid mark filter. An empty result leaves the card as the
     * layout drew it.
     */
    private void getAnotherBid() {
        JSONObject object = new JSONObject();
        try {
            object.put("Limit", 10);
            object.put("Offset", 0);
            object.put("State", 2110);
            object.put("BidType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        NetTools.connect("bids/getbidsnew", getActivity(), object, new NetTools.JudgeCode() {
            @Override
            public void succ(String s) {
                if (TextUtils.isEmpty(s)) return;
                List<BidBen> list = new Gson().fromJson(s, new TypeToken<List<BidBen>>() {
                }.getType());
                if (list == null || list.size() == 0) {
                    return;
                } else {
                    setData(list.get(0));
                }
            }
        });
    }

    /**
     * Draws a BidBen into the card using the same label and rate rules as onHomeBidResult, then
     * makes the card open RegularInfoActivity for that bid.
     */
    private void setData(BidBen bid) {
        if (bid != null) {
            homeBidNameTv.setText(bid.getBidName());
            if (bid.getBidMark() == 170) {
                bidLableIv.setBackgroundResource(R.mipmap.h_label_new);
            } else {
                bidLableIv.setBackgroundResource(R.mipmap.h_label);
            }
            // This pattern also groups by three digits, so 1234567 again shows as "12,346元".
            canBuyTv.setText(new DecimalFormat("#,###,###,##0").format(bid.getRemainNumber() / 100.0) + "元");

            if(bid.getBidRateRaise()<=0){
                homeBidRateTv.setText(new SpanUtils()
                        .append(StringTools.rateFormat(bid.getBidRateBase())).setFontSize(36, true)
                        .append("%").setFontSize(20, true)
                        .create());
            }else{
                homeBidRateTv.setText(new SpanUtils()
                        .append(StringTools.rateFormat(bid.getBidRateBase())).setFontSize(36, true)
                        .append("%+").setFontSize(20, true)
                        .append(StringTools.rateFormat(bid.getBidRateRaise())).setFontSize(22, true)
                        .append("%").setFontSize(20, true)
                        .create());
            }
            // This replaces the listener ButterKnife put on home_bid_btn, so after a bid is drawn,
            // card taps no longer reach onViewClicked.
            homeBidBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id travels as a string extra under "id".
                    startActivity(new Intent(getActivity(), RegularInfoActivity.class).putExtra("id", String.valueOf(bid.getId())));
                }
            });
            // The title view is only overwritten when the name is non-empty, so otherwise the
            // layout's own text stays.
            if (!TextUtils.isEmpty(bid.getBidName())) {
                bidName.setText(bid.getBidName());
            }
        }
    }

    /**
     * Each tile opens WebViewActivity with its own head key, but only when App.urlBean exists and
     * holds a non-empty link for that tile. Otherwise the tap does nothing. home_bid_btn has no
     * case here, so its clicks that reach this method do nothing.
     */
    @OnClick({R.id.home_bid_btn, R.id.new_ll, R.id.friend_ll, R.id.rl_safety_guarantee, R.id.rl_bank_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_ll:
                if (App.urlBean != null) {
                    if (!TextUtils.isEmpty(App.urlBean.getNewGift())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("head", "new"));
                    }

                }
                break;
            case R.id.friend_ll:
                if (App.urlBean != null) {
                    if (!TextUtils.isEmpty(App.urlBean.getInvitUrl())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("head", "friend"));
                    }

                }
                break;
            case R.id.rl_safety_guarantee:
                if (App.urlBean != null) {
                    if (!TextUtils.isEmpty(App.urlBean.getHomeSecurityUrl())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("head", "safety"));
                    }

                }
                break;
            case R.id.rl_bank_deposit:
                if (App.urlBean != null) {
                    if (!TextUtils.isEmpty(App.urlBean.getBankManage())) {
                        startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("head", "deposit"));
                    }

                }
                break;
        }
    }

    /**
     * onCreateView has already bound the views by this point. The three requests are sent back to
     * back, and their responses may arrive in any order.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBanner();
        getNotice();
        getBidAgain();
    }
}
