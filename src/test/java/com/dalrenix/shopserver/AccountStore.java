package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/** Test helper: reads what the stand-in server holds for the account jobs (its members are package-private). */
public final class AccountStore {

    private AccountStore() {
    }

    /** The user with this phone, or null. */
    public static JSONObject user(ShopServer server, String mobile) {
        synchronized (server) {
            return server.userByName(mobile);
        }
    }

    /** The store's list under this key (users, addresses, feedbacks, uploads). */
    public static JSONArray list(ShopServer server, String key) {
        synchronized (server) {
            return server.list(key);
        }
    }

    /** Whether the server holds this access (or refresh) token. */
    public static boolean holdsToken(ShopServer server, String token) {
        synchronized (server) {
            return server.accessTokens.containsKey(token) || server.refreshTokens.containsKey(token);
        }
    }
}
