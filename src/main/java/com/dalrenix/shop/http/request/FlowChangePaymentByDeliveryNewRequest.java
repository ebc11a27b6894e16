/*
 * Changes the shipping type during checkout, carrying one integer ship_type and using POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取结账时修改配送方式
 */
public class FlowChangePaymentByDeliveryNewRequest extends BaseRequest {


    /**
     * Not range-checked here, and an unset value reads as 0.
     */
    private int ship_type;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getShip_type() {
        return ship_type;
    }

    public void setShip_type(int ship_type) {
        this.ship_type = ship_type;
    }
}
