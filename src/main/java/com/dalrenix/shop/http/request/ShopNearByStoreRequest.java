/*
 * GET request for stores near a location.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取附近的店铺
 */
public class ShopNearByStoreRequest extends BaseRequest {

    /**
     * lat and lng are Strings, not numbers, so the caller chooses their text format and precision;
     * region is a third String sent with them.
     */
    private String lat;
    private String lng;
    private String region;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
