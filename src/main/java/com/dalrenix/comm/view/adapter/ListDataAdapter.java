/*
 * Base adapter that keeps the item list and context and answers count, item and id from the list,
 * leaving getView to subclasses. textCell supplies a reusable centred text cell for grids.
 */
package com.dalrenix.comm.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrenix.shop.util.MMCommConfigure;

import java.util.List;

/**
 * 列表数据适配器：持有数据与 context，子类只写 getView
 */
public abstract class ListDataAdapter<T> extends BaseAdapter {
    protected List<T> data;
    protected Context context;

    public ListDataAdapter(List<T> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so no rows are requested.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 网格的文字格子：复用 convertView，否则新建居中、高 heightDp 的 TextView
    protected TextView textCell(View convertView, int heightDp) {
        // A recycled TextView is returned as is, keeping its previous text and height. A new one
        // gets AbsListView.LayoutParams, which list and grid children need, with heightDp
        // converted to pixels by MMCommConfigure.dip2px.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MMCommConfigure.dip2px(heightDp)));
        return textView;
    }
}
