/*
 * Holds one user's profile values and account flags as a serializable bean with plain getters and
 * setters. The three boolean flags and the phone number have setters that return the bean for
 * chaining, while the other setters return void. The flags read back through is-prefixed getters,
 * so the verify flag's getter is isIsverify.
 */
package com.fj.fj.bean;

import java.io.Serializable;

/**
 *
 * 用户的bean类
 */
public class User implements Serializable{
    private String CreateTime;
    private boolean havebindcard;  //是否绑过卡
    private boolean havesetpaypwd;  //是否设置过支付密码
    private String Gender;
    private boolean isverify;
     private String IdCard;
     /**
      * Inviter and UserId are ints that start at 0, so a value of 0 cannot tell an unset id from a
      * real one.
      */
     private int Inviter;
     private String NickName;
     private String phoneNum;
     private String Pic;

     /**
      * Chainable setter: returns this so several flags can be set in one expression, unlike the
      * void setters elsewhere in this class.
      */
     public User setHavebindcard(boolean havebindcard) {
        this.havebindcard = havebindcard;
        return this;
    }

    public User setHavesetpaypwd(boolean havesetpaypwd) {
        this.havesetpaypwd = havesetpaypwd;
        return this;
    }

    public User setIsverify(boolean isverify) {
        this.isverify = isverify;
        return this;
    }

    public User setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        return this;
    }


    public String getPhoneNum() {
        return phoneNum;
    }
    /**
     * Declared between the accessors, which Java allows; position has no effect.
     */
    private int UserId;
     private String UserName;

     public String getCreateTime() {
         return CreateTime;
     }

     public void setCreateTime(String createTime) {
         CreateTime = createTime;
     }

     public boolean isHavebindcard() {
         return havebindcard;
     }

     public boolean isHavesetpaypwd() {
         return havesetpaypwd;
     }

     public String getGender() {
         return Gender;
     }

     public void setGender(String gender) {
         Gender = gender;
     }

     public boolean isIsverify() {
         return isverify;
     }

     public String getIdCard() {
         return IdCard;
     }

     public void setIdCard(String idCard) {
         IdCard = idCard;
     }

     public int getInviter() {


         return Inviter;
     }

     public void setInviter(int inviter) {
         Inviter = inviter;
     }

     public String getNickName() {
         return NickName;
     }

     public void setNickName(String nickName) {
         NickName = nickName;
     }
     public String getPic() {
         return Pic;
     }

     public void setPic(String pic) {
         Pic = pic;
     }

     public int getUserId() {
         return UserId;
     }

     public void setUserId(int userId) {
         UserId = userId;
     }

     public String getUserName() {
         return UserName;
     }

     public void setUserName(String userName) {
         UserName = userName;
     }

}
