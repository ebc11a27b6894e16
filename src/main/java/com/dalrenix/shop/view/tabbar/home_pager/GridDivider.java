/*
 * Item decoration for the goods grid: each item gets half a divider width on every side, and those
 * gaps are painted with a light fill to form the lines.
 */
package com.dalrenix.shop.view.tabbar.home_pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品网格分割线：每个商品四周留出半条线宽，并在间隙画上分割线颜色
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GridDivider(Context context) {
        // The divider is 4 dp, at least 1 px; at density 2.0 it is 8 px.
        dividerWidth = Math.max(1, (int) (context.getResources().getDisplayMetrics().density * 4));
        paint.setColor(Color.parseColor("#f5f5f5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = dividerWidth / 2;
        // With the 8 px example, each side gets 4 px, so two neighbouring items are 8 px apart.
        outRect.set(half, half, half, half);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int half = dividerWidth / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int left = child.getLeft() - half;
            int top = child.getTop() - half;
            int right = child.getRight() + half;
            int bottom = child.getBottom() + half;
            // The top and bottom strips span the widened left-to-right range, covering the
            // corners; the side strips fill only the item's own height.
            c.drawRect(left, top, right, child.getTop(), paint);
            c.drawRect(left, child.getBottom(), right, bottom, paint);
            c.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), paint);
        }
    }
}
