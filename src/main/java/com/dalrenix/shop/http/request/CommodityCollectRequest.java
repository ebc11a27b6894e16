/*
 * Adds no parameters beyond the inherited page number and pins the verb to get.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 商品、店铺收藏列表
 */
public class CommodityCollectRequest extends BasePageRequest {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }
}
