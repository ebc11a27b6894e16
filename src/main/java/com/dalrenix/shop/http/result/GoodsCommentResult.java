/*
 * Response for goods comments. It holds a map of comment tag models keyed by string, plus one
 * GoodsCommentListModel.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.Map;

public class GoodsCommentResult extends BaseResult {
    private Map<String, GoodsCommentTagModel> tag;
    private GoodsCommentListModel list;

    public Map<String, GoodsCommentTagModel> getTag() {
        return tag;
    }

    public void setTag(Map<String, GoodsCommentTagModel> tag) {
        this.tag = tag;
    }

    public GoodsCommentListModel getList() {
        return list;
    }

    public void setList(GoodsCommentListModel list) {
        this.list = list;
    }
}
