/*
 * Searches inside one shop, reusing the parent's whole flow but with its own layout and history
 * key. It reads the keyword only when GOTO_VALUE_KEY holds a String, and sends results to the shop
 * goods grid with a shop id.
 */
package com.dalrenix.shop.view.search;

import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.shop.R;

/**
 * 店铺内搜索：同商品搜索，结果在店铺商品列表(shop_commodity_grid)中打开
 * 参数: GOTO_VALUE_KEY 店铺id(int) 或 关键字 + GOTO_SHOP_SHOPID 店铺id
 */
public class HBShopSearchFragment extends HBSearchFragment {

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_shop_search;
    }

    @Override
    protected String historyKey() {
        return "shop_search_history";
    }

    @Override
    public String getArgumentsValue() {
        // 店铺页传入的是店铺id(int)，不是关键字
        Object value = getArguments() == null ? null : getArguments().get("GOTO_VALUE_KEY");
        return value instanceof String ? (String) value : "";
    }

    @Override
    protected void gotoSearchResult(String keyword) {
        int shopId = 0;
        if (getArguments() != null) {
            Object value = getArguments().get("GOTO_VALUE_KEY");
            // Bundle.getInt returns 0 when the key is absent, so without either id the shop id is
            // 0.
            shopId = value instanceof Integer ? (Integer) value : getArguments().getInt("GOTO_SHOP_SHOPID");
        }
        gotoShopGoodsGridCompatActivity(AppFragmentManage.shop_commodity_grid, keyword, shopId, "");
    }
}
