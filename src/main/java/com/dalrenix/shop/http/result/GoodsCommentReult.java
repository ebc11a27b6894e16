/*
 * Bundles three objects as a BaseResult subclass: orderGoods as a GoodsListSubModel, orderInfo as
 * an OrderInfoModel and shopInfo as a ShopListModel. Nothing is derived, so callers read the
 * nested models directly.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class GoodsCommentReult extends BaseResult {
    private GoodsListSubModel orderGoods;
    private OrderInfoModel orderInfo;
    private ShopListModel shopInfo;

    public GoodsListSubModel getOrderGoods() {
        return orderGoods;
    }

    public void setOrderGoods(GoodsListSubModel orderGoods) {
        this.orderGoods = orderGoods;
    }

    public OrderInfoModel getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public ShopListModel getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopListModel shopInfo) {
        this.shopInfo = shopInfo;
    }
}
