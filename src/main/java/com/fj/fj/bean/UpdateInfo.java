/*
 * Serializable holder of two update flags and a url String, each reached through plain accessors
 * that store and return values unchanged.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    /**
     * MustUpdate and Update are independent; both default to false, and nothing forces Update to
     * true when MustUpdate is.
     */
    private boolean MustUpdate;
    private boolean Update;
    private String Url;

    public String getUrl() {
        return Url;
    }

    public boolean isMustUpdate() {
        return MustUpdate;
    }

    public boolean isUpdate() {
        return Update;
    }

    public void setMustUpdate(boolean MustUpdate) {
        this.MustUpdate = MustUpdate;
    }

    public void setUpdate(boolean Update) {
        this.Update = Update;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
