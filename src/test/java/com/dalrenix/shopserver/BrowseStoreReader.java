package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** The browse tests' reading of what the server holds (its members are package-private). */
public final class BrowseStoreReader {

    private BrowseStoreReader() {
    }

    /** A list of the server's store, e.g. "collects", "bonus". */
    public static JSONArray list(ShopServer server, String name) {
        synchronized (server) {
            return (JSONArray) server.list(name).clone();
        }
    }

    /** The cart lines (sku_id, number, selected) of the user with this id. */
    public static List<JSONObject> cart(ShopServer server, int userId) {
        synchronized (server) {
            return server.cartLines(server.find("users", userId));
        }
    }

    /** The free-design applications (contact, mobile, region_code) the server keeps. */
    public static List<JSONObject> designs(ShopServer server) {
        synchronized (server) {
            return new java.util.ArrayList<>(server.designs);
        }
    }
}
