/*
 * Adds a page number, starting at 1, to list requests.
 */
package com.dalrenix.http.idea.request;

/**
 * 分页请求基类
 */
public class BasePageRequest extends BaseRequest {
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
