/*
 * ScrollView that forwards each scroll position change to one optional listener, passing itself
 * with the new and old offsets.
 */
package com.dalrenix.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.dalrenix.comm.listener.CommOnScrollChangeListener;

/**
 * 可监听滚动位置的 ScrollView（首页标题栏渐变等）
 */
public class BaseScrollView extends ScrollView {

    private CommOnScrollChangeListener onChangeListener;

    public BaseScrollView(Context context) {
        super(context);
    }

    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(CommOnScrollChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // The superclass update runs first. The listener then gets x, y, oldx, oldy in that order,
        // e.g. scrolling down 40px from the top gives y 40 and oldy 0. With no listener set,
        // nothing is forwarded.
        super.onScrollChanged(x, y, oldx, oldy);
        if (onChangeListener != null) {
            onChangeListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
