/*
 * Result carrying an order_sn and a type string as a BaseResult subclass, with plain accessors.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class FlowSubmitResult extends BaseResult {
    private String order_sn;
    private String type;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * A nested enum with two constants. The type field stays a String and is not converted to this
     * enum here.
     */
    public enum MMPaymentType {
        unpayed, unshipped
    }
}
