/*
 * Sends JSON POST requests to the lender server and turns each reply into either a success
 * callback or a user-facing reaction. connect and connectWithoutDialog build the same request from
 * BASE_URL plus a relative path, tag it with a device User-Agent and queue it on App.queue; they
 * differ only in whether a loading dialog covers the call. A 200 reply goes to the caller's
 * JudgeCode; any other reply goes through toErrResult and then showDialog, which picks a dialog, a
 * toast or a logout by error code. The package-private helpers at the end each dismiss a dialog,
 * some after opening a setup screen.
 */
package com.fj.fj.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fj.fj.R;
import com.fj.fj.base.App;
import com.fj.fj.bean.ErrResult;
import com.fj.fj.dialog.NormalDialog;
import com.fj.fj.lib.LoadingDialog;
import com.fj.fj.mine.BindCardActivity;
import com.fj.fj.mine.PhoneActivity;
import com.fj.fj.mine.RealnameActivity;
import com.fj.fj.mine.SetPayPasswordActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.socks.library.KLog;
import com.umeng.analytics.AnalyticsConfig;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.net.HttpURLConnection;

import org.json.JSONObject;

public class NetTools {

    /**
     * The server root comes from the JVM system property fj.server when it is set, otherwise the
     * built-in default; it is read once when the class loads, so setting the property later
     * changes nothing.
     */
    public static final String BASE_WEB_URL = System.getProperty("fj.server", "https://m.lender.example");
    /**
     * API calls post to BASE_URL plus a relative path, so paths without a leading slash join
     * cleanly: LOGIN becomes BASE_WEB_URL followed by /v2/users/login.
     */
    public static final String BASE_URL = BASE_WEB_URL + "/v2/";
    /**
     * These page paths end in a query parameter name, so an id appended after them completes the
     * query, e.g. BID_INFO + 42 gives /projectintro.html?BidId=42.
     */
    public static final String BID_INFO = "/projectintro.html?BidId=";
    public static final String BID_IMG = "/projectimg.html?BidId=";
    public static final String BID_RECORD = "/investrecord.html?BidId=";
    public static final String BID_RISK = "/BidRiskControl.html?BidId=";
    public static final String RECORD_AGREE = "/viewapp/bondTransfer.html?PurchaseRecordId=";
    public static final String WEB_REGULAR_ITEM = "/viewapp/fixedDetail.html?BidId=";
    public static final String ENCOURAGE_BENEFITS_REMAIN = "/quota/getnumberquotasum";
    public static final String INCITE = "quota/getnumberquotasum";
    public static final String INCITE_GET_RECORD = "quota/getnumberquotaaddrecord";
    public static final String INCITE_CASHBACK_RECORD = "quota/getnumberquotasubrecord";
    public static final String HOME_CUNGUAN = "message/homemessageimage";
    public static final String EVENT_LIST = "banner/listbykey";
    public static final String HOME_BID = "bids/getbidstop";
    public static final String GET_REGULAR_LIST = "bids/getbidsnew";
    public static final String BANNER_LIST = "banner/list";
    public static final String OTHER_BANNER = "banner/sublist";
    public static final String USER_INFO = "users/getuserinfo";
    public static final String REGISTER_STATUS = "users/isregister";
    public static final String SEND_CODE = "users/sendcode";
    public static final String USER_VERIFY = "users/verify";
    public static final String REGISTER = "users/registe";
    public static final String FIND_LOGIN_PASSWORD = "users/setpwd";
    public static final String FIND_PAY_PASSWORD = "users/resetpaypwd";
    public static final String LOGIN = "users/login";
    public static final String RESET_PASSWORD = "users/setloginpwd";
    public static final String RESET_PAY_PASSWORD = "users/setpaypwd";
    public static final String BIND_CARD = "users/bindcard";
    public static final String BIND_CARD_CODE = "users/preparebind";
    public static final String SET_PAY_PWD = "users/setpaypwd";
    public static final String GET_CARD_SUPPORT = "bankcard/getcardsupport";
    public static final String REGULAR_INFO = "bids/getbid";
    public static final String REGULAR_BUY1 = "transaction/estbuybidnormal2";
    public static final String REGULAR_BUY2 = "transaction/buybidnormal2";
    public static final String BANK_CARD = "users/getbankcard";
    public static final String TAKE_IN_RECORD = "charge/chargerecord";
    public static final String WITHDRAW = "withdraw/submit";
    public static final String FRIENDS = "/fjAct/friends.html";
    public static final String NEW = "/fjAct/newerGift.html";
    public static final String INVITED = "/app/invited_friend.html";
    public static final String USER_TAG = "/users/gettags";
    public static final String SALE = "coupon/getusercouponnew";
    public static final String USED_SALE = "coupon/getusercouponusedbyuserid";
    public static final String OVERDUE_SALE = "coupon/getusercouponoverduebyuserid";
    public static final String URLS = "common/appurls";
    public static final String NOTICE = "message/notice";
    public static final String MESSAGE_LIST = "message/list";
    public static final String IDS_SALE = "coupon/getusercouponcanuse";
    public static final String FUYOUPAY = "transaction/getsdkpaydata";
    public static final String GET_EARING = "/transaction/estaddreturnedrecordnew";
    public static final String INVEST_RECORD = "record/getpurchaserecordnew";
    public static final String PLAN = "record/getestcheckreturned";
    public static final String WILL_GET = "transaction/estbuybidnormal2";
    public static final String REGULAR_RECORD_SUM = "assets/getnormalsum";
    public static final String REGULAR_RECORD_FINIST = "assets/getnormalrecord";
    public static final String UPDATE = "feedback/version";
    public static final String FEEDBACK = "feedback/submit";
    public static final String WEB_ABOUT_US = "/userAbout.html";
    public static final String REGISTER_AGREEMENT = "/register_rules.html";
    public static final String LOGOUT = "users/logout";
    public static final String ACCOUNT_SUM = "record/getreturnedsum";
    public static final String WATER = "balance/getbalancechangerecordbyquery";
    public static final String CERTIFICATION = "/users/getcompleteinfo";
    public static final String WITHDRAW_PWD_CONFIRM = "/withdraw/submitwithpwd";
    public static final String NOTICE_CENTER = "/message.html";
    public static final String SAFE = "/viewapp/insuranceImg.html";
    public static final String RESET_TRADE_PWD = "/users/resetpaypwd";
    public static final String ABOUT = "/aboutUs.html";
    public static final String SALE_STATUS = "coupon/getusercouponredpoint";

