// Stand-in for com.alibaba.sdk.android.push.CloudPushService (Alibaba cloud push SDK). There is no push server: the
// service keeps this device's id, the bound account and the bound tags, and answers each call through its
// CommonCallback.
package com.alibaba.sdk.android.push;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class CloudPushService {

    /**
     * A fresh random 32-hex id is made for each service object, so it changes with every process
     * start; the SDK's device id comes from push registration and stays the same across runs.
     */
    private final String deviceId = UUID.randomUUID().toString().replace("-", "");
    private String account;
    private final Set<String> deviceTags = new LinkedHashSet<>();

    public String getDeviceId() {
        return deviceId;
    }

    public synchronized void bindAccount(String account, CommonCallback callback) {
        if (account == null || account.trim().length() == 0) {
            failed(callback, "account is empty");
            return;
        }
        this.account = account;
        succeeded(callback, account);
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        if (account == null) {
            failed(callback, "no account is bound");
            return;
        }
        String old = account;
        account = null;
        succeeded(callback, old);
    }

    /**
     * @param target 1：本设备（其余目标需要推送服务器，这里答失败）
     */
    public synchronized void bindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (target != 1 || tags == null || tags.length == 0) {
            failed(callback, "target or tags not accepted");
            return;
        }
        deviceTags.addAll(Arrays.asList(tags));
        succeeded(callback, deviceTags.toString());
    }

    public synchronized void unbindTag(int target, String[] tags, String alias, CommonCallback callback) {
        if (target != 1 || tags == null || tags.length == 0) {
            failed(callback, "target or tags not accepted");
            return;
        }
        deviceTags.removeAll(Arrays.asList(tags));
        succeeded(callback, deviceTags.toString());
    }

    private static void succeeded(CommonCallback callback, String response) {
        if (callback != null) callback.onSuccess(response);
    }

    private static void failed(CommonCallback callback, String message) {
        if (callback != null) callback.onFailed("-1", message);
    }
}
