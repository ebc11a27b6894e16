/*
 * Requests one goods item by integer id together with a region code, using get.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 商品详情
 */
public class CommodityDetailRequest extends BaseRequest {

    private int id;
    /**
     * Stays null when no region is set. An unset id is 0.
     */
    private String region_code;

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

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }
}
