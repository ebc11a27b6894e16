package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Test helper for the property tests: reads what the server's store holds (its package-private members). */
public final class PropertyStore {

    private PropertyStore() {
    }

    public static JSONArray list(ShopServer server, String name) {
        synchronized (server) {
            return server.list(name);
        }
    }

    public static JSONObject find(ShopServer server, String name, int id) {
        synchronized (server) {
            return server.find(name, id);
        }
    }
}
