/*
 * Single-choice list of pickup stores, each showing name, phone and address; the selected store's
 * name turns red.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenix.comm.view.adapter.ListDataAdapter;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.StoreListResult;

import java.util.List;

/**
 * 自提门店列表(单选)：选中的门店名称标红
 */
public class ListViewStoreAddressAdapter extends ListDataAdapter<StoreListResult.ItemsBean> {
    /**
     * -1 means no store is selected.
     */
    private int selectorPosition = -1;

    public ListViewStoreAddressAdapter(List<StoreListResult.ItemsBean> data, Context context) {
        super(data, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.fragment_zt_address_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            viewHolder.moblieTextView = (TextView) view.findViewById(R.id.moblieTextView);
            viewHolder.addressTextView = (TextView) view.findViewById(R.id.addressTextView);
            // The holder rides on the view's tag, so recycled rows skip findViewById.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        StoreListResult.ItemsBean item = data.get(position);
        viewHolder.nameTextView.setText(item.getStore_name());
        viewHolder.moblieTextView.setText(item.getTel());
        viewHolder.addressTextView.setText(item.getAddress());
        // Color is set on every bind, not just for the selected row, so a recycled row doesn't
        // stay red.
        viewHolder.nameTextView.setTextColor(position == selectorPosition
                ? Color.parseColor("#FFF6232F") : Color.parseColor("#FF333333"));
        return view;
    }

    public void changeState(int pos) {
        // Changing the index redraws all rows, which moves the red highlight to the new position.
        selectorPosition = pos;
        ListViewStoreAddressAdapter.this.notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView nameTextView;
        TextView moblieTextView;
        TextView addressTextView;
    }
}
