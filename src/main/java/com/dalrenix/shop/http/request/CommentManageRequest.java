/*
 * Pages through comments, optionally for one order number, filtered by an integer comment status.
 * The verb is fixed to get.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 评价列表
 */
public class CommentManageRequest extends BasePageRequest {

    private String order_sn;
    /**
     * Primitive, so an unset status is 0 rather than null.
     */
    private int comment_status;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public int getComment_status() {
        return comment_status;
    }

    public void setComment_status(int comment_status) {
        this.comment_status = comment_status;
    }
}
