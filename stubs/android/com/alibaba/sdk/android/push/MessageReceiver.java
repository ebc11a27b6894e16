// Stand-in for com.alibaba.sdk.android.push.MessageReceiver (Alibaba cloud push SDK): a BroadcastReceiver base
// that hands each push broadcast to the subclass's method for it. Broadcasts it understands:
//   com.alibaba.sdk.android.push.NOTIFICATION          -> onNotification(title, summary, extraMap as a Map)
//   com.alibaba.sdk.android.push.MESSAGE               -> onMessage(CPushMessage with the title)
//   com.alibaba.sdk.android.push.NOTIFICATION_OPENED   -> onNotificationOpened(title, summary, extraMap), or
//                                                         onNotificationClickedWithNoAction when extra "noAction" is true
//   com.alibaba.sdk.android.push.NOTIFICATION_REMOVED  -> onNotificationRemoved(messageId)
// Extras: "title", "summary", "extraMap" (a JSON object string), "messageId".
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    private static final String PREFIX = "com.alibaba.sdk.android.push.";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null || !action.startsWith(PREFIX)) return;
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String extraMap = intent.getStringExtra("extraMap");
        switch (action.substring(PREFIX.length())) {
            case "NOTIFICATION":
                onNotification(context, title, summary, toMap(extraMap));
                break;
            case "MESSAGE":
                // Only the title reaches the message here; the SDK's CPushMessage also carries the
                // pushed content and message id, which this stub never fills.
                onMessage(context, new CPushMessage(title));
                break;
            case "NOTIFICATION_OPENED":
                if (intent.getBooleanExtra("noAction", false)) {
                    onNotificationClickedWithNoAction(context, title, summary, extraMap);
                } else {
                    onNotificationOpened(context, title, summary, extraMap);
                }
                break;
            case "NOTIFICATION_REMOVED":
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            default:
                break;
        }
    }

    private static Map<String, String> toMap(String json) {
        if (json == null) return null;
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            return map;
        } catch (JSONException e) {
            return null;
        }
    }

    protected abstract void onNotification(Context context, String title, String summary,
                                           Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary,
                                                              String extraMap);
}
