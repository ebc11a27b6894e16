package com.dalrenix.shop.view.nearshop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.ContentFragmentCompatActivity;
import com.dalrenix.comm.view.MMContentCompatActivity;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ShopNearByStoreRequest;
import com.dalrenix.shop.http.result.ShopNearByStoreModel;
import com.dalrenix.shop.http.result.ShopNearByStoreResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.view.location.BaseLocationFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的店：定位后请求附近门店，点击进入店铺
 */
public class NearShopFragment extends BaseLocationFragment {

    private RecyclerView recyclerView;

    private List<ShopNearByStoreModel> storeList = new ArrayList<>();
    private ShopNearByStoreResult nearByStoreResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_near_shop;
    }

    @Override
    public void setupView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        this.windowTitleText = "附近的店";
        this.windowTitleType = MMConfigKey.kWindowTitleType.normal;

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new CommonAdapter<ShopNearByStoreModel>(getContext(), R.layout.tabbar_home_hotsale_item, storeList) {
            @Override
            protected void convert(ViewHolder holder, final ShopNearByStoreModel item, int position) {
                holder.setText(R.id.nameTextView, item.getName());
                holder.setText(R.id.priceTextView, item.getDistance());
                MMImageUtil.showNetImage(getContext(), (ImageView) holder.getView(R.id.imageview), item.getLogo());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), MMContentCompatActivity.class);
                        intent.putExtra("GOTO_ACTITY_KEY", AppFragmentManage.shop_detail.name());
                        intent.putExtra("GOTO_SHOP_HOME", item.getId());
                        startActivity(intent);
                    }
                });
                //点距离：导航到店
                holder.getView(R.id.priceTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", item.getName());
                        bundle.putString("address", item.getAddress());
                        bundle.putDouble("lat", item.getLat());
                        bundle.putDouble("lng", item.getLng());
                        goCompatActivity(ContentFragmentCompatActivity.ShopNavigationFragment, bundle);
                    }
                });
            }
        });

        showProgressDialog();
        initLocation();
        startLocation();
    }

    @Override
    public void doneLocationChanged(boolean isSuccess, AMapLocation aMapLocation) {
        if (!isSuccess || MMStringUtils.isEmpty(aMapLocation) || MMStringUtils.isEmpty(aMapLocation.getProvince())) {
            dismissProgressDialog();
            addErrorEmptyView("定位失败，请开启定位权限后重试", "重新定位");
            return;
        }
        ShopNearByStoreRequest request = new ShopNearByStoreRequest();
        request.setLat(aMapLocation.getLatitude() + "");
        request.setLng(aMapLocation.getLongitude() + "");
        request.setRegion(aMapLocation.getProvince());
        Router.shopNearByStore.okHttpReuqest(request, ShopNearByStoreResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                nearByStoreResult = (ShopNearByStoreResult) data;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        storeList.clear();
        if (!MMStringUtils.isEmpty(nearByStoreResult) && !MMStringUtils.isEmpty(nearByStoreResult.getStore())) {
            storeList.addAll(nearByStoreResult.getStore());
        }
        addEmptyView(EmptyDataView.kEmptyViewType.defaultType, storeList.size());
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void emptyViewClick(String errorString) {
        clearEmptyView();
        showProgressDialog();
        startLocation();
    }
}
