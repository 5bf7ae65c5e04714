/*
 * Stores a set of page address strings in one serializable bean, with one private field per page
 * and a getter and setter for each. Nothing is checked, trimmed or derived: each getter returns
 * exactly what its setter last stored, or null if it was never set. Most setters return void, but
 * the bank and encouragement setters return the bean itself so they can be chained.
 */
package com.fj.fj.bean;

import java.io.Serializable;

/**
 * 获取BIndhtml5页面路径的
 */
public class UrlBean implements Serializable {

    /**
     * Field names start with a capital letter. A reflection-based JSON mapper such as Gson, which
     * EventFragment uses for its own bean, matches keys to field names, so if this bean is filled
     * that way, renaming a field would change which key fills it.
     */
    private String AboutUs;
    private String AnnouncementList;
     private String InvitUrl;
     private String BankManage;        //修改银行卡

    /**
     * Returns this rather than void, so callers may chain it with setEncouragementRule; changing
     * the return type would break any such chain.
     */
    public UrlBean setBankManage(String bankManage) {
        BankManage = bankManage;
        return this;
    }

    public UrlBean setEncouragementRule(String encouragementRule) {
        EncouragementRule = encouragementRule;
        return this;
    }

    /**
     * Declared after the setters that use it, which Java allows; field order here has no effect on
     * behaviour.
     */
    private String EncouragementRule;  //--奖励
    private String HomeSecurityUrl;
    private String MessageDetail;
    private String MessageList;
    private String NewGift;
    private String ProjectImg;
    private String ProjectInfo;
    private String Protocols;
    private String BidsUrl;
    private String BidSecurityUrl;
    private String Contract;
    private String BuySuccess; //购买成功跳转页面
    private String BidPurchaseRecord;
    public String getBidPurchaseRecord() {
        return BidPurchaseRecord;
    }
    public void setBidPurchaseRecord(String bidPurchaseRecord) {
        BidPurchaseRecord = bidPurchaseRecord;
    }

    /**
     * With no other constructor declared, Java would supply this same empty no-argument
     * constructor, so it only makes the default explicit.
     */
    public UrlBean(){

    }
    public String getContract() {
        return Contract;
    }

    public void setContract(String contract) {
        Contract = contract;
    }

    public String getBidSecurityUrl() {
        return BidSecurityUrl;
    }

    public void setBidSecurityUrl(String bidSecurityUrl) {
        BidSecurityUrl = bidSecurityUrl;
    }

    public String getInvitUrl() {
        return InvitUrl;
    }

    public void setInvitUrl(String invitUrl) {
        InvitUrl = invitUrl;
    }

    public String getBidsUrl() {
         return BidsUrl;
     }


     public void setBidsUrl(String bidsUrl) {
         BidsUrl = bidsUrl;
     }

     public String getProjectInfo() {
         return ProjectInfo;
     }


     public void setProjectInfo(String projectInfo) {
         ProjectInfo = projectInfo;
     }



    public String getProjectImg() {
        return ProjectImg;
    }

    public void setProjectImg(String projectImg) {
        ProjectImg = projectImg;
    }

    public String getAboutUs() {
        return AboutUs;
    }

    public void setAboutUs(String aboutUs) {
        AboutUs = aboutUs;
    }

    public String getAnnouncementList() {
        return AnnouncementList;
    }

    public void setAnnouncementList(String announcementList) {
        AnnouncementList = announcementList;
    }

    public String getBankManage() {
        return BankManage;
    }

    public String getEncouragementRule() {
        return EncouragementRule;
    }

    public String getHomeSecurityUrl() {
        return HomeSecurityUrl;
    }

    public void setHomeSecurityUrl(String homeSecurityUrl) {
        HomeSecurityUrl = homeSecurityUrl;
    }

    public String getMessageDetail() {
        return MessageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        MessageDetail = messageDetail;
    }

    public String getMessageList() {
        return MessageList;
    }

    public void setMessageList(String messageList) {
        MessageList = messageList;
    }

    public String getNewGift() {
        return NewGift;
    }

    public void setNewGift(String newGift) {
        NewGift = newGift;
    }

    public String getProtocols() {
        return Protocols;
    }

    public void setProtocols(String protocols) {
        Protocols = protocols;
    }


    public String getBuySuccess() {
        return BuySuccess;
    }

    public void setBuySuccess(String buySuccess) {
        BuySuccess = buySuccess;
    }
}
