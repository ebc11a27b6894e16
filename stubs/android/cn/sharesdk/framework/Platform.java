// Stand-in for cn.sharesdk.framework.Platform (ShareSDK third-party sign-in). There is no WeChat/QQ/Weibo app to
// sign in with, so authorize() answers that the user cancelled, unless a test has set the signed-in user's data
// through setAuthorizedUserForTest; then it stores that data and answers onComplete.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private static final Map<String, String> testUsers = new HashMap<>();

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public abstract String getName();

    /**
     * 仅供测试：设置下一次授权得到的用户信息（null 则恢复为用户取消）
     */
    public static void setAuthorizedUserForTest(String platformName, String userInfoJson) {
        synchronized (testUsers) {
            if (userInfoJson == null) {
                testUsers.remove(platformName);
            } else {
                testUsers.put(platformName, userInfoJson);
            }
        }
    }

    /**
     * Only toString reads this; the real SDK signs in through the web instead of the client app
     * when it is true.
     */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void authorize() {
        final String userInfo;
        synchronized (testUsers) {
            userInfo = testUsers.get(getName());
        }
        // 授权结果在授权界面返回之后才到达
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (userInfo == null) {
                    listener.onCancel(Platform.this, ACTION_AUTHORIZING);
                } else {
                    db.data = userInfo;
                    listener.onComplete(Platform.this, ACTION_AUTHORIZING, new HashMap<String, Object>());
                }
            }
        });
    }

    @Override
    public String toString() {
        return getName() + (ssoDisabled ? " (web)" : " (sso)");
    }
}
