/*
 * Extends BaseResult with three strings: orderSn, payCode and payDate. payDate is text, not a date
 * type, so callers parse it themselves. The fields use camelCase, unlike the snake_case order_sn
 * of OrderInfoModel.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class OrderPaymentSubmitResult extends BaseResult {
    private String orderSn;
    private String payCode;
    private String payDate;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getPayDate() {
        return payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }
}
