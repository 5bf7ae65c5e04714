/*
 * Holds one record of amounts and ids as a serializable bean: all amounts and ids are long, and
 * the two times and the coupon rules are strings. Two setters return the bean for chaining. The
 * remain amount and the user id each have an int and a long setter overload, and both overloads
 * store into the same long field.
 */
package com.fj.fj.bean;

import java.io.Serializable;

/**
 *
 * 待收金额的model类
 */

public class WillGet implements Serializable {

    /**
     * Every long starts at 0 until set; nothing here computes one amount from another or checks
     * that they agree.
     */
    private long BaseEarningsNumber;
    private long BidId;
    private String CouponRules;
    private String CreateTime;
    private long EarningsNumber;
    private long ExtraNumber;
    private long Id;
    private long Number;
    private long PayNumber;
    private long PurchaseRecordPoolId;
    private long RemainNumber;
    private String UpdateTime;
    private long UserId;

    public long getBaseEarningsNumber() {
        return BaseEarningsNumber;
    }

    /**
     * Returns this so it can be chained with setExtraNumber; the other setters return void.
     */
    public WillGet setBaseEarningsNumber(long baseEarningsNumber) {
        BaseEarningsNumber = baseEarningsNumber;
        return this;
    }

    public long getBidId() {
        return BidId;
    }

    public void setBidId(long bidId) {
        BidId = bidId;
    }

    public String getCouponRules() {
        return CouponRules;
    }

    public void setCouponRules(String couponRules) {
        CouponRules = couponRules;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public long getEarningsNumber() {
        return EarningsNumber;
    }

    public void setEarningsNumber(long earningsNumber) {
        EarningsNumber = earningsNumber;
    }

    public long getExtraNumber() {
        return ExtraNumber;
    }

    public WillGet setExtraNumber(long extraNumber) {
        ExtraNumber = extraNumber;
        return this;
    }

    public long getId() {
        return Id;
    }

    public void setId(long id) {
        Id = id;
    }

    public long getNumber() {
        return Number;
    }

    public void setNumber(long number) {
        Number = number;
    }

    public long getPayNumber() {
        return PayNumber;
    }

    public void setPayNumber(long payNumber) {
        PayNumber = payNumber;
    }

    public long getPurchaseRecordPoolId() {
        return PurchaseRecordPoolId;
    }

    public void setPurchaseRecordPoolId(long purchaseRecordPoolId) {
        PurchaseRecordPoolId = purchaseRecordPoolId;
    }

    public long getRemainNumber() {
        return RemainNumber;
    }

    /**
     * The int overload widens its argument to long, so setRemainNumber(5) and setRemainNumber(5L)
     * store the same value; Java picks this overload for int arguments.
     */
    public void setRemainNumber(int remainNumber) {
        RemainNumber = remainNumber;
    }
    public void setRemainNumber(long remainNumber) {
        RemainNumber = remainNumber;
    }
    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public long getUserId() {
        return UserId;
    }

    /**
     * Same int and long overload pair as setRemainNumber, both ending in the long UserId field.
     */
    public void setUserId(int userId) {
        UserId = userId;
    }
    public void setUserId(long userId) {
        UserId = userId;
    }

}
