/*
 * Creates a local order number before payment from an amount, a payment code and a remark, sent
 * with POST.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 提交支付前产生本地订单号
 */
public class PayConfirmRequest extends BaseRequest {


    /**
     * A float, so an amount such as 0.1 is stored as the nearest float value, not exactly, and an
     * unset amount reads as 0.
     */
    private float amount;
    /**
     * payment_code and remark stay null unless they are set.
     */
    private String payment_code;
    private String remark;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }


    public float getAmount() {
        return amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public String getPayment_code() {
        return payment_code;
    }

    public void setPayment_code(String payment_code) {
        this.payment_code = payment_code;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
