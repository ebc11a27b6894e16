/*
 * Holds the outcome of submitting a payment: a status flag, a pay code, a result string and the
 * order number. Plain accessors only, with no checks or defaults beyond Java's (false and null).
 */
package com.dalrenix.shop.http.result;

public class OrderPaymentSubmitModel {
    /**
     * A primitive boolean, so it reads false until it is set.
     */
    private boolean pay_status;
    private String pay_code;
    private String pay_result;
    private String order_sn;

    public boolean isPay_status() {
        return pay_status;
    }

    public void setPay_status(boolean pay_status) {
        this.pay_status = pay_status;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getPay_result() {
        return pay_result;
    }

    public void setPay_result(String pay_result) {
        this.pay_result = pay_result;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
