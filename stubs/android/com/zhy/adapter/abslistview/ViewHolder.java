// Stand-in for com.zhy.adapter.abslistview.ViewHolder (zhy baseAdapter, not served): the item view of a ListView
// row, kept in its tag, with its child views cached by id.
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

public class ViewHolder {
    // child views cached by id, as the recyclerview holder does
    private final com.zhy.adapter.recyclerview.base.ViewHolder mViews;
    private final int mLayoutId;
    int mPosition;

    private ViewHolder(Context context, View convertView, int layoutId) {
        mViews = new com.zhy.adapter.recyclerview.base.ViewHolder(context, convertView);
        mLayoutId = layoutId;
        convertView.setTag(this);
    }

    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        if (holder == null || holder.mLayoutId != layoutId) {
            holder = new ViewHolder(context, LayoutInflater.from(context).inflate(layoutId, parent, false), layoutId);
        }
        holder.mPosition = position;
        return holder;
    }

    public <T extends View> T getView(int viewId) {
        return mViews.getView(viewId);
    }

    public View getConvertView() {
        return mViews.getConvertView();
    }

    public ViewHolder setText(int viewId, String text) {
        mViews.setText(viewId, text);
        return this;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        Checkable view = (Checkable) getView(viewId);
        view.setChecked(checked);
        return this;
    }
}
