/*
 * Holds rule limits as ints, a time range as two Strings and a list of day and rate pairs, all set
 * and read through plain accessors with no validation. No method compares the fields, so the class
 * neither applies the rule nor checks that DayMin is at most DayMax or MoneyMin at most MoneyMax.
 */
package com.fj.fj.bean;

import java.util.List;

public class CouponRule {

    private int DayMax;
    private int DayMin;
    private int Minus;
    private int MoneyMax;
    private int MoneyMin;
    private int TimeNow;
    /**
     * TimeRangeBegin and TimeRangeEnd are text, not parsed times, so nothing checks that the begin
     * comes before the end.
     */
    private String TimeRangeBegin;
    private String TimeRangeEnd;
    /**
     * The list is kept by reference: the setter stores the given list, the getter returns that
     * same object, and it is null until set.
     */
    private List<RateRangesBean> RateRanges;

    public int getDayMax() {
        return DayMax;
    }

    public int getDayMin() {
        return DayMin;
    }

    public int getMinus() {
        return Minus;
    }

    public int getMoneyMax() {
        return MoneyMax;
    }

    public int getMoneyMin() {
        return MoneyMin;
    }

    public List<RateRangesBean> getRateRanges() {
        return RateRanges;
    }

    public int getTimeNow() {
        return TimeNow;
    }

    public String getTimeRangeBegin() {
        return TimeRangeBegin;
    }

    public String getTimeRangeEnd() {
        return TimeRangeEnd;
    }

    public void setDayMax(int DayMax) {
        this.DayMax = DayMax;
    }

    public void setDayMin(int DayMin) {
        this.DayMin = DayMin;
    }

    public void setMinus(int Minus) {
        this.Minus = Minus;
    }

    public void setMoneyMax(int MoneyMax) {
        this.MoneyMax = MoneyMax;
    }

    public void setMoneyMin(int MoneyMin) {
        this.MoneyMin = MoneyMin;
    }

    public void setRateRanges(List<RateRangesBean> RateRanges) {
        this.RateRanges = RateRanges;
    }

    public void setTimeNow(int TimeNow) {
        this.TimeNow = TimeNow;
    }

    public void setTimeRangeBegin(String TimeRangeBegin) {
        this.TimeRangeBegin = TimeRangeBegin;
    }

    public void setTimeRangeEnd(String TimeRangeEnd) {
        this.TimeRangeEnd = TimeRangeEnd;
    }

    public static class RateRangesBean {

        private int Day;
        private int Rate;

        public int getDay() {
            return Day;
        }

        public int getRate() {
            return Rate;
        }

        public void setDay(int Day) {
            this.Day = Day;
        }

        public void setRate(int Rate) {
            this.Rate = Rate;
        }
    }
}
