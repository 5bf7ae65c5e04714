/*
 * Serializable holder for one listed product with twenty-six fields. Id and the four *Number
 * fields are long; rate, type, mark and day fields are int; names, descriptions and dates are
 * String. No accessor checks bounds or relations. For example, RemainNumber can exceed
 * TotalNumber, and BidRate is not computed from its parts. No serialVersionUID is declared, so
 * changing the field set changes the derived one.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class Regular implements Serializable {

    private String BeginTime;
    private String BidDesc;
    /**
     * BidMark and BidType are bare int codes with no allowed values defined here; both read 0 when
     * unset.
     */
    private int BidMark;
    private String BidName;
    private String BidNo;
    /**
     * BidRate, BidRateBase and BidRateRaise are three separate ints. For example, base 5 with
     * raise 2 does not make BidRate 7 here; whoever fills the bean must set all three.
     */
    private int BidRate;
    private int BidRateBase;
    private int BidRateRaise;
    /**
     * Display text kept apart from the int rates; changing BidRate does not update it.
     */
    private String BidRateShow;
    private String BidRule;
    private int BidType;
    private String CheckDate;
    private String CreateTime;
    /**
     * Days and DaysLimit are independent ints; neither is derived from the other or from the date
     * Strings.
     */
    private int Days;
    private int DaysLimit;
    private String EndTime;
    private long Id;
    /**
     * IncomeDate, CheckDate, BeginTime and EndTime are raw Strings; no parsing or ordering between
     * them happens here.
     */
    private String IncomeDate;
    /**
     * MinNumber and StepNumber are only stored. No method checks that an amount meets the minimum
     * or is a multiple of the step.
     */
    private long MinNumber;
    private String Name;
    private String Pic;
    private long RemainNumber;
    private long StepNumber;
    private long TotalNumber;
    private String UpdateTime;
    /**
     * The only field starting lower-case; its accessors are still getIsRank/setIsRank. It is an
     * int rather than a boolean, so any value, not just 0 or 1, is accepted.
     */
    private int isRank;
    public String getBeginTime() {
        return BeginTime;
    }

    public String getBidDesc() {
        return BidDesc;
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

    public String getBidRule() {
        return BidRule;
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

    public long getId() {
        return Id;
    }

    public String getIncomeDate() {
        return IncomeDate;
    }

    /**
     * Returns the int as stored, 0 when never set.
     */
    public int getIsRank() {
        return isRank;
    }
    public long getMinNumber() {
        return MinNumber;
    }

    public String getName() {
        return Name;
    }

    public String getPic() {
        return Pic;
    }

    public long getRemainNumber() {
        return RemainNumber;
    }

    public long getStepNumber() {
        return StepNumber;
    }

    public long getTotalNumber() {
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

    public void setBidRule(String BidRule) {
        this.BidRule = BidRule;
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

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setIncomeDate(String IncomeDate) {
        this.IncomeDate = IncomeDate;
    }

    public void setIsRank(int isRank) {
        this.isRank = isRank;
    }

    public void setMinNumber(long MinNumber) {
        this.MinNumber = MinNumber;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    public void setRemainNumber(long RemainNumber) {
        this.RemainNumber = RemainNumber;
    }

    public void setStepNumber(long StepNumber) {
        this.StepNumber = StepNumber;
    }

    public void setTotalNumber(long TotalNumber) {
        this.TotalNumber = TotalNumber;
    }

    public void setUpdateTime(String UpdateTime) {
        this.UpdateTime = UpdateTime;
    }
}
