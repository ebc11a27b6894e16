/*
 * Resizes an activity's content view when the soft keyboard opens, so page inputs are not covered.
 * assistActivity must be called after setContentView, because it attaches to the first child of
 * android.R.id.content. The instance lives on through its global layout listener. On each layout
 * it compares the visible frame bottom with the last value and sets the child's height.
 */
package com.dalrenix.comm.view.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏下 WebView 软键盘遮挡输入框：软键盘弹出时把页面内容高度缩到可见区域
 */
public class AndroidJackUpH5Input {

    private final View childOfContent;
    /**
     * Starts at 0, so the first layout pass always computes a height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // Without a child in the content frame, nothing is attached.
        if (content != null && content.getChildCount() > 0) {
            new AndroidJackUpH5Input(content.getChildAt(0));
        }
    }

    private AndroidJackUpH5Input(View childOfContent) {
        this.childOfContent = childOfContent;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible window frame serves as the usable height. An unchanged value
        // returns early, which also stops the requestLayout below from looping back through this
        // listener.
        int usableHeightNow = r.bottom;
        if (usableHeightNow == usableHeightPrevious) {
            return;
        }
        int fullHeight = childOfContent.getRootView().getHeight();
        ViewGroup.LayoutParams params = childOfContent.getLayoutParams();
        // A gap of more than a quarter of the root height counts as a keyboard. With a 1920px root
        // and a frame bottom of 1100, 820 > 480, so the height becomes 1100. A 120px navigation
        // bar gap keeps MATCH_PARENT.
        if (fullHeight - usableHeightNow > fullHeight / 4) {
            // 软键盘弹出
            params.height = usableHeightNow;
        } else {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }
}
