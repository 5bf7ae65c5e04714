/*
 * Holds four device strings, devSn, sysVersion, devMac and devModel, each read and written only
 * through its own getter and setter, with no validation or defaults.
 */
package com.talvatia.pay.bean;

public class DeviceBean {

	private String devSn;
	private String sysVersion;
	private String devMac;
	private String devModel;
	public String getDevMac() {
		return devMac;
	}
	public String getDevModel() {
		return devModel;
	}
	public String getDevSn() {
		return devSn;
	}
	public String getSysVersion() {
		return sysVersion;
	}
	public void setDevMac(String devMac) {
		this.devMac = devMac;
	}
	public void setDevModel(String devModel) {
		this.devModel = devModel;
	}
	public void setDevSn(String devSn) {
		this.devSn = devSn;
	}
	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}
	/**
	 * A field that was never set shows as null here, because string concatenation prints a null
	 * reference as "null".
	 */
	@Override
	public String toString() {
		return "DeviceBean [devSn=" + devSn + ", sysVersion=" + sysVersion
				+ ", devMac=" + devMac + ", devModel=" + devModel + "]";
	}
	
	
}
