/*
 * Updates the user's nickname, sent as the alias field with PUT.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 更新用户昵称
 */
public class UpdateUserNickNameRequest extends BaseRequest {

    /**
     * Holds the new nickname and stays null until setAlias runs.
     */
    private String alias;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
