/*
 * Static entry point for the payment and card-management flows, backed by one lazily created
 * instance. pay posts the merchant Bundle to orderAction.pay, checks the signed XML reply and then
 * opens the local card_setup_debit.html page in FyWebActivity. toCardManager opens
 * card_manager.html directly, with no server call. State flows through instance fields: executePay
 * keeps the Context and the m-prefixed bundle values, the reply handler stores the parsed XML,
 * initBundle merges both into the order fields, and getOrderInfo serialises those fields as JSON.
 * The static fyPayCallBack is shared with the activities, which report cancel or success through
 * it.
 */
package com.talvatia.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvatia.pay.activity.FyBaseActivity;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.OrderBean;
import com.talvatia.pay.http.HttpClient;
import com.talvatia.pay.http.HttpConfig;
import com.talvatia.pay.http.HttpInterface;
import com.talvatia.pay.http.HttpResponse;
import com.talvatia.pay.http.XmlNodeData;
import com.talvatia.pay.util.DialogUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.InstallHandler;
import com.talvatia.pay.util.MD5UtilString;
import com.talvatia.pay.util.ZipUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载业务页面入口类
 * 
 */
public final class FyPay {

	/**
	 * Names used as JSON keys by getOrderInfo; KEY_MCHNT_CD and KEY_USER_ID are also read as
	 * Bundle keys in executeCardManager.
	 */
	public static final String KEY_ACC_NAME = "accname";

	public static final String KEY_BANK_NAME = "bankname";

	public static final String KEY_BANKE_CARD_TYPE = "cardType";

	public static final String KEY_ID_CARD = "idcard";

	public static final String KEY_ID_TYPE = "idCardType";// 证件类型

	public static final String KEY_USER_ID = "userId";// 用户ID

	public static final String KEY_ORDER_NO = "orderNo";// 订单号

	public static final String KEY_VERSION = "version";// 接口版本

	public static final String KEY_MCHNTORDERID = "mchntOrderId";// 商户订单号

	public static final String KEY_CARD_NO = "cardNo";// 银行卡号

	public static final String KEY_MOB_IN_BANK = "mobinbank";// 银行预留手机号

	public static final String KEY_MAC = "mac";// 报文体加密校验总和

	public static final String KEY_MCHNT_CD = "mchntCd";// 商户代码

	public static final String KEY_PAY_TYPE = "payType";// 交易类型

	public static final String KEY_ACTUAL_MONEY = "actualMoney";// 交易额度

	public static final String KEY = "key";

	/**
	 * The single shared instance, created on the first getInstance call. All the non-static fields
	 * below live on it, so each new pay call overwrites the previous order's values.
	 */
	private static FyPay instance;

	/**
	 * Set by executePay and read by the activities to report a cancel or a success. While it is
	 * null, giveUpPay and paySuccess report nothing.
	 */
	public static FyPayCallBack fyPayCallBack;

	private String idcardtype;

	/**
	 * 商户代码
	 */
	private String mchntCd;

	/**
	 * 商户订单号
	 */
	private String mchntOrderId;

	/**
	 * 版本号
	 */
	private String version;

	private String cardType;

	private String idCard;

	private String name;

	private String orderNo;
	public static final String RSP_KEY_DESC = "rsp_key_desc";

	/**
	 * 返回码
	 */
	public static final String RSP_CODE_SUCCESS = "0000";

	public static final String RSP_CODE_CANCEL = "0001";

	/**
	 * 返回描述
	 */
	public static final String RSP_DESC_SUCCESS = " 支付成功";

	public static final String RSP_DESC_CANCEL = "用户取消支付";

	public static final String RSP_KEY_CODE = "rsp_key_code";

	private String bankname;

	private String paytype;

	private String money;

	private String cardno;

	private String userId;

	private Context mContext;
	
	/**
	 * Return codes of pay and toCardManager. PAY_STATUS_OK only means the request was sent or the
	 * page was started; the pay outcome arrives later through fyPayCallBack.
	 */
	public static final int PAY_STATUS_OK=0;
	
