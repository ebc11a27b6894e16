/*
 * Shows goods template items as product cards in a RecyclerView that is added to the parent layout
 * in the constructor. The layout manager and the column count come from the subclass or default to
 * a two-column grid. withDataSource sizes each card's image from the screen width and that count,
 * then binds name, price and image. Tapping a card hands its sku id to the delegate.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 * @描述 首页两个商品(goods_floor goods_1)
 */
public class HBHomeTwoGoodsView {

    private CommOnItemClickDelegate onItemClickDelegate;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * This is the number of items one screen width is split into. It sets the image size; it does
     * not set the layout manager.
     */
    private int columns;

    public HBHomeTwoGoodsView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this(context, delegate, superView, new GridLayoutManager(context, 2), 2);
    }

    // columns: 一屏的商品数(图片宽 = 屏宽 / columns)
    protected HBHomeTwoGoodsView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView, RecyclerView.LayoutManager layoutManager, int columns) {
        this.context = context;
        this.columns = columns;
        this.onItemClickDelegate = delegate;
        // The view is inflated without a root, so its layout params are set by hand before it is
        // added.
        View view = LayoutInflater.from(context).inflate(R.layout.tabbar_home_recvclerview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(view);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager);

    }


    public void withDataSource(List<HomeTemplateItem> homeTemplateItems) {
        // With an empty list no adapter is set, and the inflated list stays empty but still sits
        // in superView.
        if (MMStringUtils.isEmpty(homeTemplateItems)) {
            return;
        }
        // The image side is an equal share of the screen minus both half margins. For example, a
        // width of 1080 with a 15px half margin and 2 columns gives 1080 / 2 - 30 = 510px.
        int doubleOffset = (int) (context.getResources().getDimension(R.dimen.comm_margin_half) * 2);
        int imgWH = MMCommConfigure.screenWidth / columns - doubleOffset;
        // Nested scrolling is turned off, so this list does not take scroll gestures from the
        // scrolling container around it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new CommonAdapter<HomeTemplateItem>(context, R.layout.tabbar_home_hotsale_item, homeTemplateItems) {
            @Override
            protected void convert(ViewHolder holder, HomeTemplateItem item, int position) {

                View contentLayout = holder.getView(R.id.contentLayout);
                ImageView imageView = holder.getView(R.id.imageview);
                holder.setText(R.id.nameTextView, item.getGoods_name());
                holder.setText(R.id.priceTextView, item.getGoods_price());
                MMImageUtil.showNetImage(context, imageView, item.getGoods_image());
                // Width and height are both set to imgWH, so each image is square whatever its
                // source size.
                MMCommConfigure.setImageViewWithWH(imageView, imgWH);

                addOnClick(contentLayout, item.getSku_id());
            }
        });
    }

    private void addOnClick(View view, final int tempTag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a delegate, taps on a card do nothing.
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(tempTag);
                }
            }
        });
    }
}
