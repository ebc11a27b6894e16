/*
 * Asks for one delivery address by its string id. The override returns get whatever setMethod
 * received.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 收货地址详情
 */
public class AddressDetailRequest extends BaseRequest {

    private String id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
