/*
 * A ScrollView that reports each vertical scroll change to one optional listener and records in
 * PublicStaticClass.IsTop whether the view is at the top.
 */
package com.dalrenix.shop.view.goods.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 商品详情滚动视图，回调纵向滚动位置
 */
public class MyScrollView extends ScrollView {

    public interface ScrollChangeListener {
        void onScrollY(int y);
    }

    private ScrollChangeListener scrollChangeListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Set before the listener runs, so the listener sees the new value; t of 0 or less counts
        // as the top.
        PublicStaticClass.IsTop = t <= 0;
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollY(t);
        }
    }
}
