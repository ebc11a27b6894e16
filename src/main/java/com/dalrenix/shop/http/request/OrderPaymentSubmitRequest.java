/*
 * POST request that submits a payment for an order. It adds a pay code and a balance password to
 * the fields of BaseOrderSnRequest.
 */
package com.dalrenix.shop.http.request;

/**
 * 提交支付，获取支付签名
 */
public class OrderPaymentSubmitRequest extends BaseOrderSnRequest {

    /**
     * pay_code is a free String, and this class does not check it against the codes listed in
     * PayWay.
     */
    private String pay_code;
    /**
     * balancePassword uses camelCase unlike its neighbours, and its getter and setter follow that
     * name.
     */
    private String balancePassword;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public String getPay_code() {
        return pay_code;
    }

    public void setPay_code(String pay_code) {
        this.pay_code = pay_code;
    }

    public String getBalancePassword() {
        return balancePassword;
    }

    public void setBalancePassword(String balancePassword) {
        this.balancePassword = balancePassword;
    }
}
