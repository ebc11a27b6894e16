/*
 * PUT request that submits after-sale shipping for the record with the given int id.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 提交售后物流
 */
public class RefundShippingRequest extends BaseRequest {

    private int id;
    /**
     * shipping is a single String, and this class does not split it into parts.
     */
    private String shipping;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }
}
