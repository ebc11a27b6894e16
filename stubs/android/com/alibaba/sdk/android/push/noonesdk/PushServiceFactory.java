// Stand-in for com.alibaba.sdk.android.push.noonesdk.PushServiceFactory (Alibaba cloud push SDK): the one push
// service of the app.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public final class PushServiceFactory {

    private static CloudPushService service;

    private PushServiceFactory() {
    }

    public static synchronized CloudPushService getCloudPushService() {
        if (service == null) service = new CloudPushService();
        return service;
    }
}
