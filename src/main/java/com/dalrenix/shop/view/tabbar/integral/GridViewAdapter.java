/*
 * Single-choice grid of withdrawal amounts. The chosen cell gets a red border and red text; the
 * others get grey.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenix.comm.view.adapter.ListDataAdapter;
import com.dalrenix.shop.http.result.UserDepositTypeResult;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.List;

/**
 * 可提现金额(单选)：选中的金额红框红字
 */
public class GridViewAdapter extends ListDataAdapter<UserDepositTypeResult.AmountListBean> {
    /**
     * -1 means nothing is selected yet.
     */
    private int selectorPosition = -1;

    public GridViewAdapter(List<UserDepositTypeResult.AmountListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = textCell(convertView, 40);
        boolean selected = position == selectorPosition;
        int color = selected ? Color.parseColor("#FFF6232F") : Color.parseColor("#FF333333");
        // Shows the amount's value followed by the yuan unit.
        textView.setText(data.get(position).getValue() + "元");
        textView.setTextColor(color);
        // A new background is built per call so recycled cells always match their current
        // selection state.
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(MMCommConfigure.dip2px(1), selected ? color : Color.parseColor("#FFDDDDDD"));
        border.setCornerRadius(MMCommConfigure.dip2px(4));
        textView.setBackground(border);
        return textView;
    }

    public void changeState(int pos) {
        // Storing the index and redrawing the whole grid clears the old selection without tracking
        // it.
        selectorPosition = pos;
        GridViewAdapter.this.notifyDataSetChanged();
    }
}
