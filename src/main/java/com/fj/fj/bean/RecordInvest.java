/*
 * Serializable holder for one investment record row with twenty fields. The ten numbers are ints,
 * and the times, names, rate text and coupon rules are ten Strings. Values go in and out
 * unchanged. BidRateShow and the int Rate sit side by side with no step keeping them consistent.
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the value Java
 * derives for serialization.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class RecordInvest implements Serializable {

    /**
     * Account, NickName and UserName are three independent Strings; none is filled from another.
     */
    private String Account;
    private String BeginTime;
    private int BidId;
    private String BidName;
    private String BidRateShow;
    private String CheckDate;
    /**
     * One String, not a parsed structure; interpreting the rule content is left to callers.
     */
    private String CouponRules;
    private String CreateTime;
    /**
     * An int count stored on its own; it is not computed from BeginTime and EndTime.
     */
    private int DaysLimit;
    private String EndTime;
    private String NickName;
    /**
     * Number, PayNumber, RemainNumber and PurchaseRemainNumber are independent ints. Nothing here
     * computes one from another or keeps them non-negative. For example, Number 1000 with
     * PayNumber 900 is stored as is, with no difference derived.
     */
    private int Number;
    private int PayNumber;
    /**
     * These int ids cap at 2,147,483,647, while Plan holds the same-named ids as long.
     */
    private int PurchaseRecordId;
    private int PurchaseRecordPoolId;
    private int PurchaseRemainNumber;
    private int Rate;
    private int RemainNumber;
    /**
     * An int code with no allowed values defined here; 0 when unset.
     */
    private int State;
    private String UserName;

    public String getAccount() {
        return Account;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public int getBidId() {
        return BidId;
    }

    public String getBidName() {
        return BidName;
    }

    public String getBidRateShow() {
        return BidRateShow;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public String getCouponRules() {
        return CouponRules;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getDaysLimit() {
        return DaysLimit;
    }

    public String getEndTime() {
        return EndTime;
    }

    public String getNickName() {
        return NickName;
    }

    public int getNumber() {
        return Number;
    }

    public int getPayNumber() {
        return PayNumber;
    }

    public int getPurchaseRecordId() {
        return PurchaseRecordId;
    }

    public int getPurchaseRecordPoolId() {
        return PurchaseRecordPoolId;
    }

    public int getPurchaseRemainNumber() {
        return PurchaseRemainNumber;
    }

    public int getRate() {
        return Rate;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public int getState() {
        return State;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAccount(String Account) {
        this.Account = Account;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setBidId(int BidId) {
        this.BidId = BidId;
    }

    public void setBidName(String BidName) {
        this.BidName = BidName;
    }

    public void setBidRateShow(String BidRateShow) {
        this.BidRateShow = BidRateShow;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public void setCouponRules(String CouponRules) {
        this.CouponRules = CouponRules;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDaysLimit(int DaysLimit) {
        this.DaysLimit = DaysLimit;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public void setPayNumber(int PayNumber) {
        this.PayNumber = PayNumber;
    }

    public void setPurchaseRecordId(int PurchaseRecordId) {
        this.PurchaseRecordId = PurchaseRecordId;
    }

    public void setPurchaseRecordPoolId(int PurchaseRecordPoolId) {
        this.PurchaseRecordPoolId = PurchaseRecordPoolId;
    }

    public void setPurchaseRemainNumber(int PurchaseRemainNumber) {
        this.PurchaseRemainNumber = PurchaseRemainNumber;
    }

    public void setRate(int Rate) {
        this.Rate = Rate;
    }

    public void setRemainNumber(int RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
