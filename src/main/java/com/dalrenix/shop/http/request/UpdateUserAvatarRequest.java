/*
 * Updates the user's avatar, carrying it as one string and using PUT.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 更新用户头像
 */
public class UpdateUserAvatarRequest extends BaseRequest {

    /**
     * Null until setAvatar is called, with no format check here.
     */
    private String avatar;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
