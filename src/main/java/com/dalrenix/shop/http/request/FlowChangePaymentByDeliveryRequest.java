/*
 * Changes the delivery method at checkout for one shop, carrying shop_id and shipping_id and using
 * POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取结账时修改配送方式
 */
public class FlowChangePaymentByDeliveryRequest extends BaseRequest {


    private int shop_id;

    /**
     * Like shop_id, reads as 0 until set.
     */
    private int shipping_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }


    public int getShipping_id() {
        return shipping_id;
    }

    public void setShipping_id(int shipping_id) {
        this.shipping_id = shipping_id;
    }

    /**
     * Lists both ids, so shop_id 3 and shipping_id 7 give
     * FlowChangePaymentByDeliveryRequest{shop_id=3, shipping_id=7}.
     */
    @Override
    public String toString() {
        return "FlowChangePaymentByDeliveryRequest{" +
                "shop_id=" + shop_id +
                ", shipping_id=" + shipping_id +
                '}';
    }
}
