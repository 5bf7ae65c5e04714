/*
 * Holds two Strings, a picture value and a url, through plain accessors; not Serializable.
 */
package com.fj.fj.bean;

public class Registe {

	private String Pic;
	private String Url;

	public String getPic() {
		return Pic;
	}

	public String getUrl() {
		return Url;
	}

	public void setPic(String Pic) {
		this.Pic = Pic;
	}

	public void setUrl(String Url) {
		this.Url = Url;
	}
}
