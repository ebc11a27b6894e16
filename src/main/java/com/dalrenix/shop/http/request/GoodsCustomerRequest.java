/*
 * Fetches goods customer data for one shop id, using GET.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取商品客户
 */
public class GoodsCustomerRequest extends BaseRequest {
    /**
     * Reads as 0 until setShop_id is called.
     */
    private int shop_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
