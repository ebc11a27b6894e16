/*
 * POST request that applies for a withdrawal from the account with the given account_id.
 */
package com.dalrenix.shop.http.request;

import com.dalrenix.http.idea.request.BaseRequest;

/**
 * 申请提现
 */
public class UserDepositRequest extends BaseRequest {

    private int account_id;
    /**
     * amount is an int, so it holds whole numbers only and is 0 when unset.
     */
    private int amount;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.post;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
