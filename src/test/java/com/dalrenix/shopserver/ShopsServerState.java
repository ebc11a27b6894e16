package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

/** Test helper (jobs 9–10): what the stand-in server holds, read through its package-private members. */
public final class ShopsServerState {

    private ShopsServerState() {
    }

    /** The user's cart lines ({sku_id, number, selected}). */
    public static java.util.List<JSONObject> cart(ShopServer server, int userId) {
        synchronized (server) {
            return server.cartLines(server.find("users", userId));
        }
    }

    /** A record of one of the store's lists (e.g. "specials"), by id. */
    public static JSONObject find(ShopServer server, String list, int id) {
        synchronized (server) {
            return server.find(list, id);
        }
    }

    /** Whether the user likes the special. */
    public static boolean likes(ShopServer server, int userId, int specialId) {
        synchronized (server) {
            return server.likes.contains(userId + ":" + specialId);
        }
    }

    /** The contents of a special's comments, oldest first. */
    public static String comments(ShopServer server, int specialId) {
        synchronized (server) {
            StringBuilder texts = new StringBuilder();
            for (Object comment : server.list("special_comments")) {
                if (((JSONObject) comment).getIntValue("lid") == specialId) {
                    texts.append(((JSONObject) comment).getString("content")).append('\n');
                }
            }
            return texts.toString();
        }
    }
}
