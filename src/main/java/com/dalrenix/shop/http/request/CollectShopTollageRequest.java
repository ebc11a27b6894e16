/*
 * Holds one shop id for the shop collection request and reports POST as its verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 是否收藏店铺
 */
public class CollectShopTollageRequest extends BaseRequest {


    /**
     * Zero until setShop_id is called, because the explicit no-argument constructor leaves it at
     * that default.
     */
    private int shop_id;

    public CollectShopTollageRequest() {
    }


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

}
