/*
 * Extends BaseResult with one page of RefundListModel entries and the page count. getList returns
 * the stored reference, so changes made through it are seen by this result.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class RefundListResult extends BaseResult {
    private List<RefundListModel> list;
    private int pageCount;

    public List<RefundListModel> getList() {
        return list;
    }

    public void setList(List<RefundListModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
