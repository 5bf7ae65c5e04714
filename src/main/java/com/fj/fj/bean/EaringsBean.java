/*
 * Holds a record of int ids, counters, stage numbers and state, plus a bid name and three date or
 * time Strings, each with a plain getter and setter and no checks between fields. It is not
 * Serializable, unlike Balance. Its DrawNumber, EarningsNumber and YesterEarningsNumber are int,
 * whereas Balance and HxhAccount hold fields of the same names as long.
 */
package com.fj.fj.bean;

public class EaringsBean {

    private int UserId;
    private int PurchaseRecordId;
    private int PurchaseRecordPoolId;
    /**
     * As an int, EarningsNumber tops out at 2,147,483,647. Casting a larger Balance long into it
     * keeps only the low 32 bits; for example, 2,147,483,648 becomes -2,147,483,648.
     */
    private int EarningsNumber;
    private int Id;
    private String BidName;
    private int Days;
    /**
     * Stages and TotalStages are independent ints; nothing keeps Stages between 0 and TotalStages.
     */
    private int Stages;
    private int TotalStages;
    /**
     * State is an int with no set of allowed values here; a record that was never set reads 0.
     */
    private int State;
    private int DaysLimit;
    /**
     * CheckDate, CreateTime and UpdateTime are unparsed text and stay null until set.
     */
    private String CheckDate;
    private String CreateTime;
    private String UpdateTime;

    private int DrawNumber;
    private int YesterEarningsNumber;
    /**
     * BidId has no tie to Id, PurchaseRecordId or PurchaseRecordPoolId; each id is set on its own.
     */
    private int BidId;



    public int getBidId() {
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

    public int getDays() {
        return Days;
    }

    public int getDaysLimit() {
        return DaysLimit;
    }

    public int getDrawNumber() {
        return DrawNumber;
    }

    public int getEarningsNumber() {
        return EarningsNumber;
    }

    public int getId() {
        return Id;
    }

    public int getPurchaseRecordId() {
        return PurchaseRecordId;
    }

    public int getPurchaseRecordPoolId() {
        return PurchaseRecordPoolId;
    }

    public int getStages() {
        return Stages;
    }

    public int getState() {
        return State;
    }

    public int getTotalStages() {
        return TotalStages;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public int getUserId() {
        return UserId;
    }

    public int getYesterEarningsNumber() {
        return YesterEarningsNumber;
    }

    public void setBidId(int BidId) {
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

    public void setDays(int Days) {
        this.Days = Days;
    }

    public void setDaysLimit(int DaysLimit) {
        this.DaysLimit = DaysLimit;
    }

    public void setDrawNumber(int DrawNumber) {
        this.DrawNumber = DrawNumber;
    }

    public void setEarningsNumber(int EarningsNumber) {
        this.EarningsNumber = EarningsNumber;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setPurchaseRecordId(int PurchaseRecordId) {
        this.PurchaseRecordId = PurchaseRecordId;
    }

    public void setPurchaseRecordPoolId(int PurchaseRecordPoolId) {
        this.PurchaseRecordPoolId = PurchaseRecordPoolId;
    }

    public void setStages(int Stages) {
        this.Stages = Stages;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setTotalStages(int TotalStages) {
        this.TotalStages = TotalStages;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    public void setYesterEarningsNumber(int YesterEarningsNumber) {
        this.YesterEarningsNumber = YesterEarningsNumber;
    }
}
