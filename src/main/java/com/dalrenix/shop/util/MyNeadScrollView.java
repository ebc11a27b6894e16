/*
 * A NestedScrollView that adds no behavior; each constructor only passes its arguments to the
 * matching super constructor, so it can be built in code or inflated from XML.
 */
package com.dalrenix.shop.util;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 视频详情页外层的嵌套滚动容器（内含评论列表）
 */
public class MyNeadScrollView extends NestedScrollView {

    public MyNeadScrollView(Context context) {
        super(context);
    }

    public MyNeadScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNeadScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
