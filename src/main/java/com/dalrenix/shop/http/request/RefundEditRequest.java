/*
 * PUT request that edits a refund, reusing every field of RefundCreateRequest unchanged.
 */
package com.dalrenix.shop.http.request;

/**
 * 修改退款
 */
public class RefundEditRequest extends RefundCreateRequest {

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }
}
