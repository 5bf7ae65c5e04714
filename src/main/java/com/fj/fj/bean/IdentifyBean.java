/*
 * Holds one identity snapshot as plain data. A top-level object groups an account record, a
 * user-info record, a tag record, a pay-password flag and a bank-card list. Each nested type is
 * its own getter/setter holder. Nothing here validates, copies or derives values: every setter
 * stores the reference or primitive it gets, and every getter hands back exactly that. Unset
 * fields keep Java defaults, so object and String fields read null, int fields 0 and the boolean
 * false. None of these classes implements Serializable, so Java object serialization rejects them
 * as they stand.
 */
package com.fj.fj.bean;

import java.util.List;

public class IdentifyBean {

    /**
     * Nested account record; it stays null until setAccount is called, so a chain like
     * getAccount().getId() needs a null check first.
     */
    private AccountBean Account;
    /**
     * Reads false until set, because a primitive boolean has no separate "unknown" state.
     */
    private boolean HaveSetPayPwd;
    private UserInfoBean UserInfo;
    private UserTagBean UserTag;
    /**
     * Wildcard element type: elements can only be read back as Object, and setBankcard accepts a
     * list of any element type.
     */
    private List<?> Bankcard;

    public AccountBean getAccount() {
        return Account;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<?> getBankcard() {
        return Bankcard;
    }

    public UserInfoBean getUserInfo() {
        return UserInfo;
    }

    public UserTagBean getUserTag() {
        return UserTag;
    }

    public boolean isHaveSetPayPwd() {
        return HaveSetPayPwd;
    }

    public void setAccount(AccountBean Account) {
        this.Account = Account;
    }

    public void setBankcard(List<?> Bankcard) {
        this.Bankcard = Bankcard;
    }

    public void setHaveSetPayPwd(boolean HaveSetPayPwd) {
        this.HaveSetPayPwd = HaveSetPayPwd;
    }

    public void setUserInfo(UserInfoBean UserInfo) {
        this.UserInfo = UserInfo;
    }

    public void setUserTag(UserTagBean UserTag) {
        this.UserTag = UserTag;
    }

    /**
     * Account sub-record; its int fields read 0 when never set, which cannot be told apart from a
     * real 0.
     */
    public static class AccountBean {

        private String Account;
        private int AccountType;
        private String CreateTime;
        private int Id;
        private int UserId;

        public String getAccount() {
            return Account;
        }

        public int getAccountType() {
            return AccountType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public int getId() {
            return Id;
        }

        public int getUserId() {
            return UserId;
        }

        public void setAccount(String Account) {
            this.Account = Account;
        }

        public void setAccountType(int AccountType) {
            this.AccountType = AccountType;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }
    }

    /**
     * User profile sub-record, separate from AccountBean even though both carry a UserId and a
     * CreateTime; nothing keeps the two UserId values equal.
     */
    public static class UserInfoBean {

        private String CreateTime;
        private String Gender;
        /**
         * Kept as a String, so leading zeros and non-digit characters survive unchanged.
         */
        private String IdCard;
        /**
         * Held as an int, unlike the String fields around it; an unset bean reads 0.
         */
        private int Inviter;
        private String NickName;
        private String Pic;
        private int UserId;
        private String UserName;

        public String getCreateTime() {
            return CreateTime;
        }

        public String getGender() {
            return Gender;
        }

        public String getIdCard() {
            return IdCard;
        }

        public int getInviter() {
            return Inviter;
        }

        public String getNickName() {
            return NickName;
        }

        public String getPic() {
            return Pic;
        }

        public int getUserId() {
            return UserId;
        }

        public String getUserName() {
            return UserName;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public void setIdCard(String IdCard) {
            this.IdCard = IdCard;
        }

        public void setInviter(int Inviter) {
            this.Inviter = Inviter;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public void setPic(String Pic) {
            this.Pic = Pic;
        }

        public void setUserId(int UserId) {
            this.UserId = UserId;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }
    }

    /**
     * All four tag fields are Strings, and no parsing to boolean, number or date is done here, so
     * callers must convert values themselves.
     */
    public static class UserTagBean {

        /**
         * Lower-case field names here differ from the capitalized ones in the other nested
         * classes; the accessors still follow the getBuy/setBuy pattern.
         */
        private String buy;
        private String isverify;
        private String novice;
        private String verifytime;

        public String getBuy() {
            return buy;
        }

        public String getIsverify() {
            return isverify;
        }

        public String getNovice() {
            return novice;
        }

        public String getVerifytime() {
            return verifytime;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public void setIsverify(String isverify) {
            this.isverify = isverify;
        }

        public void setNovice(String novice) {
            this.novice = novice;
        }

        public void setVerifytime(String verifytime) {
            this.verifytime = verifytime;
        }
    }
}
