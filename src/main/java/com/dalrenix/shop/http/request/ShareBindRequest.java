/*
 * POST request that binds a mobile number after third-party authorization, carrying platform,
 * openid, code and mobile. It repeats the platform and openid fields of ShareLoginRequest rather
 * than extending that class.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 授权绑定手机号
 */
public class ShareBindRequest extends BaseRequest {

    private String platform;
    private String openid;
    /**
     * code is kept separate from openid, and this class neither checks it nor derives it.
     */
    private String code;
    private String mobile;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
