/*
 * Follow or unfollow request that carries one sku_id and reports POST as its verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 关注 / 取消关注
 */
public class CollectToggleRequest extends BaseRequest {


    /**
     * Zero until setSku_id runs, because the empty constructor sets nothing.
     */
    private int sku_id;

    public CollectToggleRequest() {
    }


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
}
