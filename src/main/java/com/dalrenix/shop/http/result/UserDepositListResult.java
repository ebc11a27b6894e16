/*
 * Extends BaseResult with one page of deposit entries plus a pageCount; each ListBean holds
 * account, amount, created and status_msg as strings.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserDepositListResult extends BaseResult {
    private List<ListBean> list;
    /**
     * Reads 0 until setPageCount runs.
     */
    private int pageCount;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public static class ListBean {
        private String account;
        /**
         * amount and created are text; nothing here parses them as a number or a time.
         */
        private String amount;
        private String created;
        /**
         * A status text rather than a numeric code like the int status in UserAccountResult's
         * entries.
         */
        private String status_msg;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCreated() {
            return created;
        }

        public void setCreated(String created) {
            this.created = created;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }
    }
}
