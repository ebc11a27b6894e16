/*
 * Changes the preferred delivery time during checkout, holds the time as a string and uses POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取结账时修改最佳配送时间
 */
public class FlowChangeBestTimeRequest extends BaseRequest {


    /**
     * Free-form String, and this class applies no format or range check to it.
     */
    private String send_time;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public String getSend_time() {
        return send_time;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }
}
