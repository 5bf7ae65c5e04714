/*
 * Holds an int TimeNow and a list of day and rate pairs. The setter keeps the given list and the
 * getter returns that same reference, so edits to the list show on both sides.
 */
package com.fj.fj.bean;

import java.util.List;

public class BidRuleBean {

    private int TimeNow;
    private List<RateRangesBean> RateRanges;

    public List<RateRangesBean> getRateRanges() {
        return RateRanges;
    }

    public int getTimeNow() {
        return TimeNow;
    }

    public void setRateRanges(List<RateRangesBean> RateRanges) {
        this.RateRanges = RateRanges;
    }

    public void setTimeNow(int TimeNow) {
        this.TimeNow = TimeNow;
    }

    /**
     * This is a distinct type from CouponRule.RateRangesBean despite having identical fields, so
     * lists of one cannot be assigned to the other.
     */
    public static class RateRangesBean {

        private int Rate;
        private int Day;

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
