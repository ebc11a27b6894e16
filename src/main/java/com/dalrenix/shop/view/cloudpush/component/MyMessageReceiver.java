/*
 * Handles cloud push callbacks from the push SDK. Most callbacks only log what arrived.
 * onNotificationOpened also passes the raw extra string to
 * HBMessageJumpManage.pushMessageResultAction, which acts on the opened notification.
 */
package com.dalrenix.shop.view.cloudpush.component;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dalrenix.shop.util.HBMessageJumpManage;

import java.util.Map;

public class MyMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "receiver";

    @Override
    public void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        // TODO 处理推送通知
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title);
    }

    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        // Any exception from reading the message is caught and logged. For example, a null
        // cPushMessage raises a NullPointerException here, which is logged instead of thrown.
        try {
            Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle());
        } catch (Exception e) {
            Log.i(REC_TAG, e.toString());
        }
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        PushServiceFactory.getCloudPushService();
        Log.i(REC_TAG, "onNotificationOpened ：  : " + title + " : " + summary + " : " + extraMap);
        // The extra payload is passed on unparsed, as the single string the SDK supplies.
        HBMessageJumpManage.pushMessageResultAction(extraMap);
    }

    /**
     * Returns "" when the key is absent, but returns null when the key is present with a null
     * value. The map must be non-null.
     */
    private String valueFromMap(Map<String, String> map, String key) {
        String value = "";
        if (map.containsKey(key)) {
            value = map.get(key);
        }
        return value;
    }

    /**
     * 通知删除回调
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }
}
