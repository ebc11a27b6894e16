package com.dalrenix.shop.appbase;

import android.app.Activity;
import android.app.Application;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.Utils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.util.MMAccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 基类：打开的页面列表、账户存储与外部 SDK 的初始化
 */
public class AppBaseApplication extends Application {

    private static final String TAG = "AppBaseApplication";

    /** 由标签页之外打开的页面（支付成功等场景一并关闭） */
    private final List<Activity> compatActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        MMAccountManager.share().init(this);
        Utils.init(this);
        initCloudPush();
    }

    /** 推送服务 */
    private void initCloudPush() {
        PushServiceFactory.init(this);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(this, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Printlog.i(TAG, "cloud push register success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Printlog.e(TAG, "cloud push register failed: " + errorMessage);
            }
        });
    }

    public void addAppCompatActivity(Activity activity) {
        if (activity != null && !compatActivityList.contains(activity)) {
            compatActivityList.add(activity);
        }
    }

    public void removeAppCompatActivity(Activity activity) {
        compatActivityList.remove(activity);
    }

    /** 关闭列表中的所有页面 */
    public void clearCompatActivityList() {
        List<Activity> list = new ArrayList<>(compatActivityList);
        compatActivityList.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
