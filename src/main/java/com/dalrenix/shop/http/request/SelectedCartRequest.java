/*
 * Selects cart entries, which also updates the cart, and sends the ids as one string via POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 选择购物车选项，会更新购物车
 */
public class SelectedCartRequest extends BaseRequest {

    /**
     * All chosen ids travel in this single String, and the class applies no splitting or format
     * check.
     */
    private String cart_ids;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public String getCart_ids() {
        return cart_ids;
    }

    public void setCart_ids(String cart_ids) {
        this.cart_ids = cart_ids;
    }
}
