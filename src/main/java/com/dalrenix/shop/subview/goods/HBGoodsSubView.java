/*
 * Renders one goods row of the order-confirmation list. The constructor inflates the row and
 * appends it to the given layout at once. withDataSource then fills the image, name, spec, price
 * and quantity, adds any gift goods and wires the clicks. setFullGiftGoodsModel must run before
 * withDataSource, because addGiveawayView reads that field during the call. The static viewHeight
 * and getTextHeight give a pixel estimate of a row that callers use to add up heights.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartListItemModel;
import com.dalrenix.shop.http.result.ShopFullGiftGoodsModel;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * desc   : 订单确认项目cell
 */

public class HBGoodsSubView {
    private Context context;
    private View commodityView;
    private ImageView imageView;
    private TextView nameTextView;
    private TextView shopNameTextView;
    private TextView priceTextView;
    private TextView numberTextView;
    private ShopFullGiftGoodsModel fullGiftGoodsModel;
    private CommOnItemClickDelegate onItemClickDelegate;


    private static int proportion = 5;

    /**
     * Estimated row height is the text height, plus twice dip2px(8), plus 20 raw pixels; for
     * example, if dip2px(16), dip2px(12) and dip2px(8) return 48, 36 and 24, the result is 174 +
     * 48 + 20 = 242.
     */
    public static int viewHeight() {
        // Starts at 0, so whenever the text height is positive the image height simply becomes the
        // text height.
        int imageViewH = 0;
        if (imageViewH < getTextHeight()) {
            imageViewH = getTextHeight();
        }
        int paddingBottom = MMCommConfigure.dip2px(8) * 2;
        int topMargin = 20;
        return imageViewH + paddingBottom + topMargin;
    }

    public HBGoodsSubView(Context context, LinearLayout superLienarLayout, CommOnItemClickDelegate itemClickDelegate) {
        this.context = context;
        this.onItemClickDelegate = itemClickDelegate;
        // Inflated with no root, so the layout params are set explicitly; the row is added right
        // away, even if withDataSource later returns early on a null model.
        commodityView = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_confirm_commodity, null);
        commodityView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        superLienarLayout.addView(commodityView);
    }

    public void withDataSource(final CartListItemModel model) {
        if (model == null) return;
        imageView = commodityView.findViewById(R.id.imageview);
        nameTextView = commodityView.findViewById(R.id.nameTextView);
        TextView specTextView =  commodityView.findViewById(R.id.specTextView);
        priceTextView = commodityView.findViewById(R.id.priceTextView);
        numberTextView = commodityView.findViewById(R.id.numberTextView);
        LinearLayout giveawayLinearLayout = commodityView.findViewById(R.id.giveawayLinearLayout);

        MMImageUtil.showNetImage(context, imageView, model.getThumb());
        int textHeight = getTextHeight();
        // The thumbnail is made square, with its side equal to the estimated text height.
        MMCommConfigure.setImageViewWithWH(imageView, textHeight); //宽高一样
        addGiveawayView(giveawayLinearLayout, model);
        nameTextView.setText(model.getName());
        // The spec text is set only when it is non-empty; otherwise the view keeps whatever its
        // layout defines.
        if (!MMStringUtils.isEmpty(model.getSpec_format())) {
            specTextView.setText(model.getSpec_format());
        }
        priceTextView.setText(model.getGoods_price());
        numberTextView.setText("x" + model.getNumber());
        addOnClickListener(imageView, model);
        // Both the image and the whole row report the child type name with the item's sku id.
        addOnClickListener(commodityView, model);
    }

    //商品点击
    private void addOnClickListener(View view, final CartListItemModel model) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MMStringUtils.isEmpty(onItemClickDelegate)) {
                    onItemClickDelegate.onItemClick(MMConfigKey.kCartExpandableType.child.name(), model.getSku_id());
                }
            }
        });
    }

    //赠品
    private void addGiveawayView(LinearLayout giveawayLinearLayout, CartListItemModel model) {
        // The giveaway area is hidden only when the item has no gift goods and no full-gift model
        // has been set.
        if (MMStringUtils.isEmpty(model.getGiftGoods()) && MMStringUtils.isEmpty(fullGiftGoodsModel)) {
            giveawayLinearLayout.setVisibility(View.GONE);
        } else {
            giveawayLinearLayout.setVisibility(View.VISIBLE);
            // Old gift views are removed first, so calling withDataSource again does not duplicate
            // them.
            giveawayLinearLayout.removeAllViews();
            //本商品赠送的赠品
            HBGiftGoodsSubView giftGoodsSubView = new HBGiftGoodsSubView(context, giveawayLinearLayout);
            giftGoodsSubView.withDataSource(model.getGiftGoods(), fullGiftGoodsModel);
        }
    }

    private static int getTextHeight() {
        // Room for two lines of 16 dp name text and two lines of 12 dp spec text, plus 3 px of
        // padding on each side.
        int nameH = MMCommConfigure.dip2px(16) * 2;
        int skuH = MMCommConfigure.dip2px(12) * 2;
        int textPad = 3;
        return nameH + skuH + (textPad * 2);
    }

    public void setFullGiftGoodsModel(ShopFullGiftGoodsModel fullGiftGoodsModel) {
        this.fullGiftGoodsModel = fullGiftGoodsModel;
    }

}
