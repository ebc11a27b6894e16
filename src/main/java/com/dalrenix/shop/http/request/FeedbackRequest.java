/*
 * Posts a feedback title and content. getMethod returns post whatever setMethod received, and both
 * strings stay null unless set.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 用户反馈
 */
public class FeedbackRequest extends BaseRequest {

    private String title;
    private String content;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
