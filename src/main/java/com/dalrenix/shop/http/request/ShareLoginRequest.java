/*
 * POST request for third-party authorized login, carrying only a platform name and an openid, both
 * Strings that stay null until set.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 第三方授权登录
 */
public class ShareLoginRequest extends BaseRequest {

    private String platform;
    private String openid;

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
}
