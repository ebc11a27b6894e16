/*
 * Appends a 1dp light-grey horizontal rule to the parent layout on each withDataSource call.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrenix.shop.util.MMCommConfigure;

/**
 * @描述 商品楼层上方的分割线
 */
public class HBHomeTopLineView {

    private Context context;
    private LinearLayout superView;

    public HBHomeTopLineView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource() {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#eeeeee"));
        // dip2px rounds 1dp to whole pixels, for example 3px at density 3, so the rule keeps about
        // the same thickness on every screen.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MMCommConfigure.dip2px(1)));
        superView.addView(view);
    }
}
