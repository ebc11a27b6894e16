/*
 * Checkout submission driven by one cm_code string, sent with POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 根据cm_code结账
 */
public class FlowActivitySubmitRequest extends BaseRequest {


    /**
     * Has no default, so it stays null unless setCm_code is called before the request is used.
     */
    private String cm_code;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public String getCm_code() {
        return cm_code;
    }

    public void setCm_code(String cm_code) {
        this.cm_code = cm_code;
    }
}
