/*
 * POST request that posts a comment with an int lid and a content String; lid defaults to 0 and
 * content to null when unset.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 发表评论
 */
public class VideoCommentRequest extends BaseRequest {

    private int lid;
    private String content;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
