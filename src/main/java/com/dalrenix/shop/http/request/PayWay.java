/*
 * Result holder rather than a request: it extends BaseResult and wraps the payment methods offered
 * for top-up. Each method is a PaymentListBean with id, name and code.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

/**
 * 充值支付方式列表
 */
public class PayWay extends BaseResult {

    /**
     * paymentList stays null until setPaymentList is called, so readers should handle a null list
     * as well as an empty one.
     */
    private List<PaymentListBean> paymentList;

    public List<PaymentListBean> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(List<PaymentListBean> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * 支付方式：id 1 = 支付宝 2 = 银联 6 = 微信，code 为提交支付时的 payment_code
     */
    public static class PaymentListBean {
        /**
         * id is a String, so it has to be compared as text with equals, not as an int.
         */
        private String id;
        private String name;
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
