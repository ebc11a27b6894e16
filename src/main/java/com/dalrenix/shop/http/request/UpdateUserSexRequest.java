/*
 * Updates the user's sex as an integer value, sent with PUT.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 更新用户性别
 */
public class UpdateUserSexRequest extends BaseRequest {

    /**
     * Not range-checked here, and an unset value reads as 0.
     */
    private int sex;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
