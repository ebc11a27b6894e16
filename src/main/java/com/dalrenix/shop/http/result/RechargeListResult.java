/*
 * Extends BaseResult with one page of ListBean rows plus a page count. Each row holds four
 * strings, and amounts and times stay as text, so sorting or summing needs parsing first.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class RechargeListResult extends BaseResult {
    private List<ListBean> list;
    /**
     * Defaults to 0 when never set.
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

    /**
     * Static nested holder, so rows can be created without an outer RechargeListResult. status_msg
     * is text, with no numeric status beside it.
     */
    public static class ListBean {
        private String goods_amount;
        private String pay_name;
        private String pay_time;
        private String status_msg;

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getStatus_msg() {
            return status_msg;
        }

        public void setStatus_msg(String status_msg) {
            this.status_msg = status_msg;
        }
    }
}
