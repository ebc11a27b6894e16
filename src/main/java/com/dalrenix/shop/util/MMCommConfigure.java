/*
 * Holds global UI values: screen size read from the system at class load, fixed text sizes and
 * radius, and the open tab for the order list. It also provides dp/px conversion, square view
 * sizing based on fractions of the screen width, and a one-second guard against repeated taps.
 * Every member is static, and screenWidth and screenHeight are public fields that other code can
 * reassign.
 */
package com.dalrenix.shop.util;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * 全局界面配置：屏幕尺寸、常用字号/圆角、尺寸换算、防重复点击
 */
public class MMCommConfigure {

    /** 屏幕宽高（BaseFragment 创建视图时更新） */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    /**
     * Both start from the system display metrics when the class loads, so their values depend on
     * whoever updates them later.
     */
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** 角标字号 */
    public static final int BADGEVIEW_TEXT_FONTSIZE = 10;
    /** 图片圆角 */
    public static final int IMAGEVIEW_RADIUS = 10;
    /** 滑动 tab 字号 */
    public static final int SLIDINGTAB_TEXT_SIZE = 14;

    /** 订单列表打开时选中的 tab */
    public static int orderIndex = 0;

    /** 两次操作的最小间隔（毫秒） */
    private static final long TEMPORARY_INTERVAL = 1000;
    /**
     * This is the elapsedRealtime of the last accepted action. 0 means none yet, so the first call
     * always passes.
     */
    private static long lastTemporaryTime = 0;

    public static int dip2px(float dpValue) {
        // The density comes from the system resources, not from an activity context.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // The extra 0.5 rounds to the nearest pixel instead of truncating. For example, 1dp at
        // density 2.75 gives 3.25 and then 3.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 防重复点击：距上次有效操作超过间隔时返回 true（本次有效），否则 false
     */
    public static synchronized boolean isTemporaryInvalid() {
        // elapsedRealtime counts from boot and is not affected by wall-clock changes, so time
        // adjustments cannot open or close the window.
        long now = SystemClock.elapsedRealtime();
        // A rejected call does not move lastTemporaryTime, so the window is measured from the last
        // accepted call. For example, taps at 0, 500 and 1000 ms give true, false and true.
        if (lastTemporaryTime != 0 && now - lastTemporaryTime < TEMPORARY_INTERVAL) {
            return false;
        }
        lastTemporaryTime = now;
        return true;
    }

    /** 屏幕宽度的 1/count */
    public static int getImageViewWH(int count) {
        // A count of zero or less falls back to the full width instead of dividing by zero.
        return count > 0 ? screenWidth / count : screenWidth;
    }

    /** 商品图（订单等列表）边长：屏幕宽度的 1/4 */
    public static float getGoodsImageWH() {
        return screenWidth / 4f;
    }

    /** 用户头像：屏幕宽度的 1/5 */
    public static void setImageViewWH(View view) {
        setImageViewWH(view, 5);
    }

    public static void setImageViewWH(View view, int count) {
        setImageViewWithWH(view, getImageViewWH(count));
    }

    /** 宽高设为 wh */
    public static void setImageViewWithWH(View view, int wh) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Existing params are reused and only their size changes, so margins and weights set by
        // the parent layout are kept.
        if (params == null) {
            params = new ViewGroup.LayoutParams(wh, wh);
        }
        params.width = wh;
        params.height = wh;
        view.setLayoutParams(params);
    }
}
