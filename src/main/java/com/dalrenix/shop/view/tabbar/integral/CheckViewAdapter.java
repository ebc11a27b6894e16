/*
 * Shows a list of options from CheckBoxBean rows, each with a checkbox, an indicator background
 * and a name. Each row first takes its look from the bean's own check flag. After changeState has
 * set selectorPosition, a match between that value and the bean id overrides the indicator and
 * text colour of every row. Matching rows get the red text and the selected indicator, and all
 * other rows get the normal look.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CheckBoxBean;

import java.util.List;

public class CheckViewAdapter extends BaseAdapter {
    private List<CheckBoxBean> data;
    private Context context;
    /**
     * -1 means no override. Any other value is compared with bean ids, not with list positions.
     */
    private int selectorPosition = -1;

    public CheckViewAdapter(List<CheckBoxBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.include_confirm_radio, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.checkTextView = (CheckBox) view.findViewById(R.id.checkTextView);
            viewHolder.tv_check_box = (TextView) view.findViewById(R.id.tv_check_box);
            viewHolder.tv_check_type = (TextView) view.findViewById(R.id.tv_check_type);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The CheckBox itself always follows the bean's flag, even when selectorPosition later
        // overrides the indicator and the colour.
        viewHolder.checkTextView.setChecked(data.get(position).getCheck());
        viewHolder.tv_check_type.setText(data.get(position).getName());
        if (data.get(position).getCheck()) {
            viewHolder.tv_check_box.setBackgroundResource(R.drawable.ic_cart_check_selected);
            viewHolder.tv_check_type.setTextColor(Color.parseColor("#FFF6232F"));
        } else {
            viewHolder.tv_check_box.setBackgroundResource(R.drawable.ic_check_normal);
            viewHolder.tv_check_type.setTextColor(Color.parseColor("#FF333333"));
        }

        // For example, after changeState(5), the row whose bean id is 5 shows as selected, and
        // every other row shows as normal whatever its getCheck returns.
        if (selectorPosition != -1) {
            if (selectorPosition == data.get(position).getId()) {
                viewHolder.tv_check_box.setBackgroundResource(R.drawable.ic_cart_check_selected);
                viewHolder.tv_check_type.setTextColor(Color.parseColor("#FFF6232F"));
            } else {
                viewHolder.tv_check_box.setBackgroundResource(R.drawable.ic_check_normal);
                viewHolder.tv_check_type.setTextColor(Color.parseColor("#FF333333"));
            }
        }
        return view;
    }

    /**
     * The argument is matched against bean ids, and passing -1 returns to the bean flags; every
     * visible row is redrawn.
     */
    public void changeState(int pos) {
        selectorPosition = pos;
        CheckViewAdapter.this.notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView tv_check_box;
        TextView tv_check_type;
        CheckBox checkTextView;
    }

}
