/*
 * Claims a red packet identified by bonus_id, sent with POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 领取红包
 */
public class ReceiveBonusRequest extends BaseRequest {


    /**
     * Reads as 0 until setBonus_id runs.
     */
    private int bonus_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getBonus_id() {
        return bonus_id;
    }

    public void setBonus_id(int bonus_id) {
        this.bonus_id = bonus_id;
    }

}
