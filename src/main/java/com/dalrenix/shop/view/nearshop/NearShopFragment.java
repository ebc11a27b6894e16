/*
 * Finds stores near the device. setupView binds storeList to a CommonAdapter, shows a progress
 * dialog and starts locating. doneLocationChanged turns a successful fix into a nearby-store
 * request with latitude, longitude and a province; on failure it shows an error empty view with a
 * retry action. emptyViewClick clears that view and starts locating again. The store response
 * refills storeList and sends the update message, which handlerUpdateView uses to refresh the rows
 * and the empty view. Tapping a store packs its fields into a Bundle for the shop navigation page.
 */
package com.dalrenix.shop.view.nearshop;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.ContentFragmentCompatActivity;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.ShopNearByStoreRequest;
import com.dalrenix.shop.http.result.ShopNearByStoreModel;
import com.dalrenix.shop.http.result.ShopNearByStoreResult;
import com.dalrenix.shop.subview.a_empty.EmptyDataView;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.view.location.BaseLocationFragment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近商家：定位后按距离列出附近门店，点击查看门店并导航
 */
public class NearShopFragment extends BaseLocationFragment {

    private ListView listView;
    private CommonAdapter<ShopNearByStoreModel> commonAdapter;
    /**
     * Shared with commonAdapter, so it is refilled in place rather than replaced.
     */
    private List<ShopNearByStoreModel> storeList = new ArrayList<>();

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_nav_list;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "附近商家";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        listView = (ListView) view.findViewById(R.id.listview);
        commonAdapter = new CommonAdapter<ShopNearByStoreModel>(getContext(), R.layout.fragment_zt_address_item, storeList) {
            @Override
            protected void convert(ViewHolder viewHolder, ShopNearByStoreModel item, int position) {
                viewHolder.setText(R.id.nameTextView, item.getName());
                // The server's distance string is shown as given in the view with id
                // moblieTextView; no unit is added here.
                viewHolder.setText(R.id.moblieTextView, item.getDistance());
                viewHolder.setText(R.id.addressTextView, item.getAddress());
            }
        };
        listView.setAdapter(commonAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ShopNearByStoreModel model = storeList.get(position);
                // These keys match the ones ShopNavigationFragment reads: shop_id, name, address,
                // distance, lat and lng.
                Bundle bundle = new Bundle();
                bundle.putInt("shop_id", model.getId());
                bundle.putString("name", model.getName());
                bundle.putString("address", model.getAddress());
                bundle.putString("distance", model.getDistance());
                bundle.putDouble("lat", model.getLat());
                bundle.putDouble("lng", model.getLng());
                goCompatActivity(ContentFragmentCompatActivity.ShopNavigationFragment, bundle);
            }
        });

        // The dialog stays up across locating and the store request. It is dismissed on location
        // failure or when the request ends either way.
        showProgressDialog();
        initLocation();
        startLocation();
    }

    @Override
    public void doneLocationChanged(boolean isSuccess, AMapLocation aMapLocation) {
        super.doneLocationChanged(isSuccess, aMapLocation);
        if (!isSuccess) {
            dismissProgressDialog();
            addErrorEmptyView("定位失败，请检查定位权限", "重新定位");
            return;
        }
        ShopNearByStoreRequest request = new ShopNearByStoreRequest();
        // Coordinates are sent as their Java double text; for example, 31.23 becomes "31.23".
        request.setLat(aMapLocation.getLatitude() + "");
        request.setLng(aMapLocation.getLongitude() + "");
        // The province falls back to the saved region name and then to an empty string, so the
        // request never carries null. Example: a fix with no province and a saved name "X" sends
        // "X".
        String region = aMapLocation.getProvince();
        if (MMStringUtils.isEmpty(region)) {
            region = MMAccountManager.share().getRegionProvinceName();
        }
        request.setRegion(MMStringUtils.isEmpty(region) ? "" : region);
        requestShopNearByStore(request);
    }

    @Override
    public void emptyViewClick(int itemCount) {
        super.emptyViewClick(itemCount);
        // The progress dialog is shown again because the next successful fix leads to another
        // request, which dismisses it.
        clearEmptyView();
        showProgressDialog();
        startLocation();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        commonAdapter.notifyDataSetChanged();
        addEmptyView(EmptyDataView.kEmptyViewType.defaultType, storeList.size());
    }

    private void requestShopNearByStore(ShopNearByStoreRequest request) {
        Router.shopNearByStore.okHttpReuqest(request, ShopNearByStoreResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                dismissProgressDialog();
                sendErrorMessageByHandler(message);
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult data, String message) {
                dismissProgressDialog();
                ShopNearByStoreResult result = (ShopNearByStoreResult) data;
                // The list is cleared before the result is checked, so an empty or null response
                // leaves no stale stores.
                storeList.clear();
                if (!MMStringUtils.isEmpty(result) && !MMStringUtils.isEmpty(result.getStore())) {
                    storeList.addAll(result.getStore());
                }
                baseViewHandler.sendEmptyMessage(HANDLER_UPDATE_VIEW);
            }
        });
    }
}
