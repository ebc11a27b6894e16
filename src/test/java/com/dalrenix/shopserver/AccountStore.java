package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

/** Test helper: reads what the stand-in server holds for the account tests (its members are package-private). */
public final class AccountStore {

    private AccountStore() {
    }

    /** The user with this phone, or null. */
    public static JSONObject user(ShopServer server, String mobile) {
        // Locks the server object, so the read does not interleave with server code that locks the
        // same object.
        synchronized (server) {
            return server.userByName(mobile);
        }
    }

    /** Whether the server holds this access (or refresh) token. */
    public static boolean holdsToken(ShopServer server, String token) {
        synchronized (server) {
            // A token counts if either the access or the refresh map holds it.
            return server.accessTokens.containsKey(token) || server.refreshTokens.containsKey(token);
        }
    }
}
