/*
 * Shows one store's name, address and distance from the page arguments and offers two actions. One
 * opens a map app at the store's coordinates through a geo: intent; the other opens the store's
 * detail page with its id. Missing arguments fall back to an empty Bundle, so the id and
 * coordinates become 0 and the texts become empty.
 */
package com.dalrenix.shop.view.nearshop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;

/**
 * 门店导航：显示门店名称、地址、距离；用地图应用导航到店(geo:)，或进入店铺
 * 参数(bundle): shop_id, name, address, distance, lat, lng
 */
public class ShopNavigationFragment extends AppBaseFragment {

    private int shopId;
    private String name;
    private double lat;
    private double lng;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_navigation;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "门店导航";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        shopId = bundle.getInt("shop_id");
        name = bundle.getString("name", "");
        lat = bundle.getDouble("lat");
        lng = bundle.getDouble("lng");

        ((TextView) view.findViewById(R.id.shopNameTextView)).setText(name);
        ((TextView) view.findViewById(R.id.shopAddressTextView)).setText(bundle.getString("address", ""));
        ((TextView) view.findViewById(R.id.shopDistanceTextView)).setText(bundle.getString("distance", ""));
        view.findViewById(R.id.navigationButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.gotoShopButton).setOnClickListener(getCommOnClickListener());
    }

    @Override
    public void addOnClickListener(View v) {
        super.addOnClickListener(v);
        if (v.getId() == R.id.navigationButton) {
            // Builds a geo URI with the coordinates and a labelled query. Example: lat 31.2, lng
            // 121.5 and name "A B" give geo:31.2,121.5?q=31.2,121.5(A%20B).
            Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // resolveActivity returns null when no installed app handles the intent. Without this
            // check startActivity would throw ActivityNotFoundException, so a toast is shown
            // instead.
            if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                startActivity(intent);
            } else {
                showToast("未找到可用的地图应用");
            }
        } else if (v.getId() == R.id.gotoShopButton) {
            gotoShopHomeActivity(AppFragmentManage.shop_detail, shopId);
        }
    }
}
