/*
 * Serializable holder for one record: a creation time and message as Strings, plus id, number,
 * quota id and user id as longs. Every setter stores its argument unchanged and every getter
 * returns it, with no checks. With no serialVersionUID declared, changing the field set changes
 * the derived one.
 */
package com.fj.fj.bean;

import java.io.Serializable;

public class InciteGetRecord implements Serializable {

    /**
     * Raw text; no date parsing or format check happens here, so any string, including null, is
     * stored.
     */
    private String CreateTime;
    private long Id;
    private String Message;
    private long Number;
    /**
     * Stored as a bare long; nothing here looks it up or ties it to the Id of an Incite.
     */
    private long NumberQuotaId;
    private long UserId;

    public String getCreateTime() {
        return CreateTime;
    }

    public long getId() {
        return Id;
    }

    public String getMessage() {
        return Message;
    }

    public long getNumber() {
        return Number;
    }

    public long getNumberQuotaId() {
        return NumberQuotaId;
    }

    public long getUserId() {
        return UserId;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setNumber(long Number) {
        this.Number = Number;
    }

    public void setNumberQuotaId(long NumberQuotaId) {
        this.NumberQuotaId = NumberQuotaId;
    }

    public void setUserId(long UserId) {
        this.UserId = UserId;
    }
}
