/*
 * Plain holder, not Serializable, for one confirmation record of ten fields: seven ints and three
 * Strings. Setters store and getters return with no checks, so every combination of values is kept
 * exactly as given.
 */
package com.fj.fj.bean;

public class RegularConfirm {

    private int BidId;
    /**
     * Rules held as one String, the same shape as RecordInvest.CouponRules; no parsing happens
     * here.
     */
    private String CouponRules;
    private String CreateTime;
    private int Id;
    /**
     * Number, PayNumber and RemainNumber are independent. For example, Number 1000 with PayNumber
     * 900 and RemainNumber 0 is stored unchanged, with no difference computed or checked.
     */
    private int Number;
    private int PayNumber;
    /**
     * An int here, like in RecordInvest, while Plan keeps PurchaseRecordPoolId as long.
     */
    private int PurchaseRecordPoolId;
    private int RemainNumber;
    private String UpdateTime;
    private int UserId;

    public int getBidId() {
        return BidId;
    }

    public String getCouponRules() {
        return CouponRules;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getId() {
        return Id;
    }

    public int getNumber() {
        return Number;
    }

    public int getPayNumber() {
        return PayNumber;
    }

    public int getPurchaseRecordPoolId() {
        return PurchaseRecordPoolId;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public void setBidId(int BidId) {
        this.BidId = BidId;
    }

    public void setCouponRules(String CouponRules) {
        this.CouponRules = CouponRules;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public void setPayNumber(int PayNumber) {
        this.PayNumber = PayNumber;
    }

    public void setPurchaseRecordPoolId(int PurchaseRecordPoolId) {
        this.PurchaseRecordPoolId = PurchaseRecordPoolId;
    }

    public void setRemainNumber(int RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
