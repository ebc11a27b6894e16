/*
 * Carries the id of the delivery address to make current, and reports PUT as its HTTP verb.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 设置当前收货地址
 */
public class AddressDefaultRequest extends BaseRequest {
    /**
     * Primitive int, so an unset id reads as 0 rather than null.
     */
    private int id;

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
}
