/*
 * Holds a bank name, card number, user name and three int amounts, each with a plain getter and
 * void setter and no checks or derived values.
 */
package com.fj.fj.bean;

/**
 *
 * 用户点击提现，
 * 后台响应的数据
 */

public class WithdrawInfoBean {
    /**
     * The amounts are int, so they start at 0 and cannot exceed the int range; nothing here
     * relates the arrival, service and withdraw amounts.
     */
    private int ArrivalNumber;
    private String Bank;

    public int getArrivalNumber() {
        return ArrivalNumber;
    }

    public void setArrivalNumber(int arrivalNumber) {
        ArrivalNumber = arrivalNumber;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public int getServiceNumber() {
        return ServiceNumber;
    }

    public void setServiceNumber(int serviceNumber) {
        ServiceNumber = serviceNumber;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getWithdrawNumber() {
        return WithdrawNumber;
    }

    public void setWithdrawNumber(int withdrawNumber) {
        WithdrawNumber = withdrawNumber;
    }

    /**
     * Declared after their accessors; Java allows this, and field position has no effect.
     */
    private String CardNumber;
    private int ServiceNumber;
    private String UserName;
    private int WithdrawNumber;




}
