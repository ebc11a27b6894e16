/*
 * Extends BaseResult with one page of OrderDetailModel entries and the page count. Entries are
 * stored as given, so their cached flags stay unset until updateDetailModel is called on each.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class OrderListResult extends BaseResult {
    private List<OrderDetailModel> list;
    private int pageCount;

    public List<OrderDetailModel> getList() {
        return list;
    }

    public void setList(List<OrderDetailModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
