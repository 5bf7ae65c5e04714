/*
 * Receives pay results: a final code with its message and order Bundle, or a plain message.
 */
package com.talvatia.pay;

import android.os.Bundle;

/**
 * 支付状态回调的接口
 * 
 *
 */
public interface FyPayCallBack {
	public void onPayComplete(String code,String stateMsg,Bundle bundle);
	
	public void onPayBackMessage(String message);
}
