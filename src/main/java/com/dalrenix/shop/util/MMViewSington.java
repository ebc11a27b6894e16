/*
 * Keeps one process-wide record of the BaseFragment last passed to updateBaseFragment, so code
 * with no view of its own can reach a live activity. gotoLoginFragment marks the account logged
 * out at once. It then uses that fragment's activity on the main thread to start
 * MMContentCompatActivity on the login page, at most once per LOGIN_INTERVAL. checkUnbind drops
 * the push account binding only while the account is not logged in.
 */
package com.dalrenix.shop.util;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.MMContentCompatActivity;

/**
 * 界面单例：记录当前显示的 BaseFragment，供网络回调等非界面代码打开页面（如 401 时打开登录页）
 */
public class MMViewSington {

    private static final String TAG = "MMViewSington";
    /** 多个请求同时 401 时只打开一次登录页 */
    private static final long LOGIN_INTERVAL = 2000;

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls share one
     * object.
     */
    private static MMViewSington instance;

    private BaseFragment baseFragment;
    /**
     * Elapsed-realtime milliseconds of the last login page opened; 0 means none yet, which skips
     * the interval check.
     */
    private long lastLoginTime = 0;

    public static synchronized MMViewSington getInstance() {
        if (instance == null) {
            instance = new MMViewSington();
        }
        return instance;
    }

    public BaseFragment getBaseFragment() {
        return baseFragment;
    }

    /** BaseFragment.onResume 时更新 */
    public void updateBaseFragment(BaseFragment baseFragment) {
        this.baseFragment = baseFragment;
    }

    /**
     * 登录失效（401）：清除登录信息，打开登录页（可在任意线程调用）
     */
    public void gotoLoginFragment() {
        // Cleared before posting, so the account is marked logged out even when the page is not
        // opened below.
        MMAccountManager.share().setLoginSuccess(false);
        // Posting to the main looper lets network threads call this; lastLoginTime is read and
        // written only inside this posted block.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                long now = SystemClock.elapsedRealtime();
                FragmentActivity activity = baseFragment == null ? null : baseFragment.getActivity();
                // Example: a first 401 at now=10000 opens the page and stores 10000; a second at
                // 11500 is 1500 < 2000 apart and returns, while one at 12000 opens it again.
                if (activity == null || activity.isFinishing()
                        || (lastLoginTime != 0 && now - lastLoginTime < LOGIN_INTERVAL)) {
                    return;
                }
                lastLoginTime = now;
                Intent intent = new Intent(activity, MMContentCompatActivity.class);
                intent.putExtra("GOTO_ACTITY_KEY", AppFragmentManage.login.name());
                activity.startActivity(intent);
            }
        });
    }

    /**
     * 未登录时解除推送账号绑定（避免上一个账号继续收到推送）
     */
    public void checkUnbind() {
        if (MMAccountManager.share().isLoginSuccess()) {
            return;
        }
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                Printlog.i(TAG, "unbindAccount success");
            }

            @Override
            public void onFailed(String s, String s1) {
                Printlog.e(TAG, "unbindAccount failed: " + s1);
            }
        });
    }
}
