/*
 * Adapter for the grid of third-level shop categories under a second-level one; each cell shows
 * one category name.
 */
package com.dalrenix.shop.view.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenix.comm.view.adapter.ListDataAdapter;
import com.dalrenix.shop.http.result.ShopGoodsClassifyResult;

import java.util.List;

/**
 * 店铺分类：二级分类下的三级分类网格(名称)
 */
public class ChildGridViewAdapter extends ListDataAdapter<ShopGoodsClassifyResult.ItemBean> {
    public ChildGridViewAdapter(List<ShopGoodsClassifyResult.ItemBean> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each cell is the TextView from textCell, forced to a single line in dark grey so long
        // names don't wrap.
        TextView textView = textCell(convertView, 36);
        textView.setSingleLine(true);
        textView.setTextColor(Color.parseColor("#FF333333"));
        textView.setText(data.get(position).getName());
        return textView;
    }
}
