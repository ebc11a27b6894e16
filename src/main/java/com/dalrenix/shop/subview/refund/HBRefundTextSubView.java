/*
 * Renders the status-dependent explanation rows under a refund, with a countdown shown in the
 * app's main color. updateTextView clears superView and, by status, calls one builder that adds
 * title/value rows. It can be called again with the remaining milliseconds to redraw the rows,
 * while withDataSource draws them once with 0. A remaining time of zero or less shows the
 * handle_time_out string in place of a countdown. The fields start and end are scratch offsets
 * shared by every builder.
 */
package com.dalrenix.shop.subview.refund;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.MMTimeUtil;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.RefundListModel;

/*******************
 * 类说明：底部文字不同状态下文字部分
 * < 1.withDataSource 加载数据来源
 * < 2.updateTextView更新方法 底层传入当前时间剩余时间 默认传0
 *******************/
public class HBRefundTextSubView {

    private Context context;
    private LinearLayout superView;

    /**
     * Holds a resolved color value from ContextCompat.getColor, passed straight to
     * ForegroundColorSpan.
     */
    private int colorId;
    private String timeOutTxt;

    public HBRefundTextSubView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
        colorId = ContextCompat.getColor(context, R.color.app_main_color);
        timeOutTxt = context.getString(R.string.handle_time_out);
    }

    public void withDataSource(RefundListModel dataSource) {
        if (MMStringUtils.isEmpty(dataSource)) {
            return;
        }
        updateTextView(dataSource, 0);
    }

    /**
     * Span offsets that each builder sets and reads within one call; no value carries meaning from
     * one call to the next.
     */
    int start = 0, end = 0;

    public void updateTextView(RefundListModel model, long millisUntilFinished) {

        // With no container, the method returns before anything is cleared.
        if (MMStringUtils.isEmpty(superView)) {
            return;
        }
        // Removing all rows first means repeated calls replace the rows instead of stacking
        // copies.
        superView.removeAllViews();
        int status = model.getStatus();
        // A status that matches none of these branches leaves the container empty after the clear.
        if (status == RefundListModel.STATUS_WAITING_CONFIRM) {
            addWaitingConfirmTextView(model, millisUntilFinished);
        } else if (status == RefundListModel.STATUS_REFUSE) {
            addRefuseTextView(model, millisUntilFinished);
        } else if (status == RefundListModel.STATUS_CONFIRM) {
            addConfirmTextView(model, millisUntilFinished);
        } else if (status == RefundListModel.STATUS_SHIP) {
            addShipTextView(model, millisUntilFinished);
        } else if (status == RefundListModel.STATUS_CLOSE) {
            addCloseTextView(model, millisUntilFinished);
        }
    }


    private void addWaitingConfirmTextView(RefundListModel model, long millisUntilFinished) {
        String time = "";
        // Any value of 0 or less, including the 0 passed by withDataSource, shows the timeout
        // text.
        if (millisUntilFinished > 0) {
            time = MMTimeUtil.getMatcherTime(millisUntilFinished);
        } else {
            time = timeOutTxt;
        }
        addInfoView("如果商家同意", "申请将达成并由平台方进行退款");
        addInfoView("如果商家拒绝", "可与卖家协商修改退款申请，若协商不成可申请平台方介入");
        StringBuffer buffer = new StringBuffer();
        buffer.append("超过");
        // start is the prefix length and end is that plus the time length, so the span colors only
        // the time. For example, a 2-character prefix and an 8-character time give the span 2..10.
        start = buffer.toString().length();
        buffer.append(time);
        end = buffer.toString().length();
        buffer.append("退款申请将自动达成");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(buffer.toString());
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end boundary would take the color;
        // the builder is not edited afterwards, so the range stays start..end.
        stringBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        addInfoView("如果商家未处理", stringBuilder);
    }

    private void addRefuseTextView(RefundListModel model, long millisUntilFinished) {
        String time = "";
        if (millisUntilFinished > 0) {
            time = MMTimeUtil.getMatcherTime(millisUntilFinished);
        } else {
            time = timeOutTxt;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("剩余");
        start = buffer.toString().length();
        buffer.append(time);
        end = buffer.toString().length();
        buffer.append("，逾期未修改申请将自动取消");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(buffer.toString());
        stringBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        StringBuffer reasonBuffer = new StringBuffer();
        // start is always 0 here and end is the reason's length, so the whole seller reason is
        // colored.
        start = reasonBuffer.toString().length();
        reasonBuffer.append(model.getShop_reason());
        end = reasonBuffer.toString().length();
        SpannableStringBuilder reasonBuilder = new SpannableStringBuilder(reasonBuffer.toString());
        reasonBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        addInfoView("修改时间：", stringBuilder);
        addInfoView("卖家拒绝理由：", reasonBuilder);
    }

    private void addConfirmTextView(RefundListModel model, long millisUntilFinished) {
        String time = "";
        if (millisUntilFinished > 0) {
            time = MMTimeUtil.getMatcherTime(millisUntilFinished);
        } else {
            time = timeOutTxt;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("剩余");
        start = buffer.toString().length();
        buffer.append(time);
        end = buffer.toString().length();
        buffer.append("，逾期未退货申请将自动取消");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(buffer.toString());
        stringBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        addInfoView("退货时间：", stringBuilder);
        // The second row's value is taken from getShop_reason.
        addInfoView("退货地址：", model.getShop_reason());
    }

    private void addShipTextView(RefundListModel model, long millisUntilFinished) {
        String time = "";
        if (millisUntilFinished > 0) {
            time = MMTimeUtil.getMatcherTime(millisUntilFinished);
        } else {
            time = timeOutTxt;
        }
        StringBuffer buffer = new StringBuffer();
        buffer.append("剩余");
        start = buffer.toString().length();
        buffer.append(time);
        end = buffer.toString().length();
        buffer.append("，逾期未收货将自动退款");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(buffer.toString());
        stringBuilder.setSpan(new ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        addInfoView("商家确认收货时间：", stringBuilder);


    }

    private void addCloseTextView(RefundListModel model, long millisUntilFinished) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(model.getShop_reason());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(buffer.toString());
    }

    /**
     * Plain-text row; it uses the same layout as the spanned version below.
     */
    private void addInfoView(String leftTitle, String rightValue) {
        View vi_info_item = LayoutInflater.from(context).inflate(R.layout.include_order_detail_text, null);
        superView.addView(vi_info_item);
        TextView leftTextView = (TextView) vi_info_item.findViewById(R.id.titleTextView);
        TextView centerTextView = (TextView) vi_info_item.findViewById(R.id.valueTextView);
        leftTextView.setText(leftTitle);
        centerTextView.setText(rightValue);
    }

    /**
     * Spanned row; passing the builder to setText keeps the color span on the value.
     */
    private void addInfoView(String leftTitle, SpannableStringBuilder stringBuilder) {
        View vi_info_item = LayoutInflater.from(context).inflate(R.layout.include_order_detail_text, null);
        superView.addView(vi_info_item);
        TextView leftTextView = (TextView) vi_info_item.findViewById(R.id.titleTextView);
        TextView centerTextView = (TextView) vi_info_item.findViewById(R.id.valueTextView);
        leftTextView.setText(leftTitle);
        centerTextView.setText(stringBuilder);
    }
}
