/*
 * Lists order reviews by order number, page and comment status, and since getMethod is not
 * overridden, BaseRequest's verb applies.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取订单评价列表请求
 */
public class ShopCommentRequest extends BaseRequest {


    private String order_sn;

    /**
     * Primitive int, so an unset page reads as 0.
     */
    private int page;

    /**
     * A String filter that stays null unless setComment_status is called.
     */
    private String comment_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }


    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getComment_status() {
        return comment_status;
    }

    public void setComment_status(String comment_status) {
        this.comment_status = comment_status;
    }
}
