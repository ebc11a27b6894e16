/*
 * Stores two separate identifier strings; neither setter checks or clears the other, so both may
 * be set at once or both left null.
 */
package com.dalrenix.shop.http.wxpay;

/**
 * 第三方授权登录后平台导出的用户信息（微信取 unionid，QQ、微博取 userID）
 */
public class WXLoginModel {

    private String unionid;
    private String userID;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
