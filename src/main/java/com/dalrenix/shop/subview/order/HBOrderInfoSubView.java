/*
 * Appends one title/value row per order field to a parent LinearLayout. withDataSource hands the
 * model to addInfoView, which picks rows by close state and order status; the two-argument
 * addInfoView inflates and fills each row. Every call appends new rows, so binding the same model
 * twice duplicates them. The row whose title contains "订单编号" (order number) also offers
 * copy-to-clipboard.
 */
package com.dalrenix.shop.subview.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.ToastUtil;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.OrderDetailModel;

/**
 * 订单信息
 */
public class HBOrderInfoSubView {
    private Context context;
    private LinearLayout superView;
    public  HBOrderInfoSubView(Context context, LinearLayout superView){
        this.context = context;
        this.superView = superView;
    }

    /**
     * An empty model adds no rows.
     */
    public void withDataSource(OrderDetailModel detailModel){
        if(MMStringUtils.isEmpty(detailModel)) {
            return;
        }
        this.addInfoView(detailModel);
    }

    private void addInfoView(OrderDetailModel detailModel){
        this.addInfoView("订单编号:", detailModel.getOrder_sn());
        this.addInfoView("下单时间:", detailModel.getCreated_at());
        // A closed order shows only its close time after the number and creation time. Otherwise
        // the times cascade by status: at least pay adds the payment time, at least shipping adds
        // the shipping time, and above shipping adds the receipt time. For example, a status equal
        // to shipping yields four rows.
        if(detailModel.isOrderClose()) {
            this.addInfoView("关闭时间:", detailModel.getClose_time());
        }else {
            if(detailModel.getOrder_status() >= OrderDetailModel.kOrderStatusType.pay.getStatusNumber()) {
                this.addInfoView("付款时间:", detailModel.getPay_time());
                if(detailModel.getOrder_status() >= OrderDetailModel.kOrderStatusType.shipping.getStatusNumber()) {
                    this.addInfoView("发货时间:", detailModel.getShipping_time());
                    if(detailModel.getOrder_status() > OrderDetailModel.kOrderStatusType.shipping.getStatusNumber()) {
                        this.addInfoView("收货时间:", detailModel.getComplete_time());
                    }
                }
            }
        }
    }

    private void addInfoView(String title, String value){
        LinearLayout.LayoutParams superParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The row is inflated without a parent, so the params set next supply its width and
        // height.
        View addressContetView = LayoutInflater.from(context).inflate(R.layout.include_order_detail_time,null);
        addressContetView.setLayoutParams(superParams);
        this.superView.addView(addressContetView);
        TextView titleTextView = addressContetView.findViewById(R.id.titleTextView);
        final TextView valueTextView = addressContetView.findViewById(R.id.valueTextView);
        TextView tv_coppy_order_number = addressContetView.findViewById(R.id.tv_coppy_order_number);
        titleTextView.setText(title);
        valueTextView.setText(value);
        // The copy action is keyed on the title text, so changing the "订单编号" title hides it.
        if (title.contains("订单编号")){
            tv_coppy_order_number.setVisibility(View.VISIBLE);
        }else {
            tv_coppy_order_number.setVisibility(View.GONE);
        }
        // The listener is attached to every row, but only the order-number row shows the control.
        tv_coppy_order_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The value is read from the row's TextView at click time, and the toast then
                // confirms the copy ("复制成功").
                cm.setText(valueTextView.getText().toString());
                ToastUtil.makeText(context,"复制成功");
            }
        });
    }
}
