/*
 * Submits a merchant review for one order with three integer scores, express, desc and service,
 * sent via POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 商户的评价
 */
public class ShopEvaluateCommentRequest extends BaseRequest {


    private String order_sn;

    /**
     * None of express, desc or service is range-checked here, and each reads as 0 until set.
     */
    private int express;

    private int desc;

    private int service;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }


    public int getExpress() {
        return express;
    }

    public void setExpress(int express) {
        this.express = express;
    }

    public int getDesc() {
        return desc;
    }

    public void setDesc(int desc) {
        this.desc = desc;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }
}
