/*
 * Extends BaseResult with a user profile: identity, level, points, balances as text, order-status
 * counters, int flags and an access token. The helper methods read flags by comparing with 1, and
 * getSexText maps the sex code to display text. updateSaveUserInfo pushes four of these values
 * into the shared MMAccountManager instance, so it belongs after the fields are filled. On an
 * unfilled object it passes null, "0" and false.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.util.MMAccountManager;

public class LoginResult extends BaseResult {
    private int id;
    private String username;
    private String nickname;
    private String alias;
    private String avatar;
    private String mobile;
    private int sex;
    private String level;
    private String levelIcon;
    private int level_id;
    private int rank_points;
    private int pay_points;
    /**
     * userBalance, user_money and user_money_limit are kept as text; nothing here parses or
     * compares them.
     */
    private String userBalance;
    private String user_money;
    private String user_money_limit;
    /**
     * The counters from bonusCount to message_count are plain ints with no logic here, and each
     * defaults to 0 when never set.
     */
    private int bonusCount;
    private int unpayCount;
    private int unshippedCount;
    private int shippedCount;
    private int finishedCount;
    private int refundCount;
    private int message_count;
    /**
     * is_personnel and is_bind are read through helpers that test for exactly 1. surplus_password
     * is tested the same way inside updateSaveUserInfo. allowRecommend has only its raw getter.
     */
    private int allowRecommend;
    private int is_personnel;
    private int is_bind;
    private int surplus_password;
    /**
     * access_token is only held here; updateSaveUserInfo does not pass it on.
     */
    private String access_token;

    /**
     * Only codes 1 and 2 get their own text. 0, negatives and any other code fall through to the
     * undisclosed text, so an unset sex reads as undisclosed.
     */
    public String getSexText() {
        if (sex == 1) {
            return "男";
        } else if (sex == 2) {
            return "女";
        }
        return "保密";
    }

    public boolean isPersonnel() {
        // True only when is_personnel is exactly 1; 0, 2 or any other value gives false.
        return is_personnel == 1;
    }

    /** 第三方账号是否已绑定手机 */
    public boolean isSharBind() {
        // Same rule as isPersonnel: only the value 1 counts, so an unset 0 reads as not bound.
        return is_bind == 1;
    }

    /**
     * Copies only avatar, mobile, level_id and the password flag into MMAccountManager.share().
     * Nickname, balances and access_token are not stored by this method.
     */
    public void updateSaveUserInfo() {
        MMAccountManager.share().setUserAvatar(avatar);
        MMAccountManager.share().setUserPhoneNubmer(mobile);
        // Concatenation with an empty string turns the int into text: 7 becomes "7", and an unset
        // 0 becomes "0".
        MMAccountManager.share().setLevelId("" + level_id);
        // The int becomes a boolean: 1 gives true, while 0 or any other value gives false.
        MMAccountManager.share().setSurplusPassword(surplus_password == 1);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getRank_points() {
        return rank_points;
    }

    public void setRank_points(int rank_points) {
        this.rank_points = rank_points;
    }

    public int getPay_points() {
        return pay_points;
    }

    public void setPay_points(int pay_points) {
        this.pay_points = pay_points;
    }

    public String getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(String userBalance) {
        this.userBalance = userBalance;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_money_limit() {
        return user_money_limit;
    }

    public void setUser_money_limit(String user_money_limit) {
        this.user_money_limit = user_money_limit;
    }

    public int getBonusCount() {
        return bonusCount;
    }

    public void setBonusCount(int bonusCount) {
        this.bonusCount = bonusCount;
    }

    public int getUnpayCount() {
        return unpayCount;
    }

    public void setUnpayCount(int unpayCount) {
        this.unpayCount = unpayCount;
    }

    public int getUnshippedCount() {
        return unshippedCount;
    }

    public void setUnshippedCount(int unshippedCount) {
        this.unshippedCount = unshippedCount;
    }

    public int getShippedCount() {
        return shippedCount;
    }

    public void setShippedCount(int shippedCount) {
        this.shippedCount = shippedCount;
    }

    public int getFinishedCount() {
        return finishedCount;
    }

    public void setFinishedCount(int finishedCount) {
        this.finishedCount = finishedCount;
    }

    public int getRefundCount() {
        return refundCount;
    }

    public void setRefundCount(int refundCount) {
        this.refundCount = refundCount;
    }

    public int getMessage_count() {
        return message_count;
    }

    public void setMessage_count(int message_count) {
        this.message_count = message_count;
    }

    public int getAllowRecommend() {
        return allowRecommend;
    }

    public void setAllowRecommend(int allowRecommend) {
        this.allowRecommend = allowRecommend;
    }

    /**
     * Raw int value; isPersonnel gives the reading where only 1 means true.
     */
    public int getIs_personnel() {
        return is_personnel;
    }

    public void setIs_personnel(int is_personnel) {
        this.is_personnel = is_personnel;
    }

    /**
     * Raw int value; isSharBind gives the reading where only 1 means true.
     */
    public int getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(int is_bind) {
        this.is_bind = is_bind;
    }

    public int getSurplus_password() {
        return surplus_password;
    }

    public void setSurplus_password(int surplus_password) {
        this.surplus_password = surplus_password;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
