/*
 * Builds one goods row for a comment screen. The constructor inflates the row layout, appends it
 * to the given container and computes a square image size. withDataSource later fills the row from
 * a goods model and wires its click. The constructor must run first, because withDataSource reads
 * the inflated view and the stored size.
 */
package com.dalrenix.shop.subview.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.GoodsListSubModel;
import com.dalrenix.shop.util.MMCommConfigure;

public class HBCommentGoodsSubView {

    private static int proportion = 7;
    private Context context;
    private CommOnItemClickDelegate onItemClickDelegate;
    private View goodsView;

    private ImageView imageView;
    private TextView nameTextView;
    private TextView specTextView;
    private TextView numberTextView;
    private int imageWH = 0; //图片 长宽


    public HBCommentGoodsSubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;


        LinearLayout.LayoutParams later_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        goodsView = LayoutInflater.from(context).inflate(R.layout.fragment_comment_list_goods,null);
        goodsView.setLayoutParams(later_params);
        superView.addView(goodsView);

        int nameBaseHeight = context.getResources().getDimensionPixelSize(R.dimen.text_title_fontSize) * 2;
        int specBaseHeight = context.getResources().getDimensionPixelSize(R.dimen.text_subtitle_fontSize)  * 2;
        int margin = context.getResources().getDimensionPixelSize(R.dimen.comm_margin_half);
        // The image side equals the text block height: two lines of title font, two lines of
        // subtitle font and two half margins. For example, 16px, 12px and 8px give 32 + 24 + 16 =
        // 72px.
        imageWH = nameBaseHeight + specBaseHeight + (margin * 2);

    }


    public void withDataSource(GoodsListSubModel model) {
        // A null model leaves the row as inflated, with no data and no click listener.
        if(model == null) return;

        this.imageView = (ImageView) goodsView.findViewById(R.id.imageview);
        this.nameTextView = (TextView) goodsView.findViewById(R.id.nameTextView);
        this.specTextView = (TextView) goodsView.findViewById(R.id.specTextView);
        this.numberTextView = (TextView) goodsView.findViewById(R.id.numberTextView);

        //图片
        MMImageUtil.showNetImage(context,imageView,model.getThumb());
        MMCommConfigure.setImageViewWithWH(imageView,imageWH);
        //商品名称
        nameTextView.setText(model.getSku_name());
        //规格
        specTextView.setText(model.getSpec_format());
        //数量
        numberTextView.setText("x"+model.getNumber());


        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click reports the model's sku id to the delegate only when the delegate passes
                // the emptiness check. The listener captures this model, and a later call replaces
                // it with a new listener.
                if(!MMStringUtils.isEmpty(onItemClickDelegate)){
                    onItemClickDelegate.onItemClick(model.getSku_id());
                }
            }
        });

    }


}
