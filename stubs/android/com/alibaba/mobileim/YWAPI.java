// Stand-in for com.alibaba.mobileim.YWAPI (Alibaba mobileim IM SDK): initialises app keys and hands out one IM kit
// per account and app key.
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class YWAPI {

    private static final Set<String> appKeys = new HashSet<>();
    private static final Map<String, YWIMKit> kits = new HashMap<>();

    private YWAPI() {
    }

    public static synchronized void init(Application application, String appKey) {
        if (application == null || appKey == null || appKey.length() == 0) {
            throw new IllegalArgumentException("application and appKey are required");
        }
        appKeys.add(appKey);
    }

    /**
     * 未用该 appKey 初始化时返回 null
     */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        if (!appKeys.contains(appKey)) return null;
        String key = appKey + "/" + userId;
        YWIMKit kit = kits.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            kits.put(key, kit);
        }
        return kit;
    }
}
