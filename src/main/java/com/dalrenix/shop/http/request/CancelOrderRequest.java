/*
 * Adds a reason, status and type to the inherited order number. It always sends as put, so
 * setMethod has no effect on it.
 */
package com.dalrenix.shop.http.request;

/**
 * 取消订单
 */
public class CancelOrderRequest extends BaseOrderSnRequest {

    /**
     * These are free strings. The class fixes no accepted values for them.
     */
    private String reason;
    private String status;
    private String type;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
