/*
 * Paged GET request for goods comments, filtered by goods id, SKU id and a level String; paging
 * comes from BasePageRequest and getMethod fixes the verb to get.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 商品评论列表
 */
public class GoodsCommentListRequest extends BasePageRequest {

    /**
     * goods_id and sku_id are primitive ints, so an unset one stays 0 rather than null; level
     * stays null until setLevel is called.
     */
    private int goods_id;
    private int sku_id;
    private String level;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getSku_id() {
        return sku_id;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
