/*
 * One row of a message-category list: a title, an id string, a count and the latest message. It
 * also provides fixed category title strings and a helper that returns the message's title, or "".
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

public class UserMessageManageModel {
    /**
     * Five constant category titles. Nothing in this class compares title against them.
     */
    public static final String HOUSE_TITLE_NAME = "家户通通知";
    public static final String ORDER_TITLE_NAME = "订单通知";
    public static final String REFUND_TITLE_NAME = "退款通知";
    public static final String COUNPON_TITLE_NAME = "优惠券通知";
    public static final String SYSTEM_TITLE_NAME = "系统通知";

    private String title;
    private String qid;
    private int count;
    private MessageListInfo message;

    /**
     * Returns "" when either the message or its title is empty according to MMStringUtils.isEmpty,
     * so callers never get null from here.
     */
    public String messageTypeContent() {
        String content = "";
        if (!MMStringUtils.isEmpty(message) && !MMStringUtils.isEmpty(message.getTitle())) {
            content = message.getTitle();
        }
        return content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public MessageListInfo getMessage() {
        return message;
    }

    public void setMessage(MessageListInfo message) {
        this.message = message;
    }
}
