/*
 * Extends BaseResult with one page of account log entries plus a pageCount. Each ListBean is a
 * flat record whose money and balance are strings, whose status is a raw int, and whose notes is a
 * list of strings; none of these are parsed, mapped or checked here.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class UserAccountResult extends BaseResult {
    private List<ListBean> list;
    /**
     * Reads 0 when never set, the same value a real zero count would give.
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
        private String account_log_sn;
        private String type_format;
        private String created_at;
        /**
         * money and balance are text, so any arithmetic on them needs parsing by the caller, and
         * their format is not checked here.
         */
        private String money;
        private String balance;
        private int status;
        /**
         * Holds several note lines per entry; null until setNotes runs.
         */
        private List<String> notes;

        public String getAccount_log_sn() {
            return account_log_sn;
        }

        public void setAccount_log_sn(String account_log_sn) {
            this.account_log_sn = account_log_sn;
        }

        public String getType_format() {
            return type_format;
        }

        public void setType_format(String type_format) {
            this.type_format = type_format;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<String> getNotes() {
            return notes;
        }

        public void setNotes(List<String> notes) {
            this.notes = notes;
        }
    }
}
