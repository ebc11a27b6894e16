/*
 * Changes the payment option at checkout for a shop, with a shop_id and a bonus_id, sent via POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 获取结账时修改支付方式
 */
public class FlowChangePaymentRequest extends BaseRequest {


    private int shop_id;

    /**
     * Reads as 0 when never set, since an int has no null state.
     */
    private int bonus_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(int bonus_id) {
        this.bonus_id = bonus_id;
    }
}
