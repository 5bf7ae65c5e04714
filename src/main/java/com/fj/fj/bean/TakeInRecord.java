/*
 * Serializable holder for one payment-in record: bank-card id, creation time, id, amount, payment
 * number, pay-way code and user id. Accessors store and return values unchanged with no checks. No
 * serialVersionUID is declared, so changing the field set changes the derived one.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class TakeInRecord implements Serializable {

    private long BankcardId;
    private String CreateTime;
    private long Id;
    private long Number;
    /**
     * Kept as a String, so any leading zeros or letters in the number survive unchanged.
     */
    private String PayNo;
    /**
     * An int code with no allowed values defined here; an unset bean reads 0.
     */
    private int Payway;
    private long UserId;

    public long getBankcardId() {
        return BankcardId;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public long getNumber() {
        return Number;
    }

    public String getPayNo() {
        return PayNo;
    }

    public int getPayway() {
        return Payway;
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

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setNumber(long Number) {
        this.Number = Number;
    }

    public void setPayNo(String PayNo) {
        this.PayNo = PayNo;
    }

    public void setPayway(int Payway) {
        this.Payway = Payway;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
