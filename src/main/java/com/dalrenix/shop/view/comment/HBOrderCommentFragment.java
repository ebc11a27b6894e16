/*
 * Shows the order-comment layout as a fragment; setupView is empty, so the layout's views get no
 * setup or listeners.
 */
package com.dalrenix.shop.view.comment;

import android.view.View;

import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;

/**
 * 商品评论 评价订单
 */
public class HBOrderCommentFragment extends BaseFragment {
    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_order;
    }

    @Override
    public void setupView(View view) {

    }
}
