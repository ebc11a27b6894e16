/*
 * Wraps a nearby-store response: a list of store models under store, on top of BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ShopNearByStoreResult extends BaseResult {
    private List<ShopNearByStoreModel> store;

    public List<ShopNearByStoreModel> getStore() {
        return store;
    }

    public void setStore(List<ShopNearByStoreModel> store) {
        this.store = store;
    }
}
