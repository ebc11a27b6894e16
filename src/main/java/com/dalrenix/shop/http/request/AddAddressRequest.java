/*
 * Carries a new delivery address as POST parameters: consignee, mobile number, region code and
 * street address. getMethod returns post whatever setMethod was given.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 添加收货地址
 */
public class AddAddressRequest extends BaseRequest {

    /**
     * The four fields are plain strings. Nothing here checks them, and each stays null unless set.
     */
    private String consignee;
    private String mobile;
    private String region_code;
    private String address;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
