/*
 * Base Application that sets up account storage and a utility library at startup. It keeps a list
 * of open pages so they can all be finished at once.
 */
package com.dalrenix.shop.appbase;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dalrenix.shop.util.MMAccountManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 基类：打开的页面列表；启动时初始化账户存储与工具库
 */
public class AppBaseApplication extends Application {

    /** 由标签页之外打开的页面（支付成功等场景一并关闭） */
    private final List<Activity> compatActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        MMAccountManager.share().init(this);
        Utils.init(this);
    }

    public void addAppCompatActivity(Activity activity) {
        // Null and duplicate adds are ignored, so a page registered twice still needs only one
        // removal.
        if (activity != null && !compatActivityList.contains(activity)) {
            compatActivityList.add(activity);
        }
    }

    public void removeAppCompatActivity(Activity activity) {
        compatActivityList.remove(activity);
    }

    /** 关闭列表中的所有页面 */
    public void clearCompatActivityList() {
        // Walks a copy and empties the list first. Removals triggered by the finished pages then
        // find nothing and cannot disturb the loop.
        List<Activity> list = new ArrayList<>(compatActivityList);
        compatActivityList.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
