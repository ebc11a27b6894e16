/*
 * Pages through coupons filtered by an integer status, which is 0 when unset. The verb is fixed to
 * get.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 优惠券列表
 */
public class CouponListRequest extends BasePageRequest {

    private int status;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
