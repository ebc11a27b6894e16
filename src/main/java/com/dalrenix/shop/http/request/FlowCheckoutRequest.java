/*
 * Fetches checkout form data, carries no fields of its own and uses POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取结账时的表单数据
 */
public class FlowCheckoutRequest extends BaseRequest {


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

}
