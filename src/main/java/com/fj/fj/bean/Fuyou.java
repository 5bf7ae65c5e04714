/*
 * Holds thirteen String fields with upper-case names, among them AMT, BANKCARD, IDNO, BACKURL,
 * SIGNTP and SIGN, each with a plain getter and setter. No method fills, combines or signs the
 * fields. SIGN is stored exactly as passed to setSIGN, so it matches the other fields only if the
 * caller computed it from them.
 */
package com.fj.fj.bean;

public class Fuyou {
    private String MCHNTCD	;
    private String USERID	;
    private String TYPE;
    private String BANKCARD;
    private String NAME;
    private String IDNO;
    private String IDTYPE;
    private String MCHNTORDERID;
    /**
     * AMT is a String, so no numeric format or range is enforced; whatever text is set, with or
     * without decimals, is returned unchanged.
     */
    private String AMT;
    private String BACKURL;
    private String VERSION;
    private String SIGNTP;
    /**
     * The accessor names keep the fields' all-capital form, so java.beans.Introspector reports
     * properties such as AMT and SIGN unchanged, because it leaves a name alone when its first two
     * letters are capitals.
     */
    private String SIGN;

    public String getAMT() {
        return AMT;
    }

    public String getBACKURL() {
        return BACKURL;
    }

    public String getBANKCARD() {
        return BANKCARD;
    }

    public String getIDNO() {
        return IDNO;
    }

    public String getIDTYPE() {
        return IDTYPE;
    }

    public String getMCHNTCD() {
        return MCHNTCD;
    }

    public String getMCHNTORDERID() {
        return MCHNTORDERID;
    }

    public String getNAME() {
        return NAME;
    }

    public String getSIGN() {
        return SIGN;
    }

    public String getSIGNTP() {
        return SIGNTP;
    }

    public String getTYPE() {
        return TYPE;
    }

    public String getUSERID() {
        return USERID;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setAMT(String AMT) {
        this.AMT = AMT;
    }

    public void setBACKURL(String BACKURL) {
        this.BACKURL = BACKURL;
    }

    public void setBANKCARD(String BANKCARD) {
        this.BANKCARD = BANKCARD;
    }

    public void setIDNO(String IDNO) {
        this.IDNO = IDNO;
    }

    public void setIDTYPE(String IDTYPE) {
        this.IDTYPE = IDTYPE;
    }

    public void setMCHNTCD(String MCHNTCD) {
        this.MCHNTCD = MCHNTCD;
    }

    public void setMCHNTORDERID(String MCHNTORDERID) {
        this.MCHNTORDERID = MCHNTORDERID;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public void setSIGNTP(String SIGNTP) {
        this.SIGNTP = SIGNTP;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }
}
