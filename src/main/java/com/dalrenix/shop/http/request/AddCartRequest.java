/*
 * Posts a SKU id and a quantity. The verb is fixed to post.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 添加到购物车 / 修改件数 / 直接购买
 */
public class AddCartRequest extends BaseRequest {

    private int sku_id;
    /**
     * Boxed so the count can be left null. sku_id is a primitive and is 0 if never set.
     */
    private Integer number;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }
}
