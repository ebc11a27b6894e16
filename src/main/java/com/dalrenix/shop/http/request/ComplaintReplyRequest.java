/*
 * Posts a reply to the complaint on an order number, with text and images, each as a string.
 * getMethod returns post whatever setMethod received.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 回复投诉
 */
public class ComplaintReplyRequest extends BaseRequest {

    private String order_sn;
    private String description;
    /**
     * Images share a single string field, as in the create request.
     */
    private String images;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
