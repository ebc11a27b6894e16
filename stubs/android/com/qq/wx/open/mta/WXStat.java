// Stand-in for com.qq.wx.open.mta.WXStat of the WeChat open statistics (MTA) SDK (not served): a plain counter of
// started events per app id, kept in memory instead of being reported.
package com.qq.wx.open.mta;

import android.content.Context;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class WXStat {
    private static final Map<String, WXStat> INSTANCES = new HashMap<String, WXStat>();

    private final Map<WXMATType, Integer> starts = new EnumMap<WXMATType, Integer>(WXMATType.class);

    public static synchronized WXStat getInstance(Context context, String appId) {
        if (context == null || appId == null) {
            return null;
        }
        WXStat stat = INSTANCES.get(appId);
        if (stat == null) {
            stat = new WXStat();
            INSTANCES.put(appId, stat);
        }
        return stat;
    }

    public synchronized void onStart(WXMATType type) {
        Integer n = starts.get(type);
        starts.put(type, n == null ? 1 : n + 1);
    }

    public synchronized int getCount(WXMATType type) {
        Integer n = starts.get(type);
        return n == null ? 0 : n;
    }
}
