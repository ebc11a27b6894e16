/*
 * Paged GET request for the special-sale list, narrowed by an int cid that is 0 when unset.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BasePageRequest;

/**
 * 专场列表
 */
public class VideoListRequest extends BasePageRequest {

    private int cid;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
