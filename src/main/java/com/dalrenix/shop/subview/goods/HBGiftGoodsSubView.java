/*
 * Lists gift lines for a goods item inside a container view. withDataSource clears the container
 * and adds one row per named gift. The two-argument overload then appends a full-gift row.
 * giftViewInit inflates each row and shows its title only when the index is 0, so one label heads
 * the list.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartGiftGoodsModel;
import com.dalrenix.shop.http.result.ShopFullGiftGoodsModel;

import java.util.List;

public class HBGiftGoodsSubView {

    private Context context;
    private LinearLayout giveawayContentLinearLayout;

    public HBGiftGoodsSubView(Context context, LinearLayout superView) {
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.include_goods_gift, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(view);
        giveawayContentLinearLayout = (LinearLayout) view.findViewById(R.id.giveawayContentLinearLayout);

    }

    public void withDataSource(List<CartGiftGoodsModel> giftList) {
        // An empty list returns before removeAllViews, so any earlier rows stay.
        if (MMStringUtils.isEmpty(giftList)) {
            return;
        }

        giveawayContentLinearLayout.removeAllViews();
        for (int i = 0; i < giftList.size(); i++) {
            CartGiftGoodsModel giftModel = giftList.get(i);
            // Nameless gifts are skipped, but i still counts them. If gift 0 has no name, gift 1
            // is added with index 1 and its title stays invisible, so no row shows "赠品".
            if (MMStringUtils.isEmpty(giftModel.getName())) {
                continue;
            }

            StringBuffer buffer = new StringBuffer();
            buffer.append(giftModel.getName());
            // For example, name "Cup" with count 3 gives "Cup x3", while count 1 gives just "Cup".
            if (giftModel.getGiftNumber() > 1) {
                buffer.append(" x").append(giftModel.getGiftNumber());
            }
            giftViewInit(i, "赠品", buffer.toString());
        }
    }

    public void withDataSource(List<CartGiftGoodsModel> giftList, ShopFullGiftGoodsModel shopFullGiftModel) {
        this.withDataSource(giftList);
        if (!MMStringUtils.isEmpty(shopFullGiftModel)) {
            // Index 0 makes the "满赠" title always show. The row is appended after whatever rows
            // the container already holds.
            giftViewInit(0, "满赠", shopFullGiftModel.getName());
        }
    }

    /**
     * 添加一行赠品，只有 index 为 0 时显示标题
     */
    private void giftViewInit(int index, String tilte, String text) {
        View tableTextView = LayoutInflater.from(context).inflate(R.layout.include_goods_gift_textview, null);
        giveawayContentLinearLayout.addView(tableTextView);
        TextView titleTextView = (TextView) tableTextView.findViewById(R.id.goodsGiftTitleTextView);
        titleTextView.setText(tilte);
        // INVISIBLE keeps the title's width, so the gift text lines up with rows that show a
        // title.
        if (index == 0) {
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.INVISIBLE);
        }
        TextView textView = (TextView) tableTextView.findViewById(R.id.goodsGiftTextView);
        textView.setText(text);
    }
}
