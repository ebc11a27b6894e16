/*
 * Extends BaseResult with two independent lists: account entries, each with an id and account
 * text, and amount entries, each wrapping one int value. The two lists are not linked by index or
 * id in this class.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserDepositTypeResult extends BaseResult {
    private List<AccountListBean> accountList;
    private List<AmountListBean> amountList;

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<AccountListBean> accountList) {
        this.accountList = accountList;
    }

    public List<AmountListBean> getAmountList() {
        return amountList;
    }

    public void setAmountList(List<AmountListBean> amountList) {
        this.amountList = amountList;
    }

    public static class AccountListBean {
        /**
         * Pairs an int id with the account text.
         */
        private int id;
        private String account;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }

    public static class AmountListBean {
        /**
         * Each amount entry is just one int, which reads 0 if it was never set.
         */
        private int value;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
