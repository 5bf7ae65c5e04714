/*
 * Holds seven long counters for a balance, each read and written only through its own getter and
 * setter, with no checks and no derived values. The class is Serializable but declares no
 * serialVersionUID, so Java derives one from its members. Adding, removing or renaming a field
 * changes that value, and older serialized copies can then no longer be read back.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Balance implements Serializable{
    /**
     * Each long field holds values up to 9,223,372,036,854,775,807 and reads 0 until set; the
     * setters are independent, so nothing keeps Number in step with the other counters.
     */
    private long DrawNumber;
    private long EarningsNumber;
    private long ExperienceNumber;
    private long FreezeNumber;
    private long HistoryNumber;
    private long Number;
    private long YesterEarningsNumber;

    public long getDrawNumber() {
        return DrawNumber;
    }

    public long getEarningsNumber() {
        return EarningsNumber;
    }

    public long getExperienceNumber() {
        return ExperienceNumber;
    }

    public long getFreezeNumber() {
        return FreezeNumber;
    }

    public long getHistoryNumber() {
        return HistoryNumber;
    }

    public long getNumber() {
        return Number;
    }

    public long getYesterEarningsNumber() {
        return YesterEarningsNumber;
    }

    public void setDrawNumber(long DrawNumber) {
        this.DrawNumber = DrawNumber;
    }

    public void setEarningsNumber(long EarningsNumber) {
        this.EarningsNumber = EarningsNumber;
    }

    public void setExperienceNumber(long ExperienceNumber) {
        this.ExperienceNumber = ExperienceNumber;
    }

    public void setFreezeNumber(long FreezeNumber) {
        this.FreezeNumber = FreezeNumber;
    }

    public void setHistoryNumber(long HistoryNumber) {
        this.HistoryNumber = HistoryNumber;
    }

    public void setNumber(long Number) {
        this.Number = Number;
    }

    public void setYesterEarningsNumber(long YesterEarningsNumber) {
        this.YesterEarningsNumber = YesterEarningsNumber;
    }
}
