package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

/** The after-sales tests' reading of the server's order lines (its members are package-private). */
public final class AfterSalesStore {

    private AfterSalesStore() {
    }

    /** The line of that order for this sku (it carries comment_id and refund). */
    public static JSONObject line(ShopServer server, String orderSn, int skuId) {
        synchronized (server) {
            // BuyState.order gives null for an unknown sn, and that null is passed on to
            // AfterSalesApi.line.
            return AfterSalesApi.line(BuyState.order(server, orderSn), skuId);
        }
    }
}
