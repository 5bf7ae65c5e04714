/*
 * Serializable holder for one record of ids, coupon text, times and amounts, plus a list of
 * day/rate pairs held in the nested RateRangesBean. The nested type is Serializable too, which
 * Java serialization needs for list elements when a Sale with a non-empty RateRanges is written.
 * The List implementation itself must also be serializable. Getters return the stored list
 * reference, not a copy.
 */
package com.fj.fj.bean;

import java.io.Serializable;
import java.util.List;

public class Sale implements Serializable {

	private String BeginTime;
	/**
	 * Cash and Minus are plain ints with no relation enforced between them or to Rate.
	 */
	private int Cash;
	private String CouponDesc;
	private int CouponId;
	private String CouponName;
	private String CouponRule;
	/**
	 * CouponType and State are bare int codes; no allowed values are defined here and both read 0
	 * when unset.
	 */
	private int CouponType;
	private String CreateTime;
	private String EndTime;
	private int Id;
	private String Logo;
	private int Minus;
	/**
	 * The top-level Rate and each RateRangesBean.Rate are separate values; nothing picks a range's
	 * rate or compares the two here.
	 */
	private int Rate;
	/**
	 * Stays null until set, so callers iterating getRateRanges() must check for null as well as
	 * empty.
	 */
	private List<RateRangesBean> RateRanges;
	private int State;
	private int UserId;

	public String getBeginTime() {
		return BeginTime;
	}

	public int getCash() {
		return Cash;
	}

	public String getCouponDesc() {
		return CouponDesc;
	}

	public int getCouponId() {
		return CouponId;
	}

	public String getCouponName() {
		return CouponName;
	}

	public String getCouponRule() {
		return CouponRule;
	}

	public int getCouponType() {
		return CouponType;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public int getId() {
		return Id;
	}

	public String getLogo() {
		return Logo;
	}

	public int getMinus() {
		return Minus;
	}

	public int getRate() {
		return Rate;
	}

	public List<RateRangesBean> getRateRanges() {
		return RateRanges;
	}

	public int getState() {
		return State;
	}

	public int getUserId() {
		return UserId;
	}

	public void setBeginTime(String BeginTime) {
		this.BeginTime = BeginTime;
	}

	public void setCash(int Cash) {
		this.Cash = Cash;
	}

	public void setCouponDesc(String CouponDesc) {
		this.CouponDesc = CouponDesc;
	}

	public void setCouponId(int CouponId) {
		this.CouponId = CouponId;
	}

	public void setCouponName(String CouponName) {
		this.CouponName = CouponName;
	}

	public void setCouponRule(String CouponRule) {
		this.CouponRule = CouponRule;
	}

	public void setCouponType(int CouponType) {
		this.CouponType = CouponType;
	}

	public void setCreateTime(String CreateTime) {
		this.CreateTime = CreateTime;
	}

	public void setEndTime(String EndTime) {
		this.EndTime = EndTime;
	}

	public void setId(int Id) {
		this.Id = Id;
	}

	public void setLogo(String Logo) {
		this.Logo = Logo;
	}

	public void setMinus(int Minus) {
		this.Minus = Minus;
	}

	public void setRate(int Rate) {
		this.Rate = Rate;
	}

	public void setRateRanges(List<RateRangesBean> RateRanges) {
		this.RateRanges = RateRanges;
	}

	public void setState(int State) {
		this.State = State;
	}

	public void setUserId(int UserId) {
		this.UserId = UserId;
	}

	/**
	 * Static nested, so it can be created and deserialized without a Sale instance. Each entry
	 * pairs a Day int with a Rate int, and nothing orders or deduplicates entries by Day.
	 */
	public static class RateRangesBean implements Serializable {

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