    public static final String ASSET = "assets/getsum";
    public static final String WITHDRAWING = "record/withdraw";

    public static final String WITHDRAW_INFO = "/withdraw/getwithdrawinfo";

    /**
     * Sent as the last User-Agent field; it is public and not final, so other code can replace
     * this default before requests are built.
     */
    public static String IMEI = "000000000000000";

    /**
     *
     * @param short_url 接口地址
     * @param activity 上下文
     * @param object 请求json
     * @param judgeCode 接口回调
     */
    public static void connect(final String short_url, final Activity activity, JSONObject object, final JudgeCode judgeCode) {
        // The dialog is created before the network check, so when offline the method returns after
        // the toast with the dialog never shown and no request queued.
        final Dialog loadingDialog = LoadingDialog.createLoadingDialog(activity, "正在加载中...");
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络不可用,请稍候再试");
            return;
        }
        // Every call is a POST with the JSONObject as the request body, whatever the endpoint.
        Request<String> request = new StringRequest(BASE_URL + short_url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(object);
        // Clearing the request's headers first means User-Agent, added next, is the only header
        // this code sets.
        request.removeAllHeader();
        // Five comma-separated fields: device model, Android ID, app version name, analytics
        // channel in parentheses, then IMEI, e.g. M1,a1b2c3,1.2.0,(ch),IMEI.
        request.addHeader("User-Agent", DeviceUtils.getModel() + "," + DeviceUtils.getAndroidID() + "," + AppUtils.getAppVersionName() + ",(" + AnalyticsConfig.getChannel(activity) + ")," + IMEI);
        // The what argument is 0 for every request, so the callbacks cannot tell calls apart by it
        // and ignore it.
        App.queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
                // Shown when the queue starts the request and made non-cancelable so the back key
                // cannot close it mid-call; onFinish dismisses it whether the request succeeded or
                // failed.
                loadingDialog.show();
                loadingDialog.setCancelable(false);
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                // Only status 200 calls judgeCode. Any other status is parsed as an ErrResult and,
                // if it is one, handled by showDialog; the caller never hears of it.
                if (response.responseCode() == HttpURLConnection.HTTP_OK) {
                    judgeCode.succ(body);
                } else {
                    KLog.e(body);
                    ErrResult errResult = toErrResult(body);
                    if (errResult != null) {
                        showDialog(errResult.getCode(), activity, errResult.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // A transport failure such as a timeout or an unreachable host is only logged with
                // the calling Activity's class; judgeCode is not called and the user sees nothing
                // beyond the loading dialog closing.
                KLog.e("error");
                KLog.e(activity.getClass());
                KLog.e(response);
            }

            @Override
            public void onFinish(int what) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Same request, headers and reply handling as connect, but its onStart and onFinish are empty,
     * so nothing on screen marks the call as in progress.
     */
    public static void connectWithoutDialog(final String short_url,final Activity activity, JSONObject object, final JudgeCode judgeCode) {
        final Dialog loadingDialog = LoadingDialog.createLoadingDialog(activity, "正在加载中...");
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("当前网络不可用,请稍候再试");
            return;
        }
        Request<String> request = new StringRequest(BASE_URL + short_url, RequestMethod.POST);
        request.setDefineRequestBodyForJson(object);
        request.removeAllHeader();
        String userAgent = DeviceUtils.getModel() + "," + DeviceUtils.getAndroidID() + "," + AppUtils.getAppVersionName() + ",(" + AnalyticsConfig.getChannel(activity) + ")," + IMEI;

        request.addHeader("User-Agent", userAgent);
        App.queue.add(0, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                String body = response.get();
                // As in connect, only status 200 reaches judgeCode; error bodies still raise
                // showDialog's dialogs or toasts even though no loading dialog was shown.
                if (response.responseCode() == HttpURLConnection.HTTP_OK) {
                    judgeCode.succ(body);
                } else {
                    KLog.e(body);
                    ErrResult errResult = toErrResult(body);
                    if (errResult != null) {
                        showDialog(errResult.getCode(), activity, errResult.getMessage());
                    }
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failures are only logged here too; the caller gets no callback.
                KLog.e("error");
                KLog.e(activity.getClass());
                KLog.e(response);
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * The ErrResult of a non-200 reply, or null for a body that is none (an HTML error page, an
     * empty body, JSON with neither Code nor Message): that one is only logged, as a failed request
     * is. A reply without a Code gets "", so showDialog toasts its Message.
     */
    private static ErrResult toErrResult(String body) {
        ErrResult errResult = null;
        try {
            errResult = new Gson().fromJson(body, ErrResult.class);
        } catch (JsonParseException e) {
            KLog.e(e);
        }
        // && binds tighter than ||, so this rejects a null parse result or a reply where both Code
        // and Message are null; one present field is enough to keep it.
        if (errResult == null || errResult.getCode() == null && errResult.getMessage() == null) {
            return null;
        }
        if (errResult.getCode() == null) {
            errResult.setCode("");
        }
        return errResult;
    }

    /**
     * Maps a server error code to a UI reaction. Codes are compared as strings, so the code must not
     * be null. The cancel button casts context to Activity and finishes it, so context must be an
     * Activity. Each dialog's buttons close that dialog.
     */
    private static void showDialog(String code, final Context context, String message) {
        // A dialog is built on every call, but only the 101xxx and 150xxx branches show it; the
        // 120001 and fallback branches only toast.
        final NormalDialog normalDialog = new NormalDialog(context, R.style.dialog);
        normalDialog.setCanceledOnTouchOutside(false);
        TextView info_tv = (TextView) normalDialog.findViewById(R.id.info_tv);
        TextView cancel_tv = (TextView) normalDialog.findViewById(R.id.cancel_tv);
        TextView sure_tv = (TextView) normalDialog.findViewById(R.id.sure_tv);
        // Neither outside touches nor the back key close it, so the user has to pick one of its
        // two buttons.
        normalDialog.setCancelable(false);
        // Wired before the branches, so every kind of dialog shown below shares the same cancel
        // action.
        cancel_tv.setOnClickListener(new NetToolsCancelClickListener(context, normalDialog));
        // Codes 101000 to 101003 are account prerequisites (login, real-name check, bank card, pay
        // password); each shows a fixed prompt whose confirm button opens the screen for that
        // step.
        if (code.equals("101000")) {//没登录
            normalDialog.show();
            info_tv.setText("您还没有登录,请登录");
            sure_tv.setText("去登录");
            sure_tv.setOnClickListener(new NetToolsLoginClickListener(context, normalDialog));
        } else if (code.equals("101001")) {//没实名认证
            normalDialog.show();
            info_tv.setText("您还未实名认证,请先实名认证");
            sure_tv.setText("去认证");
            sure_tv.setOnClickListener(new NetToolsRealnameClickListener(context, normalDialog));
        } else if (code.equals("101002")) {//没绑卡
            normalDialog.show();
            info_tv.setText("您还未绑定银行卡,请先绑定银行卡");
            sure_tv.setText("去绑卡");
            sure_tv.setOnClickListener(new NetToolsBindCardClickListener(context, normalDialog));
        } else if (code.equals("101003")) {//没设置交易密码
            normalDialog.show();
            info_tv.setText("您还位设置支付密码,请先设置交易密码");
            sure_tv.setText("去设置");
            sure_tv.setOnClickListener(new NetToolsSetPayPasswordClickListener(context, normalDialog));
        } else if (code.equals("150000")) {
            normalDialog.show();
            info_tv.setText(message);
            sure_tv.setText("确认");
            sure_tv.setOnClickListener(new NetToolsDismissClickListener(normalDialog));
        } else if (code.equals("150001")) {
            normalDialog.show();
            info_tv.setText(message);
            sure_tv.setText("确认");
            sure_tv.setOnClickListener(new NetToolsDismissClickListener(normalDialog));
        } else if (code.equals("150002")) {
            normalDialog.show();
            info_tv.setText(message);
            sure_tv.setText("确认");
            sure_tv.setOnClickListener(new NetToolsDismissClickListener(normalDialog));
        } else if (code.equals("150026")) {
            normalDialog.show();
            info_tv.setText(message);
            sure_tv.setText("确认");
            sure_tv.setOnClickListener(new NetToolsDismissClickListener(normalDialog));
        }else if (code.equals("120001")) {//清除本地登录信息
            ToastUtils.showShort(message);
            App.user=null;
            SPUtils.getInstance("user").clear();
        } else {
            ToastUtils.showShort(message);
        }
    }


    /**
     * Dismisses the dialog before finishing; the cast throws ClassCastException if context is not
     * an Activity.
     */
    static void cancelDialog(Context context, Dialog normalDialog, View view) {
        normalDialog.dismiss();
        ((Activity) context).finish();
    }

    /**
     * Opens the phone login screen, then closes the dialog; unlike cancelDialog, the current
     * screen stays underneath.
     */
    static void goLogin(Context context, Dialog normalDialog, View view) {
        context.startActivity(new Intent(context, PhoneActivity.class));
        normalDialog.dismiss();
    }

    /**
     * Same pattern as goLogin, for the real-name screen.
     */
    static void goRealname(Context context, Dialog normalDialog, View view) {
        context.startActivity(new Intent(context, RealnameActivity.class));
        normalDialog.dismiss();
    }

    /**
     * Same pattern, for the bank card binding screen.
     */
    static void goBindCard(Context context, Dialog normalDialog, View view) {
        context.startActivity(new Intent(context, BindCardActivity.class));
        normalDialog.dismiss();
    }

    /**
     * Same pattern, for the pay password screen.
     */
    static void goSetPayPassword(Context context, Dialog normalDialog, View view) {
        context.startActivity(new Intent(context, SetPayPasswordActivity.class));
        normalDialog.dismiss();
    }

    /**
     * Closes the dialog and leaves the current screen and session untouched.
     */
    static void dismissDialog(Dialog normalDialog, View view) {
        normalDialog.dismiss();
    }

    /**
     * Receives the raw response body, and only for HTTP 200; there is no matching failure
     * callback, so callers cannot react to error replies or transport failures.
     */
    public interface JudgeCode {
        void succ(String s);
    }

}
