/*
 * Serializable holder for one plan record with sixteen fields. Twelve are longs and the four
 * names, dates and times are Strings. Setters only assign and getters only return, so related
 * fields are not checked against each other. For example, Stages is not kept at or below
 * TotalStages, and EarningsNumber is not tied to YesterEarningsNumber. No serialVersionUID is
 * declared, so the runtime computes one from the fields, and any change to them alters it.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Plan implements Serializable {
    /**
     * Held as long here, while RecordInvest and RegularConfirm keep BidId as int. A value above
     * 2,147,483,647 fits here but not in those fields.
     */
    private long BidId;
    private String BidName;
    private String CheckDate;
    private String CreateTime;
    /**
     * Days is a long count kept on its own; it is not derived from CheckDate or CreateTime.
     */
    private long Days;
    private long DrawNumber;
    private long EarningsNumber;
    private long Id;
    /**
     * The two purchase ids are stored separately; nothing here requires either to be non-zero or
     * links one to the other.
     */
    private long PurchaseRecordId;
    private long PurchaseRecordPoolId;
    private long Stages;
    /**
     * A long code with no allowed values defined in this class; an unset bean reads 0.
     */
    private long State;
    private long TotalStages;
    /**
     * Kept as raw text like CreateTime; no ordering between the two is enforced.
     */
    private String UpdateTime;
    private long UserId;
    private long YesterEarningsNumber;

    public long getBidId() {
        return BidId;
    }

    public String getBidName() {
        return BidName;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public long getDays() {
        return Days;
    }

    public long getDrawNumber() {
        return DrawNumber;
    }

    public long getEarningsNumber() {
        return EarningsNumber;
    }

    public long getId() {
        return Id;
    }

    public long getPurchaseRecordId() {
        return PurchaseRecordId;
    }

    public long getPurchaseRecordPoolId() {
        return PurchaseRecordPoolId;
    }

    public long getStages() {
        return Stages;
    }

    public long getState() {
        return State;
    }

    public long getTotalStages() {
        return TotalStages;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public long getUserId() {
        return UserId;
    }

    public long getYesterEarningsNumber() {
        return YesterEarningsNumber;
    }

    public void setBidId(long BidId) {
        this.BidId = BidId;
    }

    public void setBidName(String BidName) {
        this.BidName = BidName;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setDays(long Days) {
        this.Days = Days;
    }

    public void setDrawNumber(long DrawNumber) {
        this.DrawNumber = DrawNumber;
    }

    public void setEarningsNumber(long EarningsNumber) {
        this.EarningsNumber = EarningsNumber;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setPurchaseRecordId(long PurchaseRecordId) {
        this.PurchaseRecordId = PurchaseRecordId;
    }

    public void setPurchaseRecordPoolId(long PurchaseRecordPoolId) {
        this.PurchaseRecordPoolId = PurchaseRecordPoolId;
    }

    public void setStages(long Stages) {
        this.Stages = Stages;
    }

    public void setState(long State) {
        this.State = State;
    }

    public void setTotalStages(long TotalStages) {
        this.TotalStages = TotalStages;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }

    public void setYesterEarningsNumber(long YesterEarningsNumber) {
        this.YesterEarningsNumber = YesterEarningsNumber;
    }
}
