package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

/** The after-sales tests' reading of the server's orders (its members are package-private). */
public final class AfterSalesStore {

    private AfterSalesStore() {
    }

    /** The order with this number (its goods lines carry comment_id and refund, the order shop_comment and complaint). */
    public static JSONObject order(ShopServer server, String orderSn) {
        synchronized (server) {
            for (JSONObject order : server.orders) {
                if (order.getString("order_sn").equals(orderSn)) {
                    return order;
                }
            }
            return null;
        }
    }

    /** The line of that order for this sku. */
    public static JSONObject line(ShopServer server, String orderSn, int skuId) {
        synchronized (server) {
            return AfterSalesApi.line(order(server, orderSn), skuId);
        }
    }
}
