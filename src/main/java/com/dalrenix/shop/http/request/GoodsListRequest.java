/*
 * Paged GET request for the goods list, narrowed by a category id; cat_id defaults to 0 if
 * setCat_id is never called.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 商品列表
 */
public class GoodsListRequest extends BasePageRequest {

    private int cat_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }
}
