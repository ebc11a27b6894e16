/*
 * Home template request whose page selector starts as "m_site" and which keeps the verb that
 * BaseRequest supplies.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取首页模板
 */
public class HomeTemplateRequest extends BaseRequest {


    private String page="m_site";

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
