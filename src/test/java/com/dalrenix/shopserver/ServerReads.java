package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Test helper: reads what the stand-in server holds, for tests outside its package (its members are package-private). */
public final class ServerReads {

    private ServerReads() {
    }

    public static JSONObject find(ShopServer server, String list, int id) {
        // Only the lookup is locked; a caller using the result afterwards holds no lock.
        synchronized (server) {
            return server.find(list, id);
        }
    }

    public static JSONArray list(ShopServer server, String name) {
        synchronized (server) {
            return server.list(name);
        }
    }
}
