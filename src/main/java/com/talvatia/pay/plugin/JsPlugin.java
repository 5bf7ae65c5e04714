/*
 * Exposes native functions to a WebView page and answers the page by running JavaScript. Each
 * @JavascriptInterface method is called off the main thread, posts its work to mHandler, and
 * replies through the JSCallBack given to setJsCallBack, either as a javascript: URL or through
 * loadJsFunction. encry builds an encrypted envelope for payOrder.sendPost, and getCmtInfo sends
 * device details, a checksum of files under ZipUtil's root path and an MD5 of the page's string to
 * payOrder.payWithBankCard. The callback should be set before the page calls in, because encry and
 * getCmtInfo use it without a null check.
 */
package com.talvatia.pay.plugin;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.talvatia.pay.FyPay;
import com.talvatia.pay.GetDevicInformation;
import com.talvatia.pay.activity.FyWebActivity;
import com.talvatia.pay.bean.DeviceBean;
import com.talvatia.pay.util.AppConfig;
import com.talvatia.pay.util.Base64;
import com.talvatia.pay.util.DESUtils;
import com.talvatia.pay.util.EncryptUtils;
import com.talvatia.pay.util.KeyUtilRandom;
import com.talvatia.pay.util.MD5Util;
import com.talvatia.pay.util.ZipUtil;
import com.talvatia.pay.view.KeyBoardView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Js 接口封装类
 * 
 */
public final class JsPlugin {

	/**
	 * Reused by getFile: each call clears and refills this same list, so a list returned earlier
	 * changes on the next call.
	 */
	private  List mFileList = new  ArrayList();

	public static final String  jsInterfaceName ="fypay";
	private JSCallBack jsCallBack;
	private Context  mContext;

	/**
	 * Bound to the context's main looper, so each posted Runnable runs on the UI thread, where
	 * WebView calls such as loadUrl have to run.
	 */
	private Handler mHandler;

	public JsPlugin (Context context ){
		this.mContext = context ;
		mHandler = new Handler(mContext.getMainLooper());
	}

    /**
     * Scratch values for processLocalFileMac, kept as fields and so carried over between calls.
     */
    private String mMd5,mMAC,mMd5s;

	/**
	 * Joins two arrays, treating null as empty: [1,2] and null give [1,2], while two null or empty
	 * inputs give null rather than an empty array.
	 */
	public static byte[] arraycat(byte[] buf1, byte[] buf2)
	{
		byte[] bufret = null;
		int len_1 = (buf1 == null) 	? 0 : buf1.length;
		int len_2 = (buf2 == null) 	? 0 : buf2.length;
		int len_ret = len_1 + len_2;
		if(len_ret > 0)
		{
			bufret = new byte[len_ret];
		}
		if(len_1 > 0)
		{
			System.arraycopy(buf1, 0, bufret, 0, len_1 );
		}
		if( len_2 > 0)
		{
			System.arraycopy(buf2, 0, bufret,  len_1, len_2);
		}
		return bufret;
	}

	/**
	 * DES 加密数据，RSA 加密随机密钥，拼接后回传页面提交
	 */
	@JavascriptInterface
	public void encry(final String url,final String data) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					// 8 位随机密钥
					String desKey = KeyUtilRandom.getRandom(8 ,KeyUtilRandom.TYPE.LETTER_CAPITAL_NUMBER_SIGN );
					// 数据加密
					String encryptedData = DESUtils.encryptDES(data, desKey);

					String encryptedKey = EncryptUtils.rsaEncrypt(desKey);

					// The envelope is the DES ciphertext bytes followed by the RSA-encrypted key
					// bytes, re-encoded as a single Base64 string.
					byte[]  envBytes = arraycat(Base64.decode(encryptedData),Base64.decode(encryptedKey));

					String env = Base64.encode(envBytes);

