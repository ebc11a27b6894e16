/*
 * Shows the order confirmation page's shipping address block and forwards taps on it to the
 * fragment delegate. The constructor adds the view to the parent, widens the parent to the screen
 * width and makes the whole block call blockAction with an empty string. withDataSource switches
 * between an add-address panel and the filled address panel by region code. It fills the
 * consignee, a masked mobile number and the formatted address.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CommodityDetailAddressModel;
import com.dalrenix.shop.util.MMCommConfigure;

/**
 * 生成订单页商品地址
 */

public class HBGoodsAddressSubView {


    private TextView nameTextView;
    private TextView moblieTextView;
    private TextView addressTextView;
    private BaseFragmentDelegate fragmentDelegate;
    private LinearLayout.LayoutParams layoutParams;

    private View addressView;

    public HBGoodsAddressSubView(Context context, BaseFragmentDelegate fragmentDelegate, LinearLayout superView) {
        this.fragmentDelegate = fragmentDelegate;

        addressView = LayoutInflater.from(context).inflate(R.layout.fragment_commodity_confirm_address, null);
        addressView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        superView.addView(addressView);
        // Casts the parent's own params to LinearLayout.LayoutParams, so the parent must sit in a
        // LinearLayout. The params object is changed in place to MMCommConfigure.screenWidth.
        layoutParams = (LinearLayout.LayoutParams) superView.getLayoutParams();
        layoutParams.width = MMCommConfigure.screenWidth;
        addressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HBGoodsAddressSubView.this.fragmentDelegate.blockAction("");
            }
        });

    }

    public void withDataSource(CommodityDetailAddressModel detailAddressModel) {

        Log.d("ADDADDRESS", "withDataSource: " + detailAddressModel.getRegion_code());

        LinearLayout newLinearLayout = (LinearLayout) addressView.findViewById(R.id.newLinearLayout);
        LinearLayout addressLinearLayout = (LinearLayout) addressView.findViewById(R.id.addressLinearLayout);

        // A region code of 0 shows the add-address panel. Any other code shows the filled address.
        if (!MMStringUtils.isEmpty(detailAddressModel)
                && detailAddressModel.getRegion_code() == 0) {
            addressLinearLayout.setVisibility(View.GONE);
            newLinearLayout.setVisibility(View.VISIBLE);
        } else {
            addressLinearLayout.setVisibility(View.VISIBLE);
            newLinearLayout.setVisibility(View.GONE);

            addressView.findViewById(R.id.lineStrokeView);
            nameTextView = (TextView) addressView.findViewById(R.id.nameTextView);
            moblieTextView = (TextView) addressView.findViewById(R.id.moblieTextView);
            addressTextView = (TextView) addressView.findViewById(R.id.addressTextView);

            // The consignee name is shown after the prefix "收货人：".
            nameTextView.setText("收货人：" + detailAddressModel.getConsignee());
            String aa = detailAddressModel.getMobile();
            if (!MMStringUtils.isEmpty(aa)) {
                // 手机号中间四位打码
                if (aa.length() >= 11) {
                    // Keeps characters 0-2 and 7-10, so "12345678901" becomes "123****8901".
                    // Characters past the eleventh are dropped, and numbers shorter than 11 show
                    // unchanged.
                    aa = aa.substring(0, 3) + "****" + aa.substring(7, 11);
                }
                moblieTextView.setText(aa);
            }

            // The address text comes pre-formatted from the model.
            addressTextView.setText(detailAddressModel.getAddress_format());
        }


    }

}
