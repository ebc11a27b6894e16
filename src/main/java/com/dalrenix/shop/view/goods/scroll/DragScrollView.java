/*
 * A ScrollView that, when already at the top, turns a further downward drag into a half-speed
 * shift of its first child. On release it animates the child back to 0 and, if the drag went far
 * enough, calls onReboundTopComplete on the registered listener. startY and isDragging carry state
 * across one touch sequence, reset on each ACTION_DOWN.
 */
package com.dalrenix.shop.view.goods.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 图文详情滚动视图：在顶部继续下拉时回弹，回弹结束通知切换回商品页
 */
public class DragScrollView extends ScrollView {

    public interface OnReboundEndListener2 {
        void onReboundTopComplete();
    }

    private OnReboundEndListener2 onReboundEndListener2;
    private float startY;
    private boolean isDragging = false;
    /**
     * 80dp in pixels, compared with the finger distance rather than the child's shift.
     */
    private final int reboundDistance;

    public DragScrollView(Context context) {
        this(context, null);
    }

    public DragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        reboundDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnReboundEndListener2(OnReboundEndListener2 listener) {
        this.onReboundEndListener2 = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no child there is nothing to translate, so all events get normal ScrollView
        // handling.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - startY;
                // Only at scroll 0 with a net downward move; returning true keeps ScrollView from
                // also scrolling during the pull.
                if (getScrollY() <= 0 && dy > 0) {
                    isDragging = true;
                    content.setTranslationY(dy / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    // Translation is half the finger travel, so doubling recovers it: at density 2
                    // reboundDistance is 160px, and a 200px pull leaves translation 100, giving
                    // 200 > 160, so the callback fires.
                    boolean toTop = content.getTranslationY() * 2 > reboundDistance;
                    isDragging = false;
                    content.animate().translationY(0).setDuration(200).start();
                    // Called as the return animation starts, not after it ends.
                    if (toTop && onReboundEndListener2 != null) {
                        onReboundEndListener2.onReboundTopComplete();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
