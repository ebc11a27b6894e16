/*
 * Base for requests keyed by an order number. It leaves the verb to BaseRequest, while its
 * subclasses shown here override getMethod with put.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 按订单号请求，HTTP 方法由调用方 setMethod 指定（默认 get）
 */
public class BaseOrderSnRequest extends BaseRequest {

    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
