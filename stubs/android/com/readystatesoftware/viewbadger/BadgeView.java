// Stand-in for com.readystatesoftware.viewbadger.BadgeView (android-viewbadger, not served): a small round text
// badge over the top-right corner of a target view. The target is put into a FrameLayout in its place in its
// parent, with the badge (hidden until show()) above it.
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {

    private final GradientDrawable badgeBackground = new GradientDrawable();

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The library's badge also uses bold text, but this one keeps the default typeface.
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        int padding = dp(5);
        setPadding(padding, 0, padding, 0);
        badgeBackground.setCornerRadius(dp(8));
        // The colour is opaque red here, while the library's default badge colour is partly
        // transparent red.
        badgeBackground.setColor(0xFFFF0000);
        setBackground(badgeBackground);
        setVisibility(GONE);
    }

    public BadgeView(Context context, View target) {
        this(context, (AttributeSet) null);
        ViewGroup parent = (ViewGroup) target.getParent();
        // No margin is set here, while the library starts with 5 dp on each side.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        if (parent == null) {
            return;
        }
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(this, lp);
    }

    /** 与目标右上角的距离（像素） */
    public void setBadgeMargin(int horizontal, int vertical) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) lp).setMargins(0, vertical, horizontal, 0);
            setLayoutParams(lp);
        }
    }

    public void setBadgeBackgroundColor(int badgeColor) {
        badgeBackground.setColor(badgeColor);
        invalidate();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
