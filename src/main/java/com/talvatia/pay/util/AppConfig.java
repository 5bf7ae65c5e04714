/*
 * Holds shared string constants for preference keys and file names, plus static helpers. getData
 * and setData read and write strings in the default SharedPreferences. The rest are regex checks
 * for digits, Chinese characters and special symbols, and a fen-to-yuan formatter.
 */
package com.talvatia.pay.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppConfig {
	
	private static final String tag = "talvatia_proference";
	public static final String PREFS_NAME = "Talvatia";

    // 更新
    public static final  String New_WEB_FILE_NM = "mobilepaysdk.zip";
    public static final  String New_WEB_FILE_NM_FILE = "mobilepaysdk";
    public static final String VERSION = "version.json";
	public static final  String  VER_SDK = "1.0.0";
	
// ********** 传入  ********************/
	
	//商户与富友 协议号
	public static final String MCHNT_CD = "mchnt_cd";
	//私钥KEY
	public static final String MCHNT_SIGN_KEY = "mchnt_sing_key";
	//商户 后台通知地址
	public static final String MCHNT_BACK_URL  = "mchnt_url";
	//商户 订单号
	public static final String MCHNT_ORDER_ID = "mchnt_order_id";
	public static final String MCHNT_SDK_VERSION = "mchnt_SDK_version";
	//商户 SDK 类型
	public static final String MCHNT_SDK_TYPE = "mchnt_sdk_type";
	//商户 用户ID
	public static final String MCHNT_USER_ID = "mchnt_user_id";
	//商户 用户姓名
	public static final String MCHNT_USER_NAME = "mchnt_user_name";
	//商户 用户证件类型
	public static final String MCHNT_USER_IDCARD_TYPE = "mchnt_user_idcard_type";
	//商户 用户证件号码
	public static final String MCHNT_USER_IDNU = "mchnt_user_idnu";
    //签名类型
	public static final String MCHNT_SDK_SIGNTP = "mchnt_sdk_signtp";
    //商户 基本订单信息
    public static final String MCHNT_AMT = "mchnt_amt";
    /* * 银行卡号 */
	public static final String MCHNT_BANK_NUMBER = "mchnt_bank_number";

// ********** 订单返回  ********************/
    public static final String BACK_MCHNT_ORDEER = "mchnt_order";
	public static final String BACK_TALVATIA_ORDEER = "talvatia_order";
    public static final String RSP_CODE = "rsp_code";
    public static final String RSP_DESC = "rsp_desc";
	/* * 卡类型 */
	public static final String CARD_TYPE = "card_type";
    /* * 支付成功返回 数据 */
	public static final String RSP_SDK_DATA = "sdk_data";

	/**
	 * A missing key returns "", so an unset value looks the same as an empty one.
	 */
	public static String getData(Context context, String key) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getString(key, "");
	}

	public static void setData(Context context, String key, String value) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor prefsPrivateEditor = settings.edit();
		prefsPrivateEditor.putString(key, value);
		// commit writes synchronously before returning, and its boolean result is ignored.
		prefsPrivateEditor.commit();
	}

	public static boolean hasDigit(String content) {
		boolean flag = false;
		// With matches(), this is true if any digit appears. The dot does not match line breaks,
		// so "a\n1" returns false.
		Pattern p = Pattern.compile(".*\\d+.*");
		Matcher m = p.matcher(content);
		if (m.matches())
			flag = true;
		else
			flag = false;
		return flag;
	}

	public static boolean isNumeric(String str) {
				// The * also matches the empty string, so "" is true. "12a" is false, and only
				// ASCII digits count.
				Pattern pattern = Pattern.compile("[0-9]*");
				Matcher isNum = pattern.matcher(str);
				if ( !isNum.matches() ) {
					return false;
				}
				return true;
	}

	/**
	 * 是否包含中文
	 */
	public static boolean isContainChinese(String str) {
		// Covers the basic CJK ideograph range, and find() makes a single such character enough.
		Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
		Matcher m = p.matcher(str);
		if (m.find()) {
			return true;
		}
		return false;
	}
	

    /**
     * 验证输入是否含有跨站风险
     */
    public static boolean hasCrossScriptRisk(String inputText)
    {
        if (inputText == null)
        {
            return false;
        }

        String strNew = inputText.trim();

        // 非法参数
        String strExpression = "!|！|@|◎|#|＃|(\\$)|￥|%|％|(\\^)|……|(\\&)|※|(\\*)|×|(\\()|（|(\\))|）|_|——|(\\+)|＋|(\\|)|§";

        Pattern pattern    = Pattern.compile(strExpression, Pattern.CASE_INSENSITIVE);
        Matcher matcher  = pattern.matcher(strNew);

        return matcher.find();
    }

	/**
	 * 输入:  转型前：   FenToYuan("100");    结果:  1.00
	 */
	public static String Fen2Yuan(String fen){
		// The lengths are checked on the trimmed text but the original text is used to build the
		// result: "5" gives 0.05, "50" gives 0.50 and "12345" gives 123.45.
		if(fen.trim().length()==0){
			return "0";
		}else if(fen.trim().length()==1){
			return "0.0"+fen;
		}else if(fen.trim().length()==2){
			return "0."+fen;
		}else if(fen.trim().length()>=2){
			return fen.substring(0, fen.length()-2)+"."+fen.substring(fen.length()-2, fen.length());
		}
		return "0";
	}
}
