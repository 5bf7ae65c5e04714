/*
 * Carries one bank card record: ids, state, pay way and totals as int, and phone, card, bank name
 * and description, creation time, limits and bank code as Strings. Each setter stores its value
 * unchanged, and toString concatenates every field into one line. Like Balance it is Serializable
 * without a serialVersionUID, so its stream form depends on its exact set of members.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class BankCard implements Serializable{

     private int Id ;

     private int UserId;

     private int State;

     private int PayWay;

     /**
      * TotalIn and TotalOut are int, so each is limited to 2,147,483,647 and reads 0 when never
      * set.
      */
     private int TotalIn;

     private int TotalOut;

     private String Phone;

     private String Card ;

     private String BankName;

     private String BankDesc ;

     private String CreateTime;

     /**
      * The limits are Strings rather than numbers, so no numeric range or format is checked here;
      * a caller comparing an amount against them must parse them first, and an unset limit is
      * null.
      */
     private String SingleLimit;
     private String DayLimit;
     private String BankCode;

    public String getBankCode() {
        return BankCode;
    }

    public String getBankDesc() {
        return BankDesc;
    }


    public String getBankName() {
        return BankName;
    }


    public String getCard() {
        return Card;
    }


    public String getCreateTime() {
        return CreateTime;
    }


    public String getDayLimit() {
        return DayLimit;
    }


    public int getId() {
        return Id;
    }


    public int getPayWay() {
        return PayWay;
    }


    public String getPhone() {
        return Phone;
    }


    public String getSingleLimit() {
        return SingleLimit;
    }


    public int getState() {
        return State;
    }


    public int getTotalIn() {
        return TotalIn;
    }


    public int getTotalOut() {
        return TotalOut;
    }


    public int getUserId() {
        return UserId;
    }


    public void setBankCode(String BankCode) {
        this.BankCode = BankCode;
    }

    public void setBankDesc(String BankDesc) {
        this.BankDesc = BankDesc;
    }


    public void setBankName(String BankName) {
        this.BankName = BankName;
    }


    public void setCard(String Card) {
        this.Card = Card;
    }


    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }


    public void setDayLimit(String DayLimit) {
        this.DayLimit = DayLimit;
    }


    public void setId(int Id) {
        this.Id = Id;
    }


    public void setPayWay(int PayWay) {
        this.PayWay = PayWay;
    }


    public void setPhone(String Phone) {
        this.Phone = Phone;
    }


    public void setSingleLimit(String SingleLimit) {
        this.SingleLimit = SingleLimit;
    }


    public void setState(int State) {
        this.State = State;
    }


    public void setTotalIn(int TotalIn) {
        this.TotalIn = TotalIn;
    }


    public void setTotalOut(int TotalOut) {
        this.TotalOut = TotalOut;
    }


    public void setUserId(int UserId) {
        this.UserId = UserId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not; a null String prints
        // as Phone='null', because string concatenation turns null into that text. Phone and Card
        // appear in full, so wherever this text is logged those values go with it.
        return "BankCard{" +
                "Id=" + Id +
                ", UserId=" + UserId +
                ", State=" + State +
                ", PayWay=" + PayWay +
                ", TotalIn=" + TotalIn +
                ", TotalOut=" + TotalOut +
                ", Phone='" + Phone + '\'' +
                ", Card='" + Card + '\'' +
                ", BankName='" + BankName + '\'' +
                ", BankDesc='" + BankDesc + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                ", SingleLimit='" + SingleLimit + '\'' +
                ", DayLimit='" + DayLimit + '\'' +
                ", BankCode='" + BankCode + '\'' +
                '}';
    }


}
