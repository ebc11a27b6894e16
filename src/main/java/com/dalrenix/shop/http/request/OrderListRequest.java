/*
 * Paged GET request for orders, filtered by a status String; UserOrderRequest extends it, so a
 * change to status affects both.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 订单列表
 */
public class OrderListRequest extends BasePageRequest {

    private String status;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
