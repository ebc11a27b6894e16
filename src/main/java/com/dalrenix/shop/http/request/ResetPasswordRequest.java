/*
 * POST request that resets the password using mobile, verifyCode and a new password entered twice.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 重置密码
 */
public class ResetPasswordRequest extends BaseRequest {

    private String mobile;
    private String verifyCode;
    private String password;
    /**
     * The repeat field is passwordRepeat here but repassword in RegisterRequest; the two classes
     * share no base fields, so code that copies between them must map the names by hand.
     */
    private String passwordRepeat;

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

    public String getPasswordRepeat() {
        return passwordRepeat;
    }

    public void setPasswordRepeat(String passwordRepeat) {
        this.passwordRepeat = passwordRepeat;
    }
}
