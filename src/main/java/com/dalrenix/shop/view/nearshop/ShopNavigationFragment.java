package com.dalrenix.shop.view.nearshop;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;

/**
 * 店铺导航：显示门店名称、地址，交给系统地图应用导航到门店
 * (ContentFragmentCompatActivity 的 bundle："name" "address" "lat" "lng")
 */
public class ShopNavigationFragment extends BaseFragment {

    private String name;
    private String address;
    private double lat;
    private double lng;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_navigation;
    }

    @Override
    public void setupView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            name = bundle.getString("name", "");
            address = bundle.getString("address", "");
            lat = bundle.getDouble("lat");
            lng = bundle.getDouble("lng");
        }
        ((TextView) view.findViewById(R.id.shopNameTextView)).setText(name);
        ((TextView) view.findViewById(R.id.shopAddressTextView)).setText(address);
        view.findViewById(R.id.navigationButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + Uri.encode(address == null || address.isEmpty() ? name : address));
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    showToast("未找到地图应用");
                }
            }
        });
    }
}
