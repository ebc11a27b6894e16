package com.dalrenix.comm.view.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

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
}
