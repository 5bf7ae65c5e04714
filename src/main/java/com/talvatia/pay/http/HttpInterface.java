package com.talvatia.pay.http;

/**
 * HttpClient 的应答回调，都在主线程调用
 */
public interface HttpInterface {

	/**
	 * HTTP 200，但应答不是 XML
	 */
	void requestSuccess(HttpResponse response);

	/**
	 * HTTP 200 的 XML 应答（getXml），由调用方检查其中的 RESPONSECODE
	 */
	void executeFailed(HttpResponse response);

	/**
	 * 网络异常或非 200 应答（没有应答时 httpStatus 为 0）
	 */
	void requestFailed(HttpResponse response);
}
