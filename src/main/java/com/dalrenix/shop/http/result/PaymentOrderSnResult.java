/*
 * Wraps a response whose payload is a list of order-number models under the field data, on top of
 * BaseResult.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class PaymentOrderSnResult extends BaseResult {
    private List<PaymentOrderSnModel> data;

    public List<PaymentOrderSnModel> getData() {
        return data;
    }

    public void setData(List<PaymentOrderSnModel> data) {
        this.data = data;
    }
}
