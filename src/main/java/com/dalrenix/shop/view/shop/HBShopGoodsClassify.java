/*
 * Shows a shop's goods categories as a fully expanded list and opens a product grid for the tapped
 * category. setupView reads the shop id and a flag string from the arguments and starts
 * requestShopGoodsClass. On success the result is stored in a field and message 3000 goes to
 * baseViewHandler, and handlerUpdateView then calls updateView to build the adapter. The three tap
 * paths (childless group, child row, and the adapter's grid/all-goods callback) all call
 * gotoShopGoodsGridCompatActivity with shop_commodity_grid, a name, shopId and an id. Each path
 * first finishes the host activity when the flag string is non-empty.
 */
package com.dalrenix.shop.view.shop;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.appbase.AppBaseFragment;
import com.dalrenix.shop.http.request.ShopGoodsClassifyRequest;
import com.dalrenix.shop.http.result.ShopGoodsClassifyResult;

/**
 * 商品分类页面
 */
public class HBShopGoodsClassify extends AppBaseFragment {

    /**
     * Null until the first successful response, and read by handlerUpdateView.
     */
    private ShopGoodsClassifyResult shopGoodsClassifyResult;


    /**
     * Stays 0 unless the arguments carry a non-zero id. It is sent both in the request and in
     * every navigation call.
     */
    private int shopId;

    @Bind(R.id.alarm_clock_expandablelist)
    ExpandableListView alarm_clock_expandablelist;

    /**
     * 非空时跳转前先关闭当前页面
     */
    private String string = "";

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_goods_glassify;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "商品分类";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        // getInt returns 0 for a missing key, which leaves the field unchanged.
        Bundle bundle = getArguments();
        int shopId = bundle.getInt("GOTO_SHOP_SHOPID");
        if (!MMStringUtils.isEmpty(bundle.getString("GOTO_VALUE_KEY"))) {
            string = bundle.getString("GOTO_VALUE_KEY");
        }
        if (shopId != 0) {
            this.shopId = shopId;
        }
        FragmentActivity fragmentActivity = getActivity();
        Log.i(TAG, "setupView: " + fragmentActivity.toString());
        // Passes the field, so a missing id is requested as 0.
        requestShopGoodsClass(this.shopId);

    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
        // The guard skips rendering until a result has been stored, since this handler can run
        // before the response arrives.
        if (!MMStringUtils.isEmpty(shopGoodsClassifyResult)) {
            updateView(shopGoodsClassifyResult);
        }
    }

    private void updateView(final ShopGoodsClassifyResult shopGoodsClassifyResult) {
        ExPandableListViewAdapter expandablelistview_adapter = new ExPandableListViewAdapter(getContext(), shopGoodsClassifyResult.getItem());
        alarm_clock_expandablelist.setAdapter(expandablelistview_adapter);
        // Hides the list's built-in arrow, because the adapter draws its own group_state icon.
        alarm_clock_expandablelist.setGroupIndicator(null);
        alarm_clock_expandablelist.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // A childless group navigates with its own name and id and returns true, which
                // consumes the tap so no expand toggle happens. Groups with children return false
                // and expand or collapse as usual.
                if (shopGoodsClassifyResult.getItem().get(groupPosition).getChild() == null || shopGoodsClassifyResult.getItem().get(groupPosition).getChild().size() == 0) {
                    if (!MMStringUtils.isEmpty(string)) {
                        getActivity().finish();
                    }
                    gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_commodity_grid, shopGoodsClassifyResult.getItem().get(groupPosition).getName(), shopId, shopGoodsClassifyResult.getItem().get(groupPosition).getId());
                    return true;
                }
                return false;
            }
        });
        alarm_clock_expandablelist.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (!MMStringUtils.isEmpty(string)) {
                    getActivity().finish();
                }
                // Opens the grid for the second-level category of the tapped child row.
                gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_commodity_grid, shopGoodsClassifyResult.getItem().get(groupPosition).getChild().get(childPosition).getName(), shopId, shopGoodsClassifyResult.getItem().get(groupPosition).getChild().get(childPosition).getId());
                return false;
            }
        });
        // Handles taps that the adapter reports from grid cells and from the "all goods" label,
        // passing the keyword and id through.
        expandablelistview_adapter.setGotoShopGoodsListListener(new ExPandableListViewAdapter.GotoShopGoodsListListener() {
            @Override
            public void gotoListener(String keyword, String searchId) {
                if (!MMStringUtils.isEmpty(string)) {
                    getActivity().finish();
                }
                gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_commodity_grid, keyword, shopId, searchId);
            }
        });
        // Expands every group after the adapter is set, e.g. 4 groups means expandGroup(0) through
        // expandGroup(3), so all child rows are visible at once.
        for (int i = 0; i < shopGoodsClassifyResult.getItem().size(); i++) {
            alarm_clock_expandablelist.expandGroup(i);
        }
    }


    /**
     * 商品分类
     */
    private void requestShopGoodsClass(int shopId) {
        ShopGoodsClassifyRequest shopGoodsClassifyRequest = new ShopGoodsClassifyRequest();
        shopGoodsClassifyRequest.setShop_id(shopId);
        // The response arrives asynchronously through this callback.
        Router.shop_goods_glassify.okHttpReuqest(shopGoodsClassifyRequest, ShopGoodsClassifyResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String message) {
                // On failure only the message is shown, and any stored result is left as it was.
                showToast(message);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                // The result is stored first and then message 3000 is sent, so rendering happens
                // in handlerUpdateView rather than in this callback.
                shopGoodsClassifyResult = (ShopGoodsClassifyResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }

}
