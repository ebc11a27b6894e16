package com.dalrenix.shopserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/** The browse tests' reading of what the server holds (its members are package-private). */
public final class BrowseStoreReader {

    private BrowseStoreReader() {
    }

    /** The free-design applications (contact, mobile, region_code) the server keeps. */
    public static List<JSONObject> designs(ShopServer server) {
        synchronized (server) {
            // Copying under the lock lets the caller iterate without holding it; the JSONObjects
            // inside are shared, not copied.
            return new java.util.ArrayList<>(server.designs);
        }
    }
}
