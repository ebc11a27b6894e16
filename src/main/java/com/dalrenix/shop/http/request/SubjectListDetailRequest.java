/*
 * GET request for a special sale's details and goods, keyed by an int lid that is 0 when unset.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 特惠专场详情 / 商品
 */
public class SubjectListDetailRequest extends BaseRequest {

    private int lid;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }
}
