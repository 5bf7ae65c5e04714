/*
 * Holds one record of an account name, a user name, a message, a creation time and two long
 * amounts, with plain getters and setters and no checks.
 */
package com.fj.fj.bean;

public class Water {

    private String Account;
    /**
     * AfterNumber and Number are long, so values past the int range fit; nothing here ties
     * AfterNumber to Number.
     */
    private long AfterNumber;
    private String CreateTime;
    private String Msg;
    private long Number;
    private String UserName;

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public long getAfterNumber() {
        return AfterNumber;
    }

    public void setAfterNumber(long afterNumber) {
        AfterNumber = afterNumber;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public long getNumber() {
        return Number;
    }

    public void setNumber(long number) {
        Number = number;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
