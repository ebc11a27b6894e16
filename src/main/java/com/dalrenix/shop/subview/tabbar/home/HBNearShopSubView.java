/*
 * Shows nearby stores in a sideways-scrolling RecyclerView that is added to the parent layout in
 * the constructor. withDataSource builds the adapter over storeList. updateShopNearView later
 * refills that same list and notifies the adapter instead of building a new one. Tapping a store
 * opens MMContentCompatActivity at the shop detail page for that store's id.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.ShopNearByStoreModel;
import com.dalrenix.shop.util.MMCommConfigure;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 首页附近门店(m_local_store_s1)：横向门店列表，点击进入店铺
 */
public class HBNearShopSubView {

    private Context context;
    private RecyclerView recyclerView;
    private CommonAdapter<ShopNearByStoreModel> commonAdapter;
    /**
     * This list is handed to the adapter, and both data methods change it in place.
     */
    private List<ShopNearByStoreModel> storeList = new ArrayList<>();

    public HBNearShopSubView(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.tabbar_home_recvclerview, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        superView.addView(view);

        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void withDataSource(List<ShopNearByStoreModel> stores) {
        // New stores are appended, not substituted, so a second withDataSource call keeps the
        // earlier stores as well.
        if (!MMStringUtils.isEmpty(stores)) {
            storeList.addAll(stores);
        }
        int doubleOffset = (int) (context.getResources().getDimension(R.dimen.comm_margin_half) * 2);
        // Each logo is a quarter of the screen width minus both half margins. For example, 1080 /
        // 4 - 30 = 240px with a 15px half margin.
        final int imgWH = MMCommConfigure.screenWidth / 4 - doubleOffset;
        recyclerView.setNestedScrollingEnabled(false);
        // Unlike the goods list, the adapter is built even when there are no stores, so a later
        // update has something to notify.
        commonAdapter = new CommonAdapter<ShopNearByStoreModel>(context, R.layout.tabbar_home_hotsale_item, storeList) {
            @Override
            protected void convert(ViewHolder holder, ShopNearByStoreModel item, int position) {
                ImageView imageView = holder.getView(R.id.imageview);
                holder.setText(R.id.nameTextView, item.getName());
                holder.setText(R.id.priceTextView, item.getDistance());
                MMImageUtil.showNetImage(context, imageView, item.getLogo());
                MMCommConfigure.setImageViewWithWH(imageView, imgWH);
                addOnClick(holder.getView(R.id.contentLayout), item.getId());
            }
        };
        recyclerView.setAdapter(commonAdapter);
    }

    /** 定位刷新后更新门店 */
    public void updateShopNearView(List<ShopNearByStoreModel> stores) {
        // The list is cleared even when stores is empty, so an empty update removes every store
        // shown.
        storeList.clear();
        if (!MMStringUtils.isEmpty(stores)) {
            storeList.addAll(stores);
        }
        // The adapter is null until withDataSource has run. An update before that only fills
        // storeList, which withDataSource then adds to.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }

    private void addOnClick(View view, final int shopId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, MMContentCompatActivity.class);
                // The destination page is picked by the shop_detail enum name, and GOTO_SHOP_HOME
                // carries the store id.
                intent.putExtra("GOTO_ACTITY_KEY", AppFragmentManage.shop_detail.name());
                intent.putExtra("GOTO_SHOP_HOME", shopId);
                context.startActivity(intent);
            }
        });
    }
}
