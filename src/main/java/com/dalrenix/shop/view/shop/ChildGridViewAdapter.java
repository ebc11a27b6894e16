package com.dalrenix.shop.view.shop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalrenix.comm.view.adapter.ListDataAdapter;
import com.dalrenix.shop.http.result.ShopGoodsClassifyResult;
import com.dalrenix.shop.util.MMCommConfigure;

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
        TextView textView;
        if (convertView instanceof TextView) {
            textView = (TextView) convertView;
        } else {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setTextColor(Color.parseColor("#FF333333"));
            textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MMCommConfigure.dip2px(36)));
        }
        textView.setText(data.get(position).getName());
        return textView;
    }
}
