/*
 * Holds an order serial and a payment amount already formatted as text. Because the amount is a
 * String, nothing here computes with it.
 */
package com.dalrenix.shop.http.result;

public class OrderInfoModel {
    private String order_sn;
    private String money_pay_format;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMoney_pay_format() {
        return money_pay_format;
    }

    public void setMoney_pay_format(String money_pay_format) {
        this.money_pay_format = money_pay_format;
    }
}
