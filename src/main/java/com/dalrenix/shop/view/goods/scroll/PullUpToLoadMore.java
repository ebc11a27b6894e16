/*
 * A FrameLayout that watches for an upward drag once its first child can scroll no further down.
 * onInterceptTouchEvent takes over the gesture when the finger rises more than the touch slop at
 * that point. onTouchEvent then shifts the whole layout up by half the drag and springs it back on
 * release. If the drag exceeded pullDistance, the delegate receives the name of
 * kDetailViewType.pullUPToImageText.
 */
package com.dalrenix.shop.view.goods.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;

/**
 * 商品详情：滚动到底部后继续上拉，通知代理切换到图文详情
 */
public class PullUpToLoadMore extends FrameLayout {

    private CommOnItemClickDelegate onItemClickDelegate;
    private float downY;
    private boolean isPulling = false;
    private final int touchSlop;
    /**
     * 80dp in pixels, measured against raw finger travel.
     */
    private final int pullDistance;

    public PullUpToLoadMore(Context context) {
        this(context, null);
    }

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = (int) (80 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickDelegate(CommOnItemClickDelegate delegate) {
        this.onItemClickDelegate = delegate;
    }

    private boolean isScrollBottom() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        // No child counts as the bottom; otherwise canScrollVertically(1) false means the child's
        // content cannot move further toward its end.
        return child == null || !child.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // downY minus y is positive when the finger moves up; requiring more than
                // touchSlop leaves taps and small jitters to the child.
                if (downY - ev.getY() > touchSlop && isScrollBottom()) {
                    isPulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true on DOWN keeps the later events of a gesture that starts on this
                // view coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = downY - event.getY();
                if (dy > 0 && isScrollBottom()) {
                    isPulling = true;
                    // Negative translation moves the layout up by half the finger travel.
                    setTranslationY(-dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example at density 3: pullDistance is 240px; releasing after a 300px upward pull
                // gives true, after 200px false; both cases animate back to 0.
                boolean pulled = isPulling && downY - event.getY() > pullDistance;
                isPulling = false;
                animate().translationY(0).setDuration(200).start();
                if (pulled && onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(MMConfigKey.kDetailViewType.pullUPToImageText.name());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