	public static final int PAY_STATUS_PARAM_INVALID=1;
	
	public static final int PAY_STATUS_CALLBACK_INVALID=2;
	
	public static final int PAY_STATUS_UPDATE=3;

	private Bundle mBundles;

	/**
	 * Values copied from the caller's Bundle in executePay. initBundle takes them from here rather
	 * than from the server reply.
	 */
	private String mcardno;

	private String mmoney;

	private String midcardtype;

	private String mname;

	private String midCard;

	private String misRelease;

	/**
	 * Parsed reply of orderAction.pay, set only in the reply handler. It must be set before
	 * initBundle runs, because initBundle reads it without a null check.
	 */
	private XmlNodeData mXmlNodeData;


	/**
	 * 绑卡流程
	 * 
	 * @param context
	 * @param bundle
	 * @return 返回状态
	 */
	private int executeCardManager(Context context, Bundle bundle) {
		if ("2".equals(InstallHandler.getUPDATE_FLAG())) {
			return PAY_STATUS_UPDATE;
		}
		if (bundle == null) {
			return PAY_STATUS_PARAM_INVALID;
		}
		// Order data is loaded into OrderBean, but no callback is stored here, so fyPayCallBack
		// keeps whatever an earlier pay call set.
		OrderBean.getInstance().init(bundle);
		mchntCd = bundle.getString(KEY_MCHNT_CD);
		userId = bundle.getString(KEY_USER_ID);

		Intent intent = new Intent();
		intent.setAction(FyBaseActivity.ACTION_PAY);
		// FyWebActivity loads this URL only if it resolves inside ZipUtil.getRootPath.
		intent.putExtra(FyWebActivity.KEY_URL,"file:///" + ZipUtil.getRootPath(context) + "card_manager.html");
		intent.setClass(context, FyWebActivity.class);
		context.startActivity(intent);
		return PAY_STATUS_OK;
	}

