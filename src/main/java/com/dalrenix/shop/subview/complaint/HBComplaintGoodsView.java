/*
 * Lists the goods of a complaint. Each call to withDataSource clears the container and inflates
 * one row per model, showing a thumbnail, the name and a bracketed spec. Each row reports its sku
 * id to the delegate when tapped. The image size is computed once in the constructor and reused
 * for every row.
 */
package com.dalrenix.shop.subview.complaint;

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
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.List;

public class HBComplaintGoodsView {
    private Context context;
    private LinearLayout superView;
    private CommOnItemClickDelegate onItemClickDelegate;


    private int imageWH = 0; //图片 长宽

    public HBComplaintGoodsView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.superView = superView;
        this.onItemClickDelegate = delegate;

        float nameBaseHeight = context.getResources().getDimension(R.dimen.goods_list_item_title_fontSize) * 4;
        float specBaseHeight = context.getResources().getDimension(R.dimen.goods_list_item_subtitle_fontSize);
        float margin = context.getResources().getDimension(R.dimen.text_interval_size);
        // Square image side: four title font sizes, one subtitle font size and five interval gaps,
        // e.g. 14*4 + 12 + 4*5 = 88px.
        imageWH = (int) (nameBaseHeight + specBaseHeight + (margin * 5));
    }

    public void withDataSource(List<GoodsListSubModel> list) {

        // An empty list returns before removeAllViews, so rows from an earlier call stay on
        // screen.
        if (MMStringUtils.isEmpty(list)) return;
        superView.removeAllViews();


        for (GoodsListSubModel model : list) {

            // This local superView is the new row and hides the field of the same name.
            // this.superView is the container.
            View superView = LayoutInflater.from(context).inflate(R.layout.fragment_complaint_detail_goods, null);
            this.superView.addView(superView);

            ImageView goodsImageView = (ImageView) superView.findViewById(R.id.goodsImageView);
            TextView goodsNameTextView = (TextView) superView.findViewById(R.id.goodsNameTextView);
            TextView goodsSpecTextView = (TextView) superView.findViewById(R.id.goodsSpecTextView);
            MMCommConfigure.setImageViewWithWH(goodsImageView, imageWH);
            MMImageUtil.showNetImage(context, goodsImageView, model.getThumb());
            goodsNameTextView.setText(model.getSku_name());
            // The spec is wrapped in brackets, e.g. "Red" shows as "[Red]".
            goodsSpecTextView.setText("[" + model.getSpec_format() + "]");

            addGoodsOnClickListener(superView, model.getSku_id());
        }
    }


    public void addGoodsOnClickListener(View view, final int goodsId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!MMStringUtils.isEmpty(onItemClickDelegate)){
                    // Sends the name of the goods entry of the order item type as the key, with
                    // the sku id as the value.
                    onItemClickDelegate.onItemClick(MMConfigKey.kOrderItemType.goods.name(), goodsId);
                }

            }
        });

    }

}
