/*
 * Carries a payment-page response: the order info, the list of payment platforms to offer, and the
 * user's balance data, on top of BaseResult fields. Plain accessors only; nothing is derived.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class OrderPaymentResult extends BaseResult {
    private OrderInfoModel orderInfo;
    private List<PayPlatformModel> payList;
    /**
     * Its type holds a balance flag and a formatted balance string. The JSON-style field name is
     * kept with its getter and setter.
     */
    private OrderUserInfoModel user_info;

    public List<PayPlatformModel> getPayList() {
        return payList;
    }

    public void setPayList(List<PayPlatformModel> payList) {
        this.payList = payList;
    }

    public OrderInfoModel getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoModel orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderUserInfoModel getUser_info() {
        return user_info;
    }

    public void setUser_info(OrderUserInfoModel user_info) {
        this.user_info = user_info;
    }
}
