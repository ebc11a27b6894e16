/*
 * Appends one title/value row per refund field to a supplied LinearLayout. withDataSource skips an
 * empty model; otherwise seven fixed rows are added in order, plus a tracking-number row when
 * isShowTrackingNumber is set. Rows are only ever added, so a second call appends a second set.
 */
package com.dalrenix.shop.subview.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.RefundListModel;

/*******************
 * 类说明：退款退货订单详情 基本信息部分
 * Method List:
 * < 1. withDataSource() 数据处理来源
 *******************/
public class HBRefundInfoSubView {

    private Context context;
    private LinearLayout superView;

    public HBRefundInfoSubView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(RefundListModel dataSource) {
        if (MMStringUtils.isEmpty(dataSource)) {
            return;
        }
        addInfoView(dataSource);
    }

    private void addInfoView(RefundListModel dataSource) {
        addInfoView("退款类型:", dataSource.getType_format());
        addInfoView("退款金额:", dataSource.getRefund_money_format());
        addInfoView("退款原因:", dataSource.getReason());
        addInfoView("退款方式:", dataSource.getRefund_type_format());
        addInfoView("退款编号:", dataSource.getRefund_sn());
        addInfoView("订单编号:", dataSource.getOrder_sn());
        addInfoView("申请时间:", dataSource.getCreated());
        if (dataSource.isShowTrackingNumber) {//有物流编号
            addInfoView("快递单号:", dataSource.getShipping());
        }
    }

    /**
     * Each row is inflated with no parent, added to superView, and then its two text views are
     * filled.
     */
    private void addInfoView(String leftTitle, String rightValue) {
        View vi_info_item = LayoutInflater.from(context).inflate(R.layout.include_refund_detail_info, null);
        superView.addView(vi_info_item);
        TextView titleTextView = (TextView) vi_info_item.findViewById(R.id.titleTextView);
        TextView valueTextView = (TextView) vi_info_item.findViewById(R.id.valueTextView);
        titleTextView.setText(leftTitle);
        valueTextView.setText(rightValue);
    }
}