	/**
	 * 支付流程
	 * 
	 * @param context
	 * @param bundle
	 *            the Bundle data
	 * @param statusCallBack
	 *            the pay result Callback
	 * @return the status
	 */
	private int executePay(Context context, Bundle bundle,
			FyPayCallBack statusCallBack) {
		// Stored first because the asynchronous reply handler and initdate use mContext after this
		// method has returned.
		mContext = context;
		// 判断是否在升级
		if ("2".equals(InstallHandler.getUPDATE_FLAG())) { 
			return PAY_STATUS_UPDATE;
		}

		// The checks run in this order, so an update in progress wins over a missing callback or
		// bundle. The callback is stored only after every check passes.
		if (statusCallBack == null) { 
			return PAY_STATUS_CALLBACK_INVALID;
		}
		if (null == bundle) {
			return PAY_STATUS_PARAM_INVALID;
		}
		//支付数据初始化
		OrderBean.getInstance().init(bundle);

		fyPayCallBack = statusCallBack;

		HashMap<String, String> paramsPostMap = new HashMap<String, String>();//表单数据

		// These five values are kept for initBundle; the same Bundle keys also go into the form
		// below.
		midcardtype = bundle.getString("mchnt_user_idcard_type");
		mmoney = bundle.getString("mchnt_amt");
		mname = bundle.getString("mchnt_user_name");
		midCard = bundle.getString("mchnt_user_idnu");
		mcardno = bundle.getString("mchnt_bank_number");
		paramsPostMap.put("VERSION", bundle.getString("mchnt_SDK_version"));
		paramsPostMap.put("MCHNTCD", bundle.getString("mchnt_cd"));
		paramsPostMap.put("MCHNTORDERID",
				bundle.getString("mchnt_order_id"));
		paramsPostMap.put("USERID", bundle.getString("mchnt_user_id"));
		paramsPostMap.put("AMT", bundle.getString("mchnt_amt"));
		paramsPostMap.put("TYPE", bundle.getString("mchnt_sdk_type"));
		paramsPostMap.put("BANKCARD",
				bundle.getString("mchnt_bank_number"));
		paramsPostMap.put("BACKURL", bundle.getString("mchnt_url"));
		paramsPostMap.put("NAME", bundle.getString("mchnt_user_name"));
		paramsPostMap.put("IDNO", bundle.getString("mchnt_user_idnu"));
		paramsPostMap.put("IDTYPE",
				bundle.getString("mchnt_user_idcard_type"));
		paramsPostMap.put("REM1", "1.5");
		paramsPostMap.put("REM2", "");
		paramsPostMap.put("REM3", "");
		paramsPostMap.put("SIGNTP", bundle.getString("mchnt_sdk_signtp"));
		paramsPostMap.put("SIGN", bundle.getString("mchnt_sing_key"));
		// The request is asynchronous, so executePay returns PAY_STATUS_OK right after sending,
		// whatever the server answers.
		HttpClient.getXMLWithPostUrl("orderAction.pay",
				paramsPostMap, new HttpInterface() {

					@Override
					public void requestSuccess(HttpResponse paramHttpResponse) {
						DialogUtils
								.showDialog(mContext, "请求失败!");

					}

					@Override
					public void executeFailed(HttpResponse paramHttpResponse) {
						mXmlNodeData=paramHttpResponse.getXml();
						// Any RESPONSECODE other than 0000 shows RESPONSEMSG. With 0000, TYPE,
						// VERSION, RESPONSECODE, MCHNTCD, MCHNTORDERID, USERID, ORDERID, CTP, CNM
						// and INSCD are each trimmed and joined by |, followed by the double MD5
						// of "02"; the result is hashed and lower-cased. Every one of those fields
						// must be present, since trim is called on each value.
						if(mXmlNodeData.getText("RESPONSECODE")!=null&&"0000".equals(mXmlNodeData.getText("RESPONSECODE"))){
							// 校验返回报文签名
							String localString = EncryptUtils.md5Encrypt(mXmlNodeData
									.getText("TYPE").trim()
									+ "|"
									+ mXmlNodeData.getText("VERSION").trim()
									+ "|"
									+ mXmlNodeData.getText("RESPONSECODE").trim()
									+ "|"
									+ mXmlNodeData.getText("MCHNTCD").trim()
									+ "|"
									+ mXmlNodeData.getText("MCHNTORDERID").trim()
									+ "|"
									+ mXmlNodeData.getText("USERID").trim()
									+ "|"
									+ mXmlNodeData.getText("ORDERID").trim()
									+ "|"
									+ mXmlNodeData.getText("CTP").trim()
									+ "|"
									+ mXmlNodeData.getText("CNM").trim()
									+ "|"
									+ mXmlNodeData.getText("INSCD").trim()
									+ "|"
									+ MD5UtilString.MD5Encode(MD5UtilString
											.MD5Encode("02")).trim()).toLowerCase();
						     // This is an exact, case-sensitive compare: a SIGN sent in upper case
						     // fails here and shows the tamper dialog.
						     if(localString.equals(mXmlNodeData.getText("SIGN"))){
						    	 initdate();
						     }else{
						    	 DialogUtils
									.showDialog(mContext, "数据被篡改");
						     }
						}else{
							DialogUtils
							.showDialog(mContext, mXmlNodeData.getText("RESPONSEMSG"));
						}
					
					}

					@Override
					public void requestFailed(HttpResponse paramHttpResponse) {
						// On a network-level failure only a dialog is shown; fyPayCallBack is not
						// called.
						DialogUtils
								.showDialog(mContext, "请求失败,请检查网络!");
					}
				});

		return PAY_STATUS_OK;
	}

	/**
	 * Runs only after a verified reply. It records the release flag as the string misRelease for
	 * getOrderInfo, fills the order fields through initBundle, then opens the debit setup page
	 * with mContext.
	 */
	private void initdate(){
		if(!HttpConfig.getInstance().isRelease()){
			misRelease="false";
		}else{
			misRelease="true";
		}
		FyPay.getInstance().initBundle(mBundles);
		
			Intent intent = new Intent();
			intent.setAction(FyBaseActivity.ACTION_PAY);
			intent.putExtra(FyWebActivity.KEY_URL,
					"file:///" + ZipUtil.getRootPath(mContext) + "card_setup_debit.html");
			intent.setClass(mContext, FyWebActivity.class);
			mContext.startActivity(intent);
		
	}


