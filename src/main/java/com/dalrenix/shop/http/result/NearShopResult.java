/*
 * Response for nearby shops: a list of shop models plus a region_code string. Both stay null until
 * set, so readers check them before use.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class NearShopResult extends BaseResult {
    private List<NearShopModel> store;
    private String region_code;

    public List<NearShopModel> getStore() {
        return store;
    }

    public void setStore(List<NearShopModel> store) {
        this.store = store;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }
}
