/*
 * Holds a single order_sn string under its snake_case name, with a matching getter and setter.
 */
package com.dalrenix.shop.http.result;

public class PaymentOrderSnModel {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
