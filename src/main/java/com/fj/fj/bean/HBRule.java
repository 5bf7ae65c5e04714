/*
 * Holds four int values, DayMin, Minus, MoneyMin and TimeNow, with plain accessors. It shares
 * these names with CouponRule but is a separate class, so neither converts to the other.
 */
package com.fj.fj.bean;

public class HBRule {

    private int DayMin;
    private int Minus;
    private int MoneyMin;
    private int TimeNow;

    public int getDayMin() {
        return DayMin;
    }

    public int getMinus() {
        return Minus;
    }

    public int getMoneyMin() {
        return MoneyMin;
    }

    public int getTimeNow() {
        return TimeNow;
    }

    public void setDayMin(int DayMin) {
        this.DayMin = DayMin;
    }

    public void setMinus(int Minus) {
        this.Minus = Minus;
    }

    public void setMoneyMin(int MoneyMin) {
        this.MoneyMin = MoneyMin;
    }

    public void setTimeNow(int TimeNow) {
        this.TimeNow = TimeNow;
    }
}
