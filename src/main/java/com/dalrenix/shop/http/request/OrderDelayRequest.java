/*
 * Extends the order number request with a delay_days value and switches the verb to PUT.
 */
package com.dalrenix.shop.http.request;

/**
 * 延迟收货
 */
public class OrderDelayRequest extends BaseOrderSnRequest {


    /**
     * Held as a String, so the days pass as text with no numeric check here.
     */
    private String delay_days;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.put;
    }


    public String getDelay_days() {
        return delay_days;
    }

    public void setDelay_days(String delay_days) {
        this.delay_days = delay_days;
    }

}
