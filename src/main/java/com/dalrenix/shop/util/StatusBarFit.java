/*
 * Sizes a placeholder view to the system status bar height so content under a translucent status
 * bar is not covered.
 */
package com.dalrenix.shop.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 沉浸式状态栏适配：把顶部占位 View 的高度设为状态栏高度
 */
public class StatusBarFit {

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform dimen by name; 0 means not found, and the height then falls back
        // to 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarHeight(View statusView, Activity activity) {
        if (statusView == null || activity == null) {
            return;
        }
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        // A view not yet attached to a parent has no layout params, so full-width params are made
        // before the height is set.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = getStatusBarHeight(activity);
        statusView.setLayoutParams(params);
    }
}
