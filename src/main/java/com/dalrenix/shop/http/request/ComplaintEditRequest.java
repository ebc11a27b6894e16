/*
 * Reuses every field of ComplaintCreateRequest and only switches the verb to PUT.
 */
package com.dalrenix.shop.http.request;

/**
 * 编辑投诉
 */
public class ComplaintEditRequest extends ComplaintCreateRequest {


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }


}
