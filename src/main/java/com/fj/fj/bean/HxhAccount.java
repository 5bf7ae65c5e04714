/*
 * Holds two long counters, DrawNumber and EarningsNumber, set and read directly. It is a separate
 * type from Balance, and nothing here copies values between the two.
 */
package com.fj.fj.bean;

public class HxhAccount {

    private long DrawNumber;
    private long EarningsNumber;

    public long getDrawNumber() {
        return DrawNumber;
    }

    public long getEarningsNumber() {
        return EarningsNumber;
    }

    public void setDrawNumber(long DrawNumber) {
        this.DrawNumber = DrawNumber;
    }

    public void setEarningsNumber(long EarningsNumber) {
        this.EarningsNumber = EarningsNumber;
    }
}
