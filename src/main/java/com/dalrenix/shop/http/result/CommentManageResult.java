/*
 * Pairs a list of GoodsListSubModel entries with an integer pageCount as a BaseResult subclass,
 * exposing both through plain getters and setters.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class CommentManageResult extends BaseResult {
    private List<GoodsListSubModel> list;
    private int pageCount;

    public List<GoodsListSubModel> getList() {
        return list;
    }

    public void setList(List<GoodsListSubModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
