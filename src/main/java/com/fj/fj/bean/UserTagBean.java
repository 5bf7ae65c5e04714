/*
 * Keeps a user's tag values as four int fields and four boolean fields, each with a plain getter
 * and a void setter. Unlike User, it does not implement Serializable, so Java serialization of an
 * instance fails.
 */
package com.fj.fj.bean;

/**
 *
 *  标记用户的bean类，是vip  还是 是买入  还是新手，
 */
public class UserTagBean {
    /**
     * The int fields start at 0 and the booleans at false until set; no range is enforced, so any
     * int is accepted.
     */
    private int buy;
    private boolean company;  //是否企业认证
    private  int novice; //是否是第一次投标购买
    private int verifytime;  //认证一次
    private int vip;//是vip
    private boolean havebindcard;  //是否绑过卡
    private boolean havesetpaypwd;  //是否设置过支付密码
     private boolean isverify;

    public int  getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this. buy = buy;
    }

    public boolean isCompany() {
        return company;
    }

    public void setCompany(boolean company) {
        this.company = company;
    }

    public int getNovice() {
        return novice;
    }

    public void setNovice(int novice) {
        this.novice = novice;
    }

    public boolean isHavebindcard() {
        return havebindcard;
    }

    public void setHavebindcard(boolean havebindcard) {
        this.havebindcard = havebindcard;
    }

    public boolean isHavesetpaypwd() {
        return havesetpaypwd;
    }

    public void setHavesetpaypwd(boolean havesetpaypwd) {
        this.havesetpaypwd = havesetpaypwd;
    }

    /**
     * The getter name follows the field name literally, giving isIsverify.
     */
    public boolean isIsverify() {
        return isverify;
    }

    public void setIsverify(boolean isverify) {
        this.isverify = isverify;
    }

    public int getVerifytime() {
        return verifytime;
    }

    public void setVerifytime(int verifytime) {
        this.verifytime = verifytime;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }


}
