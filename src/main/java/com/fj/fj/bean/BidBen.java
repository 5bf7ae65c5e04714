/*
 * Holds one bid record as thirty-four plain fields, each with its own getter and setter, all read
 * and written independently. Amounts, limits, rates and flags are int, while the bid number, name,
 * mark, description, info path, rate display text and every date or time are Strings. Unlike
 * several sibling beans it does not implement Serializable, so ObjectOutputStream rejects it with
 * NotSerializableException.
 */
package com.fj.fj.bean;

public class BidBen {
   /**
    * Id and BidId are separate fields with no link between them; setting one leaves the other at
    * its old value, which is 0 if it was never set.
    */
   private int Id ;
    private String BidNo;
    private String BidName;
    private int BidType;
    private String Mark;
    private int DaysLimit;
    /**
     * MinNumber, MaxNumber, MaxBuySize, StepNumber, TotalNumber and RemainNumber are plain ints
     * with no checks between them. Nothing here keeps MinNumber at or below MaxNumber, or
     * RemainNumber at or below TotalNumber.
     */
    private int MinNumber;
    private int MaxNumber;
    private int MaxBuySize;
    private int StepNumber;
    private int TotalNumber;
    private int RemainNumber;
    private int BidRateBase;
    /**
     * BidRateShow is a separate String and is not derived from BidRateBase, BidRateRaise or
     * BidRate, so changing any of those ints leaves the display text unchanged.
     */
    private int BidRateRaise;
    private String BidRateShow;
    /**
     * This date, and the other time fields down to BeginTime, are kept as text with no parsing.
     * Their format is whatever the setter received, and comparing two of them needs parsing by the
     * caller.
     */
    private String CheckDate;
    private String IncomeDate;
    private String CreateTime;
    private String EndTime;
    private String UpdateTime;
    private String BidInfoPath;
    private String BidDesc;
    private int  BidId ;
    /**
     * Days and DaysLimit are two distinct ints; neither is computed from the other.
     */
    private int Days;
    /**
     * IsRank, IsVip and the mark fields are ints rather than booleans, so any value can be stored,
     * not only 0 and 1.
     */
    private int IsRank;
    private int IsVip;
    private int RefillBidMark;
    /**
     * The Refill fields are independent ints; setting them does not change the matching non-Refill
     * fields such as BidType or DaysLimit.
     */
    private int RefillBidType;
    private int RefillDaysLimit;
    private int RefillRemainNumberMin;
    private String BeginTime;
    private int BidRate;
    private int BidMark;
    private int TailBidLogoShow;

    public int getTailBidLogoShow() {
        return TailBidLogoShow;
    }

    /**
     * The parameter differs from the field only in its first letter, so the bare assignment
     * reaches the field. Renaming the parameter to TailBidLogoShow would make this line assign the
     * parameter to itself unless this. is added.
     */
    public void setTailBidLogoShow(int tailBidLogoShow) {
        TailBidLogoShow = tailBidLogoShow;
    }

    public String getBeginTime() {
        return BeginTime;
    }

    public String getBidDesc() {
        return BidDesc;
    }

    public int getBidId() {
        return BidId;
    }

    public String getBidInfoPath() {
        return BidInfoPath;
    }

    public int getBidMark() {
        return BidMark;
    }

    public String getBidName() {
        return BidName;
    }

    public String getBidNo() {
        return BidNo;
    }

    public int getBidRate() {
        return BidRate;
    }

    public int getBidRateBase() {
        return BidRateBase;
    }

    public int getBidRateRaise() {
        return BidRateRaise;
    }

    public String getBidRateShow() {
        return BidRateShow;
    }

    public int getBidType() {
        return BidType;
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

    public String getEndTime() {
        return EndTime;
    }

    public int getId() {
        return Id;
    }

    public String getIncomeDate() {
        return IncomeDate;
    }

    public int getIsRank() {
        return IsRank;
    }

    public int getIsVip() {
        return IsVip;
    }

    public String getMark() {
        return Mark;
    }

    public int getMaxBuySize() {
        return MaxBuySize;
    }

    public int getMaxNumber() {
        return MaxNumber;
    }

    public int getMinNumber() {
        return MinNumber;
    }

    public int getRefillBidMark() {
        return RefillBidMark;
    }

    public int getRefillBidType() {
        return RefillBidType;
    }

    public int getRefillDaysLimit() {
        return RefillDaysLimit;
    }

    public int getRefillRemainNumberMin() {
        return RefillRemainNumberMin;
    }

    public int getRemainNumber() {
        return RemainNumber;
    }

    public int getStepNumber() {
        return StepNumber;
    }

    public int getTotalNumber() {
        return TotalNumber;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setBeginTime(String BeginTime) {
        this.BeginTime = BeginTime;
    }

    public void setBidDesc(String BidDesc) {
        this.BidDesc = BidDesc;
    }

    public void setBidId(int BidId) {
        this.BidId = BidId;
    }

    public void setBidInfoPath(String BidInfoPath) {
        this.BidInfoPath = BidInfoPath;
    }

    public void setBidMark(int BidMark) {
        this.BidMark = BidMark;
    }

    public void setBidName(String BidName) {
        this.BidName = BidName;
    }

    public void setBidNo(String BidNo) {
        this.BidNo = BidNo;
    }

    public void setBidRate(int BidRate) {
        this.BidRate = BidRate;
    }

    public void setBidRateBase(int BidRateBase) {
        this.BidRateBase = BidRateBase;
    }

    public void setBidRateRaise(int BidRateRaise) {
        this.BidRateRaise = BidRateRaise;
    }

    public void setBidRateShow(String BidRateShow) {
        this.BidRateShow = BidRateShow;
    }

    public void setBidType(int BidType) {
        this.BidType = BidType;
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

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setIncomeDate(String IncomeDate) {
        this.IncomeDate = IncomeDate;
    }

    public void setIsRank(int IsRank) {
        this.IsRank = IsRank;
    }

    public void setIsVip(int IsVip) {
        this.IsVip = IsVip;
    }

    public void setMark(String Mark) {
        this.Mark = Mark;
    }

    public void setMaxBuySize(int MaxBuySize) {
        this.MaxBuySize = MaxBuySize;
    }

    public void setMaxNumber(int MaxNumber) {
        this.MaxNumber = MaxNumber;
    }

    public void setMinNumber(int MinNumber) {
        this.MinNumber = MinNumber;
    }

    public void setRefillBidMark(int RefillBidMark) {
        this.RefillBidMark = RefillBidMark;
    }

    public void setRefillBidType(int RefillBidType) {
        this.RefillBidType = RefillBidType;
    }

    public void setRefillDaysLimit(int RefillDaysLimit) {
        this.RefillDaysLimit = RefillDaysLimit;
    }

    public void setRefillRemainNumberMin(int RefillRemainNumberMin) {
        this.RefillRemainNumberMin = RefillRemainNumberMin;
    }

    public void setRemainNumber(int RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setStepNumber(int StepNumber) {
        this.StepNumber = StepNumber;
    }

    public void setTotalNumber(int TotalNumber) {
        this.TotalNumber = TotalNumber;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
