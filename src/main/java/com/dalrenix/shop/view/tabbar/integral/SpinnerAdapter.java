/*
 * Drop-down adapter for withdrawal accounts. It shows each account string and reports the
 * account's own id as the item id.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrenix.comm.view.adapter.ListDataAdapter;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.UserDepositTypeResult;

import java.util.List;

/**
 * 提现账号下拉列表
 */
public class SpinnerAdapter extends ListDataAdapter<UserDepositTypeResult.AccountListBean> {
    public SpinnerAdapter(List<UserDepositTypeResult.AccountListBean> data, Context context) {
        super(data, context);
    }

    @Override
    public long getItemId(int position) {
        // This lets a spinner's selected item id return the account id instead of the row
        // position.
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as is; a new one is inflated from include_spinner_item, whose
        // root must be a TextView for the cast.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.include_spinner_item, parent, false));
        textView.setText(data.get(position).getAccount());
        return textView;
    }
}