	/**
	 * Lazy creation: the unsynchronised null test is repeated inside the synchronized syncInit, so
	 * concurrent first calls still build only one instance.
	 */
	public static FyPay getInstance() {
		if (instance == null) {
			syncInit();
		}
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 *            上下文
	 */
	public static void init(Context context) {
		// Whether card_setup_debit.html already exists under the page root decides between
		// InstallHandler.unfirstInit and firstInit.
		if (ZipUtil.isExists(ZipUtil.getRootPath(context)
				+ "card_setup_debit.html")) {
			InstallHandler.unfirstInit(context);
		} else {
			InstallHandler.firstInit(context);
		}
	}

	public static int pay(Context context, Bundle bundle,
			FyPayCallBack statusCallBack) {
		// 执行支付
		return getInstance().executePay(context, bundle, statusCallBack);
	}

	/**
	 * @param isRelease
	 */
	public static void setDev(boolean isRelease) {
		// The argument goes straight to setRelease: true selects release mode, and initdate later
		// reports that mode as misRelease.
		HttpConfig.getInstance().setRelease(isRelease);
	}

	private static synchronized void syncInit() {
		if (instance == null) {
			instance = new FyPay();
		}
	}

	/**
	 * 跳转管理绑卡页面
	 * 
	 * @param context
	 * @param bundle
	 * @return
	 */
	public static int toCardManager(Context context, Bundle bundle) {
		return getInstance().executeCardManager(context, bundle);
	}

	/**
	 * Builds the JSON from the fields last filled by initBundle, and by executeCardManager for
	 * mchntCd and userId. org.json drops keys whose value is null, so unset fields are absent
	 * rather than null. A JSONException is only printed, and the entries added before it are still
	 * returned.
	 */
	public String getOrderInfo() {
		JSONObject json = new JSONObject();

		try {
			json.put(KEY_VERSION, version);
			json.put(KEY_MCHNT_CD, this.mchntCd);
			json.put(KEY_ORDER_NO, this.orderNo);
			json.put(KEY_MCHNTORDERID, this.mchntOrderId);
			json.put(KEY_USER_ID, this.userId);
			json.put("cardno", cardno);
			json.put(KEY_BANKE_CARD_TYPE, cardType);
			json.put("idCard", idCard);
			json.put("name", name);
			json.put("paytype", paytype);
			json.put("money", money);
			json.put(KEY_BANK_NAME, bankname);
			json.put("misRelease", misRelease);
			json.put("idcardtype",idcardtype);

			// The key entry is the double MD5 of the constant "02", the same value that ends the
			// reply-signature input.
			json.put(KEY, MD5UtilString.MD5Encode(MD5UtilString
					.MD5Encode("02")));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json.toString();
	}

	public void initBundle(Bundle bundle) {
		this.mBundles = bundle;
		if(this.mBundles!=null){
			mBundles.clear();
		}
		instance.mBundles=bundle;
		// The order fields come from the reply XML (VERSION, MCHNTCD, ORDERID, MCHNTORDERID,
		// USERID, CTP, TYPE, CNM). The card number, ID number, name, amount and ID type come from
		// the values kept by executePay.
		version = mXmlNodeData.getText("VERSION");
		mchntCd = mXmlNodeData.getText("MCHNTCD");
		orderNo = mXmlNodeData.getText("ORDERID");
		mchntOrderId = mXmlNodeData.getText("MCHNTORDERID");
		userId = mXmlNodeData.getText("USERID");
		cardno = mcardno;
		cardType = mXmlNodeData.getText("CTP");
		idCard = midCard;
		name = mname;
		paytype = mXmlNodeData.getText("TYPE");
		money = mmoney;
		bankname =mXmlNodeData.getText("CNM"); 
		idcardtype=midcardtype;
	}
	



}
