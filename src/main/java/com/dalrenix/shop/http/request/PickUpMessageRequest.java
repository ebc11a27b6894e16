/*
 * POST request that records the pickup person's name and phone at checkout. Both are plain Strings
 * with no format check here, and each stays null if its setter is skipped.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 结账时填写自提人信息
 */
public class PickUpMessageRequest extends BaseRequest {

    private String pickup_name;
    private String pickup_tel;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getPickup_name() {
        return pickup_name;
    }

    public void setPickup_name(String pickup_name) {
        this.pickup_name = pickup_name;
    }

    public String getPickup_tel() {
        return pickup_tel;
    }

    public void setPickup_tel(String pickup_tel) {
        this.pickup_tel = pickup_tel;
    }
}
