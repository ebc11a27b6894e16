/*
 * Response to a deposit request that adds a user_money string to the base result.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class DepositApplyResult extends BaseResult {
    private String user_money;

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    /**
     * Only delegates to BaseResult, so message behaviour is unchanged.
     */
    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
