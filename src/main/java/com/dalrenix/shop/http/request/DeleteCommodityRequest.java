/*
 * Sends cart deletions with the DELETE verb, which getMethod fixes.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 删除购物车商品，不传 sku_id 为删除全部
 */
public class DeleteCommodityRequest extends BaseRequest {

    /**
     * Boxed so it can remain null rather than defaulting to 0.
     */
    private Integer sku_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.delete;
    }

    public Integer getSku_id() {
        return sku_id;
    }

    public void setSku_id(Integer sku_id) {
        this.sku_id = sku_id;
    }
}
