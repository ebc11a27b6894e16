/*
 * GET request for one order's details; it adds no fields and only sets the verb, with everything
 * else coming from BaseOrderSnRequest.
 */
package com.dalrenix.shop.http.request;

/**
 * 订单详情
 */
public class OrderDetailRequest extends BaseOrderSnRequest {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }
}
