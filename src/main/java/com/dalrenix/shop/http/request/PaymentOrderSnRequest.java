/*
 * Looks up payment status by order number, holding order_sn as a string and using GET.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 根据订单号查询订单支付状态
 */
public class PaymentOrderSnRequest extends BaseRequest {


    /**
     * Null until setOrder_sn is called.
     */
    private String order_sn;


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }


    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
