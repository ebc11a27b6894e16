/*
 * PUT request that updates a delivery address, using all AddAddressRequest fields plus the String
 * id of the address being changed.
 */
package com.dalrenix.shop.http.request;

/**
 * 更新收货地址
 */
public class UpdateAddressRequest extends AddAddressRequest {

    private String id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
