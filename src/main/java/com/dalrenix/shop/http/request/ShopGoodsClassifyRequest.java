/*
 * GET request for one store's goods categories, keyed by an int shop_id that defaults to 0 when
 * unset.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 门店商品分类
 */
public class ShopGoodsClassifyRequest extends BaseRequest {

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
