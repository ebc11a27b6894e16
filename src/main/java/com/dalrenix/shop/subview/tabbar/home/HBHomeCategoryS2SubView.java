/*
 * Shows home category entries as a five-column grid of icon-and-name cells inside a parent layout,
 * and opens an entry's target when it is tapped. The constructor inflates the list container and
 * adds it to the parent. withDataSource then installs the grid layout and adapter, and the click
 * listener reads the same list object the adapter displays.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.HBMessageJumpManage;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 首页商品分类
 */
public class HBHomeCategoryS2SubView {

    private CommOnItemClickDelegate onItemClickDelegate;
    private Context context;
    private RecyclerView recyclerView;

    private List<HomeTemplateItem> homeTemplateItemList = new ArrayList<>();

    /**
     * The container is inflated without a parent, so the full-width, wrap-content params are set
     * explicitly before it is added to superView.
     */
    public HBHomeCategoryS2SubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        this.onItemClickDelegate = delegate;
        View view = LayoutInflater.from(context).inflate(R.layout.tabbar_home_recvclerview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(view);

        recyclerView = view.findViewById(R.id.recyclerview);
    }

    /**
     * A null or empty list returns early and keeps any earlier adapter and item list. Otherwise
     * the given list is kept by reference and shown.
     */
    public void withDataSource(List<HomeTemplateItem> homeTemplateItems) {
        if (MMStringUtils.isEmpty(homeTemplateItems)) {
            return;
        }
        homeTemplateItemList = homeTemplateItems;
        GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
        this.recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is switched off so the grid does not scroll on its own inside a
        // scrolling parent.
        this.recyclerView.setNestedScrollingEnabled(false);
        CommonAdapter commonAdapter = new CommonAdapter<HomeTemplateItem>(context, R.layout.tabbar_home_grid_item, homeTemplateItems) {
            @Override
            protected void convert(ViewHolder holder, HomeTemplateItem item, int position) {
                TextView textview = holder.getView(R.id.textview);
                textview.setText(item.getName());
                // Text colour is applied only when the item supplies one; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                if (!MMStringUtils.isEmpty(item.getColor())) {
                    int color = Color.parseColor(item.getColor());
                    textview.setTextColor(color);
                }
                ImageView imageView = holder.getView(R.id.imageview);
                MMCommConfigure.setImageViewWH(imageView, 8);
                MMImageUtil.showNetImage(context, imageView,  item.getPath());
            }
        };
        recyclerView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(onItemClickListener);
    }

    private MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // The position is checked against the list size before the item is handed to
            // HBMessageJumpManage.homeTemplateResultAction.
            if (homeTemplateItemList.size() > position) {
                HBMessageJumpManage.homeTemplateResultAction(homeTemplateItemList.get(position));
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Forwards tempTag to the delegate when one is set; with a null delegate the tap does nothing.
     */
    private void addOnClick(View view, final int tempTag) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(tempTag);
                }
            }
        });
    }
}
