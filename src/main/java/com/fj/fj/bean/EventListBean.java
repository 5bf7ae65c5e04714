/*
 * Holds one list entry: content, name, picture, link and creation time as Strings, and id,
 * platform and state as ints, with plain getters and setters.
 */
package com.fj.fj.bean;

public class EventListBean {

    private String Content;
    private String CreateTime;
    private int Id;
    private String Name;
    private String Pic;
    private int Platform;
    private int State;
    private String Url;

    public String getContent() {
        return Content;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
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

    /**
     * Unlike every other setter in this class, this one returns this. In a chain it must therefore
     * come before any void setter, as in bean.setContent(text).setName(name); the reverse order
     * does not compile.
     */
    public EventListBean setContent(String Content) {
        this.Content = Content;
        return this;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setName(String Name) {
        this.Name = Name;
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
