/*
 * Region code lookup holding a single code string and using GET.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 地区码请求
 */
public class CountryRegionRequest extends BaseRequest {

    /**
     * Null until setRegion_code is called.
     */
    private String region_code;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }
}
