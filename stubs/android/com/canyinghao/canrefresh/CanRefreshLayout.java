// Stand-in for com.canyinghao.canrefresh.CanRefreshLayout (canyinghao CanRefresh, not served): a FrameLayout
// around the list that calls its OnRefreshListener on autoRefresh() or when the content is pulled down from
// its top, and stays refreshing until refreshComplete().
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /** 头部、尾部动画的样式：本替身不画下拉动画，样式不起作用 */
    public void setStyle(int headStyle, int footStyle) {
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** 直接开始刷新 */
    public void autoRefresh() {
        if (!refreshEnabled || refreshing || onRefreshListener == null) {
            return;
        }
        refreshing = true;
        onRefreshListener.onRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
    }

    /** 本替身自己不发起上拉加载（由 CanRecyclerViewHeaderFooter 发起），这里没有要停的 */
    public void loadMoreComplete() {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // 内容已在顶部时向下拉，由本布局接手
            return refreshEnabled && !refreshing && ev.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && !contentCanScrollUp();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return true;
        }
        // A refresh starts only when the finger lifts after a pull longer than a sixth of the
        // layout's height; unlike the library, no header is shown and the content does not follow
        // the finger.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getY() - downY > getHeight() / 6f) {
            autoRefresh();
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
