/*
 * Builds an order's bottom bar with query, confirm and delay buttons. The constructor inflates the
 * bar, appends it to the given LinearLayout and attaches one shared listener to all three buttons.
 * Clicks are forwarded to the delegate as an item-type name with position 0.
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

public class HBShippedBottomSubView implements MMConfigKey {
    private Context context;
    private CommOnItemClickDelegate itemClickDelegate;
    private View bottomView;
    /**
     * Only the delay button is kept as a field; the query and confirm buttons are constructor
     * locals.
     */
    private Button delayButton;
    public  HBShippedBottomSubView(Context context,CommOnItemClickDelegate itemClickDelegate,LinearLayout superView){
        this.context = context;
        this.itemClickDelegate = itemClickDelegate;
        LinearLayout.LayoutParams superParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar is inflated without a parent, so the explicit params make it fill the parent's
        // width.
        bottomView = LayoutInflater.from(context).inflate(R.layout.include_order_shipped_bottom,null);
        bottomView.setLayoutParams(superParams);
        superView.addView(bottomView);

        Button queryButton = bottomView.findViewById(R.id.queryButton);
        Button confirmButton = bottomView.findViewById(R.id.confirmButton);
        delayButton = bottomView.findViewById(R.id.delayButton);
        queryButton.setOnClickListener(onClickListener);
        confirmButton.setOnClickListener(onClickListener);
        delayButton.setOnClickListener(onClickListener);
    }

    public void withDataSource(OrderDetailModel detailModel){
        if(MMStringUtils.isEmpty(detailModel)) {
            return;
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a delegate, clicks are ignored.
            if(MMStringUtils.isEmpty(itemClickDelegate)) {
                return;
            }
            // The button is identified by its view id, and any other id is ignored.
            switch (v.getId()) {
                case R.id.queryButton: {
                   itemClickDelegate.onItemClick(kOrderItemType.query.name(),0);
                } break;
                case R.id.confirmButton: {
                  itemClickDelegate.onItemClick(kOrderItemType.confirm.name(),0);
                } break;
                case R.id.delayButton: {
                    itemClickDelegate.onItemClick(kOrderItemType.delay.name(),0);
                } break;
                default: break;
            }
        }
    };
}
