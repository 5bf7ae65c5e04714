/*
 * Shows a web page under a toolbar, taking the URL and title from the launching Intent. The static
 * goHtml5Activity helpers start it with an explicit url and title and a "ccq" marker of 1001 or
 * 1002. Any other launch goes to load, which chooses a path by the "head" extra and joins it to
 * the site base, often using paths from App.urlBean. JavaScript is on, a "control" bridge lets the
 * page close the activity, and after each page finishes the activity calls the page's hidehead().
 */
package com.fj.fj.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.base.BaseActivity;
import com.fj.fj.lib.MyWebView;
import com.socks.library.KLog;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.back_rv)
    RelativeLayout backRv;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.web)
    MyWebView myWebView;
    @BindView(R.id.title_tv)
    TextView titleTv;

    /**
     * Holds the "head" extra read by load, and is null on the ccq launch path.
     */
    private String head;

    /**
     * Opens the page with the toolbar shown, the same as passing isHide false.
     */
    public static void goHtml5Activity(final Context context, String url, String title) {
        goHtml5Activity(context, url, title, false);
    }

    public static void goHtml5Activity(final Context context, String url, String title, boolean isHide) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // 1002 hides the toolbar, 1001 keeps it
        if (isHide) {
            intent.putExtra("ccq", 1002);
        } else {
            intent.putExtra("ccq", 1001);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Binding has to come before init, because init reads toolbar, titleTv and myWebView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        WebSettings mWebSettings = myWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // Exposes JsInteration to page script as "control", so a script calling control.close()
        // finishes this activity.
        myWebView.addJavascriptInterface(new JsInteration(), "control");
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Posting puts the script call on the view's message queue instead of running it
                // inside the callback. It runs after every finished page load, not just the first.
                myWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        myWebView.loadUrl("javascript:hidehead()");
                    }
                });
            }
        });
        // The default is 0, so a launch without the marker, such as one carrying only head and
        // content extras, goes to load.
        if (intent.getIntExtra("ccq", 0) == 1001 || intent.getIntExtra("ccq", 0) == 1002) {
            if (intent.getIntExtra("ccq", 0) == 1002) {
                toolbar.setVisibility(View.GONE);
            }
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");
            titleTv.setText(title);
            // The url extra is loaded exactly as given, with no base prefix and an empty
            // extra-header map.
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else {
            load(intent);
        }
    }

    @OnClick(R.id.back_rv)
    public void onViewClicked() {
        finish();
    }

    /**
     * Chooses title and URL from head. A null or unknown head matches no branch, so nothing loads
     * and the title keeps its layout value. For example, head "info" with id "42" loads base +
     * getProjectInfo() + "42". Extras are appended as they are, so a missing id appends the text
     * "null".
     */
    private void load(Intent intent) {
        String url = null;
        head = intent.getStringExtra("head");
        // The banner and otherBanner branches differ only in that banner logs the URL.
        if ("banner".equals(head)) {
            titleTv.setText("活动中心");
            url = "https://m.lending.example" + intent.getStringExtra("content");
            KLog.e(url);
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("safe".equals(head)) {
            titleTv.setText("安全保障");
            // This branch uses the one-argument loadUrl, while the safety branch loads the same
            // path with an empty header map.
            url = "https://m.lending.example" + App.urlBean.getHomeSecurityUrl();
            myWebView.loadUrl(url);
        } else if ("recordAgree".equals(head)) {
            titleTv.setText("定期合同");
            String id = intent.getStringExtra("id");
            url = "https://m.lending.example" + App.urlBean.getContract() + id;
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("otherBanner".equals(head)) {
            titleTv.setText("活动中心");
            url = "https://m.lending.example" + intent.getStringExtra("content");
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("message".equals(head)) {
            titleTv.setText("消息详情");
            url = intent.getStringExtra("content");
            KLog.e(url);
            // Only paths that start with "/" get the base added. Anything else, including a full
            // URL or null, goes to loadUrl unchanged.
            if (url != null && url.startsWith("/")) {
                url = "https://m.lending.example" + url;
                myWebView.loadUrl(url);
            } else {
                myWebView.loadUrl(url);
            }
        } else if ("register_agreement".equals(head)) {
            titleTv.setText("注册协议");
            url = "https://m.lending.example" + App.urlBean.getProtocols();
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("invitation".equals(head)) {
            titleTv.setText("邀请好友");
            url = "https://m.lending.example" + App.urlBean.getInvitUrl();
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("info".equals(head)) {
            titleTv.setText("项目介绍");
            url = "https://m.lending.example" + App.urlBean.getProjectInfo() + intent.getStringExtra("id");
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("img".equals(head)) {
            titleTv.setText("资料图片");
            url = "https://m.lending.example" + App.urlBean.getProjectImg() + intent.getStringExtra("id");
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("risk".equals(head)) {
            titleTv.setText("安全保障");
            url = "https://m.lending.example" + App.urlBean.getBidSecurityUrl() + intent.getStringExtra("id");
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("record".equals(head)) {
            titleTv.setText("投资记录");
            url = "https://m.lending.example" + App.urlBean.getBidPurchaseRecord() + intent.getStringExtra("id");
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("about".equals(head)) {
            titleTv.setText("关于我们");
            url = "https://m.lending.example" + App.urlBean.getAboutUs();
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("new".equals(head)) {
            titleTv.setText("新手福利");
            url = "https://m.lending.example" + App.urlBean.getNewGift();
            LogUtils.e(url);
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("friend".equals(head)) {
            titleTv.setText("邀请好友");
            url = "https://m.lending.example" + App.urlBean.getInvitUrl();
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("safety".equals(head)) {
            titleTv.setText(R.string.safety_gurantee);
            url = "https://m.lending.example" + App.urlBean.getHomeSecurityUrl();
            myWebView.loadUrl(url, new HashMap<String, String>());
        } else if ("deposit".equals(head)) {
            titleTv.setText(R.string.bank_deposit);
            // Falls back to a fixed path when urlBean's bank-management path is null or empty.
            if (!TextUtils.isEmpty(App.urlBean.getBankManage())) {
                url = "https://m.lending.example" + App.urlBean.getBankManage();
            } else {
                url = "https://m.lending.example/cccccccc";
            }
            myWebView.loadUrl(url, new HashMap<String, String>());
        }
    }

    private class JsInteration {
        @JavascriptInterface
        public void close() {
            finish();
        }
    }

}
