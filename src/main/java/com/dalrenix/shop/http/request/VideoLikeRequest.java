/*
 * POST request that likes or unlikes, keyed by lid.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 点赞 / 取消点赞
 */
public class VideoLikeRequest extends BaseRequest {

    /**
     * is_liked is an int rather than a boolean, so one request type serves both like and unlike,
     * depending on the value set.
     */
    private int is_liked;
    private int lid;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getIs_liked() {
        return is_liked;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public int getLid() {
        return lid;
    }

    public void setLid(int lid) {
        this.lid = lid;
    }
}
