/*
 * GET request for the refund data of one goods item in an order.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取退款数据
 */
public class RefundGetDataRequest extends BaseRequest {

    private String order_sn;
    /**
     * goods_id is an int here but a String in RefundCreateRequest, so a value read from one must
     * be converted before setting the other.
     */
    private int goods_id;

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

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }
}
