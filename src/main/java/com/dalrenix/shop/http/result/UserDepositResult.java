/*
 * Extends BaseResult with one page of UserDeposit records and a pageCount. Each record pairs an
 * int id and an int type with account, account_name and shop_name strings, all kept exactly as
 * set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserDepositResult extends BaseResult {
    /**
     * The list is stored by reference and is null until setList runs.
     */
    private List<UserDeposit> list;
    private int pageCount;

    public List<UserDeposit> getList() {
        return list;
    }

    public void setList(List<UserDeposit> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public static class UserDeposit {
        /**
         * id reads 0 when unset, which here cannot be told apart from a real id of 0.
         */
        private int id;
        /**
         * type is a raw int with no mapping in this class; a value that was never set reads 0.
         */
        private int type;
        private String account;
        private String account_name;
        private String shop_name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }
    }
}
