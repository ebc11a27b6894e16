/*
 * Posts a free design booking with a contact name, a mobile number and a region code. All three
 * are unchecked strings, and getMethod ignores setMethod and returns post.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 免费设计预约
 */
public class FreeDesignRequest extends BaseRequest {

    private String contact;
    private String mobile;
    private String region_code;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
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
}
