/*
 * Holds an int Id, UserId and RemainNumber and a String QuotaName, each read and written directly
 * with no checks.
 */
package com.fj.fj.bean;

public class EncBenefitRemain {
    private int Id ;
    private String QuotaName;
    /**
     * RemainNumber accepts any int, including negatives, and reads 0 until set.
     */
    private int RemainNumber;
    private int UserId;

    public int getId() {
        return Id;
    }

    public String getQuotaName() {
        return QuotaName;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public int getUserId() {
        return UserId;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setQuotaName(String QuotaName) {
        this.QuotaName = QuotaName;
    }

    public void setRemainNumber(int RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }
}
