/*
 * Appends a transparent spacer, twice the common half margin tall, to the parent layout each time
 * withDataSource is called.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.shop.R;

/**
 * @描述 首页模板之间的空白行(m_blank_line)
 */
public class HBHomeLineView {

    private Context context;
    private LinearLayout superView;

    public HBHomeLineView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource() {
        View view = new View(context);
        // Transparent, so the gap shows the parent's background.
        view.setBackgroundColor(Color.TRANSPARENT);
        // getDimension already returns pixels, so the half margin is just doubled. For example,
        // 15px gives a 30px gap.
        int height = (int) (context.getResources().getDimension(R.dimen.comm_margin_half) * 2);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        superView.addView(view);
    }
}
