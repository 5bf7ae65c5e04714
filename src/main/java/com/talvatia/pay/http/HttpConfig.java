/*
 * A lazily created shared config holds a release flag and reads the server root from the fy.server
 * system property on each call.
 */
package com.talvatia.pay.http;

/**
 * 环境配置：服务器地址取自系统属性 fy.server（如 http://127.0.0.1:8080），isRelease 只传给页面
 */
public final class HttpConfig {

	private static HttpConfig instance;

	private boolean release = true;

	public static synchronized HttpConfig getInstance() {
		if (instance == null) {
			instance = new HttpConfig();
		}
		return instance;
	}

	public boolean isRelease() {
		return release;
	}

	public void setRelease(boolean release) {
		this.release = release;
	}

	/**
	 * 服务器根地址，以 "/" 结尾
	 */
	public String getServerUrl() {
		// Read fresh each time, so a property change applies to the next request; one "/" is
		// always appended.
		return System.getProperty("fy.server", "") + "/";
	}
}
