package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what the stand-in server holds for the demo user's cart, checkout and orders (read only). */
public final class BuyState {

    private BuyState() {
    }

    public static JSONObject demoUser(ShopServer server) {
        synchronized (server) {
            return server.find("users", 1).clone();
        }
    }

    public static List<JSONObject> cart(ShopServer server) {
        synchronized (server) {
            return new ArrayList<>(server.cartLines(server.find("users", 1)));
        }
    }

    public static JSONObject checkout(ShopServer server) {
        synchronized (server) {
            return server.checkouts.get(1);
        }
    }

    /** The order with this sn, or null. */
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

    public static int orderCount(ShopServer server) {
        synchronized (server) {
            return server.orders.size();
        }
    }

    /** The sku's stock. */
    public static int stock(ShopServer server, int skuId) {
        synchronized (server) {
            return ShopServer.skuOf(server.goodsOfSku(skuId), skuId).getIntValue("number");
        }
    }
}
