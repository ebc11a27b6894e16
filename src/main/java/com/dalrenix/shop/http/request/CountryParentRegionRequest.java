/*
 * Child region lookup keyed by a region code, a level and a parent code, sent with POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 根据父地区id查询子类地区列表
 */
public class CountryParentRegionRequest extends BaseRequest {

    /**
     * Kept as a String, unlike parent_code, so the two codes are set through different types.
     */
    private String region_code;
    /**
     * level and parent_code are primitive ints, so unset values read as 0.
     */
    private int level;
    private int parent_code;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getParent_code() {
        return parent_code;
    }

    public void setParent_code(int parent_code) {
        this.parent_code = parent_code;
    }
}
