/*
 * Filter options returned with a goods search: brands, attribute groups and a price group held in
 * a GoodsListSearchPriceSub. brandNameList flattens the brands into their names, and the other
 * members only store and return what was set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListSearchSub {
    private List<GoodsListSearchBrandModel> brands;
    private List<GoodsListSearchAttrModel> attrs;
    private GoodsListSearchPriceSub price;

    /**
     * Builds a new list of brand names in list order. When MMStringUtils.isEmpty reports brands as
     * empty, the result is an empty list rather than null, so callers can iterate it directly.
     */
    public List<String> brandNameList() {
        List<String> nameList = new ArrayList<>();
        if (!MMStringUtils.isEmpty(brands)) {
            for (GoodsListSearchBrandModel model : brands) {
                nameList.add(model.getName());
            }
        }
        return nameList;
    }

    public List<GoodsListSearchBrandModel> getBrands() {
        return brands;
    }

    public void setBrands(List<GoodsListSearchBrandModel> brands) {
        this.brands = brands;
    }

    public List<GoodsListSearchAttrModel> getAttrs() {
        return attrs;
    }

    public void setAttrs(List<GoodsListSearchAttrModel> attrs) {
        this.attrs = attrs;
    }

    public GoodsListSearchPriceSub getPrice() {
        return price;
    }

    public void setPrice(GoodsListSearchPriceSub price) {
        this.price = price;
    }
}
