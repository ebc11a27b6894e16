/*
 * GET request for the home-page coupon ad.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 首页优惠券广告
 */
public class ShowYhqRequest extends BaseRequest {

    /**
     * uid is a boxed Integer, so it can stay null when no user id is set.
     */
    private Integer uid;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
