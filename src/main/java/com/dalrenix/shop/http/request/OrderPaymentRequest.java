/*
 * GET request that fetches payment info to pay an order again; it adds no fields beyond
 * BaseOrderSnRequest.
 */
package com.dalrenix.shop.http.request;

/**
 * 重新支付订单：获取订单支付信息
 */
public class OrderPaymentRequest extends BaseOrderSnRequest {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }
}
