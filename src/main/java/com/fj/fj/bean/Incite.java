/*
 * Plain Serializable holder of four values, three longs and one String, whose get/set pairs store
 * and return them as given. No serialVersionUID is declared, so Java derives one from the class
 * shape, and adding, removing or retyping a field changes it.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Incite implements Serializable {

    private long Id;
    private String QuotaName;
    private long RemainNumber;
    private long UserId;

    public long getId() {
        return Id;
    }

    public String getQuotaName() {
        return QuotaName;
    }

    public long getRemainNumber() {
        return RemainNumber;
    }

    public long getUserId() {
        return UserId;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setQuotaName(String QuotaName) {
        this.QuotaName = QuotaName;
    }

    public void setRemainNumber(long RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
