/*
 * Holds one banner record: an int id, platform and state, and a String creation time, picture and
 * link, each with a plain getter and setter.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    private String CreateTime;
    private int Id ;
    /**
     * Pic and Url are stored exactly as given, with no URL parsing or check, and stay null until
     * set.
     */
    private String Pic;
    private int Platform;
    private int State;
    private String Url;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getPic() {
        return Pic;
    }

    public int getPlatform() {
        return Platform;
    }

    public int getState() {
        return State;
    }

    public String getUrl() {
        return Url;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public void setPlatform(int Platform) {
        this.Platform = Platform;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

}
