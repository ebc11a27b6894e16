/*
 * Response result that adds one string status to BaseResult, which is read back through isStatus.
 */
package com.dalrenix.shop.view.tabbar.integral;

import com.dalrenix.http.idea.result.BaseResult;

public class InvoiceResult extends BaseResult {

    private String status;

    public String isStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
