/*
 * Holds two int values, Number and PurchasePoolId, and two date Strings, IncomeDate and
 * RefreshDate, each set and read without checks.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class BuySuccess implements Serializable {


    /**
     * The dates are not parsed here; they stay in whatever text form was set, or null if never
     * set.
     */
    private String IncomeDate;
    private int Number;
    private int PurchasePoolId;
    private String RefreshDate;

    public String getIncomeDate() {
        return IncomeDate;
    }

    public int getNumber() {
        return Number;
    }

    public int getPurchasePoolId() {
        return PurchasePoolId;
    }

    public String getRefreshDate() {
        return RefreshDate;
    }

    public void setIncomeDate(String IncomeDate) {
        this.IncomeDate = IncomeDate;
    }

    public void setNumber(int Number) {
        this.Number = Number;
    }

    public void setPurchasePoolId(int PurchasePoolId) {
        this.PurchasePoolId = PurchasePoolId;
    }

    public void setRefreshDate(String RefreshDate) {
        this.RefreshDate = RefreshDate;
    }
}
