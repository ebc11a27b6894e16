/*
 * Carries a new complaint with these string fields: order number, contact mobile, type,
 * description and images. It has no getMethod override, so it sends get unless setMethod is called
 * first.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 创建投诉，HTTP 方法由调用方 setMethod 指定
 */
public class ComplaintCreateRequest extends BaseRequest {

    private String order_sn;
    private String mobile;
    private String type;
    private String description;
    /**
     * All images travel in one string field. This class sets no format for them.
     */
    private String images;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
