/*
 * GET request for paying an order; it adds one type String to the BaseOrderSnRequest fields, and
 * type stays null until setType is called.
 */
package com.dalrenix.shop.http.request;

/**
 * 订单去付款
 */
public class PaymentPayRequest extends BaseOrderSnRequest {

    private String type;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
