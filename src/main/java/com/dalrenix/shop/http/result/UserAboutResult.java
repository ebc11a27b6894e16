/*
 * Wraps an about-page response whose payload is one model under data.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserAboutResult extends BaseResult {
    private UserAboutModel data;

    public UserAboutModel getData() {
        return data;
    }

    public void setData(UserAboutModel data) {
        this.data = data;
    }
}
