/*
 * Plain holder, not Serializable unlike TakeInRecord, for one record with bank-card id, creation
 * and update times, a DrawNumber amount, id, state code and user id. Setters assign and getters
 * return, with nothing checked.
 */
package com.fj.fj.bean;

public class TakeOutRecord {

    private long BankcardId;
    private String CreateTime;
    /**
     * A long, the same type as Plan.DrawNumber; no sign or range check is applied.
     */
    private long DrawNumber;
    private long Id;
    /**
     * An int code with no allowed values defined here; 0 when unset.
     */
    private int State;
    private String UpdateTime;
    private long UserId;

    public long getBankcardId() {
        return BankcardId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getDrawNumber() {
        return DrawNumber;
    }

    public long getId() {
        return Id;
    }

    public int getState() {
        return State;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public long getUserId() {
        return UserId;
    }

    public void setBankcardId(long BankcardId) {
        this.BankcardId = BankcardId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDrawNumber(long DrawNumber) {
        this.DrawNumber = DrawNumber;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
