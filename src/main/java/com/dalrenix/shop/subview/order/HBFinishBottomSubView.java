/*
 * Builds an order's bottom bar with complaint and comment buttons. The constructor inflates the
 * bar, appends it to the given LinearLayout and attaches one shared click listener to both
 * buttons. withDataSource then shows or hides each button from an OrderDetailModel and may relabel
 * the complaint button. Clicks go to the delegate as an item-type name with position 0.
 */
package com.dalrenix.shop.subview.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.OrderDetailModel;

/*
* 已收货订单界面
* */
public class HBFinishBottomSubView implements MMConfigKey {
    private Context context;
    private CommOnItemClickDelegate itemClickDelegate;
    private View bottomView;
    private Button complaintButton,commentButton;
    public  HBFinishBottomSubView(Context context,CommOnItemClickDelegate itemClickDelegate,LinearLayout superView){
        this.context = context;
        this.itemClickDelegate = itemClickDelegate;
        LinearLayout.LayoutParams superParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated with a null parent, so its root layout params are not applied;
        // the params set on the next line make the bar fill the parent's width.
        bottomView = LayoutInflater.from(context).inflate(R.layout.include_order_finish_bottom,null);
        bottomView.setLayoutParams(superParams);
        superView.addView(bottomView);

        complaintButton = bottomView.findViewById(R.id.complaintButton);
        commentButton = bottomView.findViewById(R.id.commentButton);

        // One listener serves both buttons and tells them apart by view id.
        commentButton.setOnClickListener(onClickListener);
        complaintButton.setOnClickListener(onClickListener);
    }

    public void withDataSource(OrderDetailModel detailModel){
        if(MMStringUtils.isEmpty(detailModel)) {
            return;
        }
        // Runs before any of the model's flags or counts below are read.
        detailModel.updateDetailModel();
        if(detailModel.isShowComplaint()) {
            // The label is replaced only when both the complaint and its status text are present;
            // otherwise the button keeps its current text.
            if(!MMStringUtils.isEmpty(detailModel.getComplaint())) {
                if(!MMStringUtils.isEmpty(detailModel.getComplaint().getStatus_format())) {
                    complaintButton.setText(detailModel.getComplaint().getStatus_format());
                }
            }
            complaintButton.setVisibility(View.VISIBLE);
        }else{
            complaintButton.setVisibility(View.GONE);
        }
         // The button is visible while the comment status is below the goods count. For example, 1
         // of 3 keeps it visible, while 3 of 3 hides it.
         if(detailModel.getCommentStatus() < detailModel.getGoodsCount()) {
            commentButton.setVisibility(View.VISIBLE);
        }else{
            commentButton.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a delegate, clicks are ignored.
            if(MMStringUtils.isEmpty(itemClickDelegate)) {
                return;
            }
            switch (v.getId()) {
                case R.id.complaintButton: {
                    // Both buttons report position 0 and are told apart only by the type name.
                    itemClickDelegate.onItemClick(kOrderItemType.complaint.name(),0);
                } break;
                case R.id.commentButton: {
                    itemClickDelegate.onItemClick(kOrderItemType.comment.name(),0);
                } break;
                default: break;
            }
        }
    };
}
