/*
 * PUT request that changes the login password using verifyCode, password and newPassword.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 修改登录密码
 */
public class UpdatePasswordRequest extends BaseRequest {

    private String verifyCode;
    private String password;
    /**
     * Unlike RegisterRequest and ResetPasswordRequest this class has no repeat field, so any
     * confirm-entry check happens outside it.
     */
    private String newPassword;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
