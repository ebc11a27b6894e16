/*
 * Checks whether a mobile number is registered, sending it as a string with POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 检查手机号码是否注册
 */
public class VerifyPhoneNumberRequest extends BaseRequest {

    /**
     * Not format-checked here, and null until setMobile is called.
     */
    private String mobile;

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
}
