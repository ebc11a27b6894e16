/*
 * Carries the signed payment parameters that the server returns, as a plain bean. fastjson reads
 * and writes it through the getters and setters. Nothing here checks, derives or converts any
 * field.
 */
package com.dalrenix.shop.http.wxpay;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 微信支付参数：服务端返回的签名串，转成 PayReq
 */
public class WXPayModel {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a reserved word in Java, so this annotation maps the JSON key "package" onto
     * packageValue; without it the key would be read and written as packageValue.
     */
    @JSONField(name = "package")
    private String packageValue;
    private String noncestr;
    /**
     * This is the only numeric field. Its unit is whatever the server sends, since nothing here
     * converts it.
     */
    private long timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
