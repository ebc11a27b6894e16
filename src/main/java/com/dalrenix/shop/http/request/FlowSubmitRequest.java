/*
 * Order submission that carries a postscript string and uses POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 提交订单
 */
public class FlowSubmitRequest extends BaseRequest {


    /**
     * Camel case, unlike most fields in these requests, and null until set.
     */
    private String postScript;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getPostScript() {
        return postScript;
    }

    public void setPostScript(String postScript) {
        this.postScript = postScript;
    }

}
