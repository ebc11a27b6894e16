/*
 * Wraps a shop home-page response: one shop model and its goods list, with plain accessors on top
 * of BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ShopHomeResult extends BaseResult {
    private ShopListModel shop;
    private List<GoodsListSubModel> goods;

    public ShopListModel getShop() {
        return shop;
    }

    public void setShop(ShopListModel shop) {
        this.shop = shop;
    }

    public List<GoodsListSubModel> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsListSubModel> goods) {
        this.goods = goods;
    }
}
