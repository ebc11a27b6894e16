/*
 * Fetches a page of comments keyed by lid and page, while BaseRequest supplies the verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取评论信息
 */
public class VideoCommentListRequest extends BaseRequest {


    private int lid;

    /**
     * Both ints read as 0 when unset, so page starts at 0.
     */
    private int page;

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
