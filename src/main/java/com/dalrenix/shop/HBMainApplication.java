/*
 * Application subclass that binds a custom operation to the IM chatting page at startup and holds
 * app-wide state: the live tab-bar activity, the current region code and name, and the user's
 * message count. Each navigation method first closes the pages above the tabs, then reuses the
 * live tab activity or, if none, starts a new one in a new task carrying the wanted tab under
 * "GOTO_TAB_INDEX". gotoTab then switches the live activity to that tab. The getter forgets an
 * activity that is finishing, so callers see null instead.
 */
package com.dalrenix.shop;

import android.content.Intent;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.dalrenix.shop.appbase.AppBaseApplication;
import com.dalrenix.shop.view.tabbar.MMAppCompatActivity;
import com.dalrenix.shop.view.user_defined_message.ChattingOperationCustom;

/**
 * 应用入口：标签页 Activity、当前地区、未读消息数
 */
public class HBMainApplication extends AppBaseApplication {

    /** 标签页下标：首页、精品、淘、购物车、专享 */
    private static final int TAB_CATEGORY = 1;
    private static final int TAB_CART = 3;
    private static final int TAB_ZONE = 4;

    /**
     * Set by whoever owns the tab activity; read only through the getter, which drops it once the
     * activity is finishing.
     */
    private MMAppCompatActivity tabbarAppCompatActivity;
    /**
     * Starts as "" rather than null, so callers reading before any setter get an empty string.
     */
    private String currentRegionCode = "";
    private String currentRegionName = "";
    private int userMessageCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        //IM 会话页的自定义操作（商品卡片），由 IM 组件在打开会话页时创建
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, ChattingOperationCustom.class);
    }

    public MMAppCompatActivity getTabbarAppCompatActivity() {
        // After finish() is called, isFinishing() is true, so the finishing activity is no longer
        // handed out and a new one will be started.
        if (tabbarAppCompatActivity != null && tabbarAppCompatActivity.isFinishing()) {
            tabbarAppCompatActivity = null;
        }
        return tabbarAppCompatActivity;
    }

    public void setTabbarAppCompatActivity(MMAppCompatActivity tabbarAppCompatActivity) {
        this.tabbarAppCompatActivity = tabbarAppCompatActivity;
    }

    /** 回到标签页（关闭其上打开的页面） */
    public void gotoAppMainTabActivity() {
        // Index 0 is used only if a new tab activity must be started; a live one keeps its current
        // tab.
        gotoAppMainTabActivity(0);
    }

    /** 回到标签页；标签页 Activity 已不在时新开一个，显示第 index 个标签 */
    private void gotoAppMainTabActivity(int index) {
        // Runs before the null check, so the pages above are closed whether or not the tab
        // activity is still alive.
        clearCompatActivityList();
        if (getTabbarAppCompatActivity() == null) {
            Intent intent = new Intent(this, MMAppCompatActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a
            // non-Activity context such as this Application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("GOTO_TAB_INDEX", index);
            startActivity(intent);
        }
    }

    public void gotoCategoryTabFragment() {
        gotoTab(TAB_CATEGORY);
    }

    public void gotoCartTabFragment() {
        gotoTab(TAB_CART);
    }

    public void gotoZoneTabFragment() {
        gotoTab(TAB_ZONE);
    }

    private void gotoTab(int index) {
        gotoAppMainTabActivity(index);
        // startActivity does not create the activity synchronously, so right after a new start
        // this still returns null and the tab comes from the intent extra; otherwise the live
        // activity is switched here.
        MMAppCompatActivity tabActivity = getTabbarAppCompatActivity();
        if (tabActivity != null) {
            tabActivity.checkedChangedFragment(index);
        }
    }

    public String getCurrentRegionCode() {
        return currentRegionCode;
    }

    public void setCurrentRegionCode(String currentRegionCode) {
        this.currentRegionCode = currentRegionCode;
    }

    public String getCurrentRegionName() {
        return currentRegionName;
    }

    public void setCurrentRegionName(String currentRegionName) {
        this.currentRegionName = currentRegionName;
    }

    public int getUserMessageCount() {
        return userMessageCount;
    }

    public void setUserMessageCount(int userMessageCount) {
        this.userMessageCount = userMessageCount;
    }
}
