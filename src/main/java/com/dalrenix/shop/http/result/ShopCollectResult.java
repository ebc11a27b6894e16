/*
 * Extends BaseResult with one page of ShopListModel entries and a page count. This is the same
 * list-plus-pageCount shape as the order and refund list results.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ShopCollectResult extends BaseResult {
    private List<ShopListModel> list;
    private int pageCount;

    public List<ShopListModel> getList() {
        return list;
    }

    public void setList(List<ShopListModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
