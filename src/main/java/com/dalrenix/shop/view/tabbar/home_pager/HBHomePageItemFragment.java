/*
 * Shows a list of home-page goods in a three-column grid, where each cell has a name, a price and
 * a network image sized to about a third of the screen width. Items arrive either through the
 * constructor, before the view exists, or later through updatePageItemView, which replaces the
 * content and refreshes the adapter. The adapter reads infoArray directly, so both routes fill
 * that same list instead of swapping it. A tap on a cell reports the item's sku id to
 * onItemClickDelegate, and the tap is ignored while that delegate is null.
 */
package com.dalrenix.shop.view.tabbar.home_pager;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.HomeTemplateItem;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页种类显示的Fragment
 */
public class HBHomePageItemFragment extends BaseFragment {

    private RecyclerView recyclerView;
    /**
     * The adapter built in setupView keeps this exact list object, so it must only be cleared and
     * refilled, never reassigned.
     */
    private List<HomeTemplateItem> infoArray = new ArrayList<>();
    private CommOnItemClickDelegate onItemClickDelegate;

    public HBHomePageItemFragment() {
    }

    /**
     * A null or empty list leaves the grid empty; the items are copied, so later changes to the
     * caller's list do not show here.
     */
    public HBHomePageItemFragment(List<HomeTemplateItem> items) {
        if (!MMStringUtils.isEmpty(items)) {
            this.infoArray.addAll(items);
        }
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.tabbar_home_pager_view;
    }

    @Override
    public void setupView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // For example, with a screen width of 1080 px and a half margin of 8 px, margin is 16, so
        // wh = 1080 / 3 - 16 = 344 px for each image side.
        int margin = (int) (getResources().getDimension(R.dimen.comm_margin_half) * 2);
        final int wh = (int) (MMCommConfigure.screenWidth / 3) - margin;

        // With nested scrolling turned off, the grid does not take part in a parent's nested
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new CommonAdapter<HomeTemplateItem>(getContext(), R.layout.tabbar_home_hotsale_item, infoArray) {
            @Override
            protected void convert(ViewHolder holder, HomeTemplateItem item, int position) {
                View contentLayout = holder.getView(R.id.contentLayout);
                ImageView imageView = holder.getView(R.id.imageview);
                holder.setText(R.id.nameTextView, item.getGoods_name());
                holder.setText(R.id.priceTextView, item.getGoods_price());
                MMImageUtil.showNetImage(getContext(), imageView, item.getGoods_image());
                MMCommConfigure.setImageViewWithWH(imageView, wh);
                // The sku id is passed here, not the adapter position.
                addOnClick(contentLayout, item.getSku_id());
            }
        });
    }

    /**
     * An empty list is ignored, so the old items stay on screen. A call made before setupView,
     * while recyclerView is still null, is dropped and not kept for later.
     */
    public void updatePageItemView(List<HomeTemplateItem> infoArray) {
        if (MMStringUtils.isEmpty(infoArray)) {
            return;
        }
        if (MMStringUtils.isEmpty(recyclerView)) {
            return;
        }
        this.infoArray.clear();
        this.infoArray.addAll(infoArray);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * The int received here is the sku id from convert. The delegate is read at click time, so a
     * delegate set after binding still gets the tap.
     */
    private void addOnClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickDelegate != null) {
                    onItemClickDelegate.onItemClick(position);
                }
            }
        });
    }
}
