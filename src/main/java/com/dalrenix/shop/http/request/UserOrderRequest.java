/*
 * GET request for the user's order list; it inherits paging and status from OrderListRequest and
 * restates the same verb.
 */
package com.dalrenix.shop.http.request;

/**
 * 用户订单列表
 */
public class UserOrderRequest extends OrderListRequest {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }
}
