/*
 * Renders the promotion gift list into the given container, adding one inflated row per model.
 * Each row's content text is the gift name, followed by " xN" when the count N is greater than
 * one.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CommodityDetailGoodsGiftModel;

import java.util.List;

public class HBGoodsPromotionSubView {

    private Context context;
    private LinearLayout superView;

    public HBGoodsPromotionSubView(Context context, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
    }

    public void withDataSource(List<CommodityDetailGoodsGiftModel> list) {
        // A null or empty list returns early and leaves any existing rows in place.
        if (MMStringUtils.isEmpty(list)) {
            return;
        }

        // Clears old rows first, so calling this again replaces rows instead of adding duplicates.
        superView.removeAllViews();

        for (CommodityDetailGoodsGiftModel model : list) {
            // Inflated with a null root and added without explicit layout params.
            View v = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_detail_promotion, null);
            superView.addView(v);

            TextView titleTextView = (TextView) v.findViewById(R.id.promotionTitleTextView);
            TextView contentTextView = (TextView) v.findViewById(R.id.promotionContentTextView);

            StringBuffer buffer = new StringBuffer();
            buffer.append(model.getNamme());
            // For example, number 3 gives "name x3", while number 1 or lower shows the name alone.
            if (model.getNumber() > 1) {
                buffer.append(" x").append(model.getNumber());
            }

            contentTextView.setText(buffer.toString());
        }
    }
}
