/*
 * Holds a code and a display name for one payment platform.
 */
package com.dalrenix.shop.http.result;

public class PayPlatformModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Nothing in this class converts code into one of these constants;
     * PayPlatformType.valueOf(code) throws for any string that is not exactly a constant name.
     */
    public enum PayPlatformType {
        alipay, wxapp, unionpay, balance
    }
}
