package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 按 id 请求，HTTP 方法由调用方 setMethod 指定（默认 get）
 */
public class BaseIdRequest extends BaseRequest {

    /**
     * Defaults to 0 when never set.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
