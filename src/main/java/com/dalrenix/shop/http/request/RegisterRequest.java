/*
 * POST request for sign-up carrying mobile, verifyCode, the password entered twice and prom_code,
 * all as Strings.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 用户注册
 */
public class RegisterRequest extends BaseRequest {

    private String mobile;
    private String verifyCode;
    private String password;
    /**
     * password and repassword are stored separately, and nothing in this class compares them.
     */
    private String repassword;
    /**
     * prom_code stays null when setProm_code is not called.
     */
    private String prom_code;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public String getProm_code() {
        return prom_code;
    }

    public void setProm_code(String prom_code) {
        this.prom_code = prom_code;
    }
}
