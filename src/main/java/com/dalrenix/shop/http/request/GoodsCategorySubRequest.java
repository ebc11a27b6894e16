/*
 * Fetches goods of one sub-category by integer id with get. An unset id is 0.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 子分类商品
 */
public class GoodsCategorySubRequest extends BaseRequest {

    private int id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
