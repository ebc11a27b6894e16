/*
 * POST request that sends an SMS verification code to a mobile number.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 发送短信验证码
 */
public class SendSMSRequest extends BaseRequest {

    private String mobile;
    /**
     * channel is a boxed Integer, so unlike an int it can stay null when no channel is chosen.
     */
    private Integer channel;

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

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }
}
