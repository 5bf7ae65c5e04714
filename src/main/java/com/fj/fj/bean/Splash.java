/*
 * Serializable holder for a picture url, a click url and a save path, all supplied through the
 * only constructor. Each setter returns this so calls can be chained, e.g. new Splash(a, b,
 * c).setSavePath(p).setClickUrl(q).
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Splash implements Serializable {

    private String picUrl;
    private String clickUrl;
    private String savePath;

    /**
     * The only constructor, so every new instance needs all three values up front; it stores each
     * argument as given, null included.
     */
    public Splash(String picUrl, String clickUrl, String savePath) {
        this.picUrl = picUrl;
        this.clickUrl = clickUrl;
        this.savePath = savePath;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public Splash setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
        return this;
    }

    public Splash setPicUrl(String picUrl) {
        this.picUrl = picUrl;
        return this;
    }

    public Splash setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }
}
