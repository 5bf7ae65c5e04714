/*
 * Plain data holder for one message entry: text fields for time, body, title and url, plus an int
 * id, state and user id. Each has a get/set pair that stores and returns the value untouched. It
 * does not implement Serializable.
 */
package com.fj.fj.bean;

public class Message {

    private String CreateTime;
    private int Id;
    private String Msg;
    /**
     * A bare int with no set of allowed values defined here; an unset bean reads 0.
     */
    private int State;
    private String Title;
    /**
     * Stored as given; nothing checks that the text is a well-formed URL or non-empty.
     */
    private String Url;
    private int UserId;

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getMsg() {
        return Msg;
    }

    public int getState() {
        return State;
    }

    public String getTitle() {
        return Title;
    }

    public String getUrl() {
        return Url;
    }

    public int getUserId() {
        return UserId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