					// Both values become single-quoted JavaScript string literals passed to
					// payOrder.sendPost.
					String quotedUrl  =  "'" + url + "'";
					env = "'"+env + "'";
					jsCallBack.loadUrl("javascript:payOrder.sendPost(" + quotedUrl + ","+env+")");
				} catch (Exception e) { 
					// Any failure here, including a missing callback, is only printed, and the
					// page gets no reply.
					e.printStackTrace();
				}
			}
		});

	}

	@JavascriptInterface
	public void exit(final String reason) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.exit(reason);
				}
			}
		});
	 }


	@JavascriptInterface
	public void getCmtInfo(final String devSign) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				DeviceBean device = new DeviceBean();
				device.setDevMac(GetDevicInformation.getDevMac(mContext));
				device.setDevModel(Build.MANUFACTURER + Build.MODEL);
				device.setDevSn(GetDevicInformation.getDevSn(mContext));
				device.setSysVersion(Build.VERSION.RELEASE);

				// 设备信息
				String infos = "'" + device.toString() + "'";
				// 本地文件校验值
				String mac = "'" + processLocalFileMac() + "'";
				// 签名
				String sign ="'" + processSign(devSign)+ "'";
				// The three quoted arguments are the device description, the MD5 over the local
				// files and the MD5 of devSign.
				jsCallBack.loadUrl("javascript:payOrder.payWithBankCard(" + infos + ","+mac+","+sign+")");
			}
		});
	}


	/**
	 * 获得文件列表
	 * @param dir
	 * @return
	 */

	public List getFile(File dir)
	{
		// The walk starts at ZipUtil.getRootPath(mContext), and the dir argument is not read. It
		// goes three levels down, listing each entry after the entries inside it, so root/a/b/c.js
		// gives [c.js, b, a].
		mFileList.clear();
		File[] files = new File(ZipUtil.getRootPath(mContext)).listFiles();
		for (File f : files)
		{
			if (f.isDirectory())
			{
				File[] children = f.listFiles();
				for (File f2 : children)
				{
					if (f2.isDirectory())
					{
						File[] grandchildren = f2.listFiles();
						for (File f3 : grandchildren)
						{
							mFileList.add(f3);
						}
					}
					mFileList.add(f2);
				}
			}
			mFileList.add(f);
		}
		return mFileList;
	}

	@JavascriptInterface
	public void getOrderBaseInfo(final String functionName) {
		Log.e("zls", "加载数据:" + functionName );
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.loadJsFunction(functionName, FyPay.getInstance().getOrderInfo());
				}
			}
		});

	}

	@JavascriptInterface
	public void getRSA(final String functionName,final  String encryptString) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					try{
						// If encryption throws, the same function is called with an empty string,
						// so the page still gets a reply.
						jsCallBack.loadJsFunction(functionName, EncryptUtils.rsaEncrypt(encryptString));
					}catch (Exception e){
						jsCallBack.loadJsFunction(functionName, "");

					}
				}
			}
		});
	}


	/**
	 * 放弃支付
	 */
	@JavascriptInterface
	public void giveUpPay(){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.giveUpPay();
				}
			}
		});

	}
	@JavascriptInterface
	public void paySuccess(final String dialogMessage){
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					jsCallBack.paySuccess(dialogMessage);
				}
			}
		});

	}



	protected String processLocalFileMac(){

    	// zipFile only goes to getFile, which lists the root path in its place.
    	File zipFile = new File(ZipUtil.getRootPath(mContext),AppConfig.New_WEB_FILE_NM);
		List files = getFile(zipFile);
		mMd5s = "";
		// Joins each file's MD5 in list order. A null result becomes the text "null" and is then
		// stripped, so ["ab", null, "cd"] yields "abcd". With an empty list the loop does not run,
		// and mMAC keeps its value from the previous call.
		for (int i = 0; i < files.size(); i++) {
			   mMd5 = MD5Util.getFileMD5((File)files.get(i));
			   mMd5s +=  mMd5 ;
			   mMAC =   mMd5s.replaceAll("null","").trim();
        }
		// The checksum sent to the page is the MD5 of that joined string.
		return EncryptUtils.md5Encrypt(mMAC);
	}



	protected String processSign(String signStr){

		return EncryptUtils.md5Encrypt(signStr);

	}
	public void setJsCallBack(JSCallBack callBack) {
		this.jsCallBack = callBack;
	}

	/**
	 * Js 回调 Native
	 * 
	 */
	public interface JSCallBack {

		/********* 支付   ********/
		void loadUrl(String url);
		/**
		 * Of these methods, the ones called in this class are loadUrl, paySuccess(String),
		 * giveUpPay, exit and the two-argument loadJsFunction.
		 */
		void paySuccess(String message);
		void paySuccess();
		void giveUpPay();
		void exit(String reason);
		/********* SDK 业务 回调  *********/
		public void loadJsFunction(String name);
		public void loadJsFunction(String name, boolean param);
		public void loadJsFunction(String name, String param);
	}

	/**
	 * 创建 输入键盘
	 */

	@JavascriptInterface
	public void showKeyBoard(final String functionName) {

		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (jsCallBack != null) {
					KeyBoardView keyboardView=  new KeyBoardView(mContext) ;
					// mContext must be a FyWebActivity here, or the cast throws.
					keyboardView.initKeyboard(((FyWebActivity)mContext).getWindow().getDecorView(), KeyBoardView.KEYBOARD_TYPE.PLAINTEXT);
					keyboardView.setOnResultCallback(new KeyBoardView.onResultCallback() {
						@Override
						public void onResult(String text, String digits) {
							// Only digits is passed back, as a single-quoted argument to the
							// function the page named; text is not used.
							jsCallBack.loadUrl("javascript:" + functionName + "('"+digits + "')");
						}
					});
				}
			}
		});

	}

}
