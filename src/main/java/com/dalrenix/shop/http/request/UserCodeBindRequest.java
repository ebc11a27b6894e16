/*
 * Binds a user code, carrying one code string and using POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 绑定用户码
 */
public class UserCodeBindRequest extends BaseRequest {


    /**
     * Null until setCode is called.
     */
    private String code;


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
