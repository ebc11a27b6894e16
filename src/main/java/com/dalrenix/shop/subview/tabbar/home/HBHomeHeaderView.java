/*
 * Builds a 44dp white row in the parent layout and fills it with one centered text title per
 * template item. The titles share the row's width equally, and each opens its item's target when
 * tapped. The row is added in the constructor, so it appears even if withDataSource is never
 * called or gets an empty list.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMCommConfigure;
import com.dalrenix.shop.http.result.HomeTemplateItem;

import java.util.List;

/**
 * @描述 商品楼层标题(goods_floor_title_s1)：文字标题
 */
public class HBHomeHeaderView {

    private Context context;
    private LinearLayout headerLayout;

    public HBHomeHeaderView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        // The header row is created and added to superView here, before any data arrives.
        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER);
        headerLayout.setBackgroundColor(Color.WHITE);
        // The fixed height is 44dp converted to pixels, for example 132px at density 3.
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MMCommConfigure.dip2px(44)));
        superView.addView(headerLayout);
    }

    public void withDataSource(List<HomeTemplateItem> homeTemplateItems) {
        if (MMStringUtils.isEmpty(homeTemplateItems)) {
            return;
        }
        for (final HomeTemplateItem item : homeTemplateItems) {
            TextView textView = new TextView(context);
            textView.setText(item.getName());
            // A plain setTextSize value is taken in sp, so it scales with the user's font setting.
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            // An empty color keeps the default text color. A non-empty one must be a string
            // Color.parseColor accepts, such as #RRGGBB.
            if (!MMStringUtils.isEmpty(item.getColor())) {
                textView.setTextColor(Color.parseColor(item.getColor()));
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HBMessageJumpManage.homeTemplateResultActionNoCheckLogin(item);
                }
            });
            // Zero width with weight 1 splits the row equally. For example, with 3 titles each
            // gets a third of the width.
            headerLayout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }
}
