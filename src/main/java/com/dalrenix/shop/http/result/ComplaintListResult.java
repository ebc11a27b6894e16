/*
 * Wraps a list of ComplaintListModel entries and an integer pageCount as a BaseResult subclass,
 * with plain getters and setters only.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ComplaintListResult extends BaseResult {
    private List<ComplaintListModel> list;
    private int pageCount;

    public List<ComplaintListModel> getList() {
        return list;
    }

    public void setList(List<ComplaintListModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
