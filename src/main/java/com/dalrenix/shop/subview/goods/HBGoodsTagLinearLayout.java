/*
 * Fills a LinearLayout with one inflated tag cell for each string. withDataSource first makes the
 * container INVISIBLE, so an empty list still leaves it taking up space and keeps the old cells.
 * With tags, it removes the old cells, shows the container and appends one cell for each tag in
 * list order.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

import java.util.List;

/**
 * desc   : 商品服务cell
 */

public class HBGoodsTagLinearLayout  {
    private Context context;
    private LinearLayout superView;

    public HBGoodsTagLinearLayout(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(List<String> tags) {
        superView.setVisibility(View.INVISIBLE);
        if (!MMStringUtils.isEmpty(tags)) {
            superView.removeAllViews();
            superView.setVisibility(View.VISIBLE);
            for (String model : tags) {
                // Inflated with no root, so the container's default layout params apply when the
                // cell is added.
                View cellView = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_tag, null);
                superView.addView(cellView);
                TextView tagTextView = cellView.findViewById(R.id.goodsTagTextView);
                tagTextView.setText(model);
            }
        }
    }
}
