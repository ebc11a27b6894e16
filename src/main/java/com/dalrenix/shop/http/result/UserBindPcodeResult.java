/*
 * Extends BaseResult with one boolean status, which reads false until setStatus stores true.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class UserBindPcodeResult extends BaseResult {
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
