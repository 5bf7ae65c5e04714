/*
 * Keeps one shared order request that init fills from an Android Bundle, checkReqInfo checks and
 * getOrderInfo writes out as JSON. getInstance creates the single instance lazily, and syncInit
 * repeats the null check under its lock. init clears the previous order first and then copies each
 * Bundle entry through FyUtil.notNullValue. All three methods work on the same fields, so init has
 * to run before the other two give meaningful results.
 */
package com.talvatia.pay.bean;

import android.os.Bundle;
import android.text.TextUtils;

import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.FyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderBean {

	/**
	 * Created on the first getInstance call and then reused by every caller.
	 */
	private static OrderBean INSTANCE = null;
	// 订单信息
	private String version, mchntCd, orderNo, mchntOrderId, userId, cardno,
			cardType, idCard, name, idcardtype, paytype, bankname;
	private String money, yuan, key;
	private Bundle mBundle;

	/***
	 * 初始化 获取单例
	 */
	public static OrderBean getInstance() {
		// The unlocked check skips the lock once the instance exists, and syncInit checks again
		// under the lock so that two threads cannot each create an instance.
		if (INSTANCE == null) {
			syncInit();
		}
		return INSTANCE;
	}

	private static synchronized void syncInit() {
		if (INSTANCE == null) {
			INSTANCE = new OrderBean();
			// Every new instance gets a non-null Bundle, so clear() can call mBundle.clear()
			// before init has ever run.
			INSTANCE.mBundle = new Bundle();

		}

	}

	/***
	 * 检查请求信息
	 * 
	 * @return
	 */
	public boolean checkReqInfo() {
		boolean flag = true;
		// This returns false if any of these thirteen fields is null or empty. key is not checked.
		if (TextUtils.isEmpty(orderNo) || TextUtils.isEmpty(version)
				|| TextUtils.isEmpty(mchntCd)
				|| TextUtils.isEmpty(mchntOrderId)
				|| TextUtils.isEmpty(userId) || TextUtils.isEmpty(cardno)
				|| TextUtils.isEmpty(cardType) || TextUtils.isEmpty(idCard)
				|| TextUtils.isEmpty(name) || TextUtils.isEmpty(idcardtype)
				|| TextUtils.isEmpty(paytype) || TextUtils.isEmpty(money)
				|| TextUtils.isEmpty(bankname)) {
			flag = false;
		}
		return flag;
	}

	/***
	 * 清空请求信息
	 */
	public void clear() {
		// paytype, money and key are not reset here, so they keep the previous order's values
		// until init overwrites them.
		version = mchntCd = orderNo = name = idCard = mchntOrderId = userId = cardno = idcardtype = bankname = cardType = "";
		// After init, mBundle is the caller's own Bundle, so this empties that Bundle object as
		// well.
		mBundle.clear();
	}

	public String getOrderInfo() {
		JSONObject json = new JSONObject();
		try {

			json.put("version", version);
			json.put("mchntCd", mchntCd);
			json.put("orderNo", orderNo);
			json.put("mchntOrderId", mchntOrderId);
			json.put("userId", userId);
			json.put("cardno", cardno);
			json.put("cardType", cardType);
			json.put("idCard", idCard);
			json.put("name", name);
			json.put("paytype", paytype);
			// Only money is converted on output, through AppConfig.Fen2Yuan. Every other field is
			// written exactly as stored.
			json.put("money", AppConfig.Fen2Yuan(money));
			json.put("bankname", bankname);
			json.put("idcardtype", idcardtype);
			json.put("key", key);
		} catch (JSONException e) {
			// If put throws, the fields added so far stay in the object, and that partial JSON is
			// still returned.
			e.printStackTrace();
		}
		return json.toString();
	}

	public String getType() {
		return cardType;
	}

	public Bundle getBundle() {
		return mBundle;
	}

	/***
	 * 从bundle中获取
	 * 
	 * @param bundle
	 */
	public void init(Bundle bundle) {
		// When bundle is null, only the clear step runs, so the fields listed in clear end up
		// empty and the rest keep their old values.
		getInstance().clear();
		if (bundle != null) {
			// The caller's Bundle replaces the one created in syncInit, and getBundle returns it
			// from now on.
			INSTANCE.mBundle = bundle;
			key = FyUtil.notNullValue(bundle.getString("key"));

			// The Bundle keys do not always match the field names: actualMoney, cardNo, accname,
			// idcard, idCardType and payType fill money, cardno, name, idCard, idcardtype and
			// paytype.
			money = FyUtil.notNullValue(bundle.getString("actualMoney"));

			version = FyUtil.notNullValue(bundle.getString("version"));
			mchntCd = FyUtil.notNullValue(bundle.getString("mchntCd"));
			bankname = FyUtil.notNullValue(bundle.getString("bankname"));
			orderNo = FyUtil.notNullValue(bundle.getString("orderNo"));
			mchntOrderId = FyUtil.notNullValue(bundle.getString("mchntOrderId"));
			userId = FyUtil.notNullValue(bundle.getString("userId"));
			cardno = FyUtil.notNullValue(bundle.getString("cardNo"));
			name = FyUtil.notNullValue(bundle.getString("accname"));
			idCard = FyUtil.notNullValue(bundle.getString("idcard"));
			cardType = FyUtil.notNullValue(bundle.getString("cardType"));
			idcardtype = FyUtil.notNullValue(bundle.getString("idCardType"));
			paytype = FyUtil.notNullValue(bundle.getString("payType"));
		}
	}

}
