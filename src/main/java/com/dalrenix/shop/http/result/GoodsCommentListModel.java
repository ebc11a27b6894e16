/*
 * Pairs a list of GoodsCommentModel entries with a pageCount. Unlike the nearby result types, it
 * does not extend BaseResult.
 */
package com.dalrenix.shop.http.result;

import java.util.List;

public class GoodsCommentListModel {
    private List<GoodsCommentModel> list;
    private int pageCount;

    public List<GoodsCommentModel> getList() {
        return list;
    }

    public void setList(List<GoodsCommentModel> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
