/*
 * Sends a withdrawal-account id to delete. getMethod always returns delete, so setMethod has no
 * effect here.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 删除提现账户
 */
public class AccountDeleteRequest extends BaseRequest {

    private int id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.delete;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
