/*
 * Adds the refund detail's bottom button row to a supplied LinearLayout and sets which buttons
 * show, and their labels, from a refund model's flags and status. withDataSource inflates a new
 * row on each call, routes all three buttons to one shared listener, then passes the model to
 * updateButtonView. updateButtonView splits on the isWaiting and isFinish flags and hands waiting
 * models to updateWaitingButtonView, which picks labels by status.
 */
package com.dalrenix.shop.subview.refund;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnClickListener;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.RefundListModel;

/*******************
 * 类说明：底部按钮部分
 *******************/
public class HBRefundButtonSubView {

    private Context context;
    private LinearLayout superView;
    private CommOnClickListener commOnClickListener;

    private Button updateApplyButton, revokeApplyButton, refundInvolvingButton;

    public HBRefundButtonSubView(Context context, LinearLayout superView, CommOnClickListener commOnClickListener) {
        this.context = context;
        this.superView = superView;
        this.commOnClickListener = commOnClickListener;
    }

    public void withDataSource(RefundListModel dataSource) {

        // When MMStringUtils.isEmpty reports the model as empty, no row is added and no buttons
        // are bound.
        if (MMStringUtils.isEmpty(dataSource)) {
            return;
        }
        View vi_order_detail_button = LayoutInflater.from(context).inflate(R.layout.include_order_detail_button, null);
        superView.addView(vi_order_detail_button);

        updateApplyButton = (Button) vi_order_detail_button.findViewById(R.id.updateApplyButton);
        revokeApplyButton = (Button) vi_order_detail_button.findViewById(R.id.revokeApplyButton);
        refundInvolvingButton = (Button) vi_order_detail_button.findViewById(R.id.refundInvolvingButton);
        // The escalation button starts hidden; only the refused status makes it visible again.
        refundInvolvingButton.setVisibility(View.GONE);

        // One listener serves all three buttons, so it has to tell them apart by the clicked view.
        updateApplyButton.setOnClickListener(commOnClickListener);
        revokeApplyButton.setOnClickListener(commOnClickListener);
        refundInvolvingButton.setOnClickListener(commOnClickListener);

        updateButtonView(dataSource);
    }

    /**
     * isWaiting is checked before isFinish, so a model with both flags set takes the waiting path.
     * A finished model hides update and revoke. Otherwise, if not timed out, the update button
     * gets a reapply label and revoke is hidden; if timed out, both are hidden.
     */
    private void updateButtonView(RefundListModel model) {
        if (model.isWaiting) {
            updateWaitingButtonView(model);
        } else if (model.isFinish) {
            updateApplyButton.setVisibility(View.GONE);
            revokeApplyButton.setVisibility(View.GONE);
        } else {
            if (!model.isTimeOut()) {
                updateApplyButton.setText("重新申请退款");
                revokeApplyButton.setVisibility(View.GONE);
            } else {
                updateApplyButton.setVisibility(View.GONE);
                revokeApplyButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The first chain labels the waiting-confirm and refused states and sets escalation
     * visibility. The second chain covers platform refund (only revoke stays), confirm and ship.
     * Any other status keeps the layout's default labels.
     */
    private void updateWaitingButtonView(RefundListModel model) {
        int status = model.getStatus();
        if (status == RefundListModel.STATUS_WAITING_CONFIRM) {
            updateApplyButton.setText("修改申请");
            revokeApplyButton.setText("撤回申请");
            refundInvolvingButton.setVisibility(View.GONE);
        } else if (status == RefundListModel.STATUS_REFUSE) {
            updateApplyButton.setText("修改申请");
            revokeApplyButton.setText("撤回申请");
            refundInvolvingButton.setVisibility(View.VISIBLE);
        }

        if (status == RefundListModel.STATUS_PLATFORM_REFUND) {
            updateApplyButton.setText("修改申请");
            revokeApplyButton.setText("撤回申请");
            updateApplyButton.setVisibility(View.GONE);
            refundInvolvingButton.setVisibility(View.GONE);
        } else if (status == RefundListModel.STATUS_CONFIRM) {
            updateApplyButton.setText("填写退货物流单");
            revokeApplyButton.setText("撤回退款退货申请");
        } else if (status == RefundListModel.STATUS_SHIP) {
            updateApplyButton.setText("修改快递单号");
            revokeApplyButton.setText("撤回申请");
        }
    }

}
