/*
 * Response for a goods listing: the goods entries, search filter options in a GoodsListSearchSub,
 * a brand list kept as a raw string and a page count. pageCount defaults to 0 when unset, and the
 * other fields default to null, so callers check them before use.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class GoodsListResult extends BaseResult {
    private String brandList;
    private List<GoodsListSubModel> goodsList;
    private GoodsListSearchSub searchList;
    private int pageCount;

    public String getBrandList() {
        return brandList;
    }

    public void setBrandList(String brandList) {
        this.brandList = brandList;
    }

    public List<GoodsListSubModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListSubModel> goodsList) {
        this.goodsList = goodsList;
    }

    public GoodsListSearchSub getSearchList() {
        return searchList;
    }

    public void setSearchList(GoodsListSearchSub searchList) {
        this.searchList = searchList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
