/*
 * Extends BaseResult with a list of store entries; the result only holds the list, and each
 * ItemsBean holds one store's id, name, phone and address as set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class StoreListResult extends BaseResult {
    /**
     * Kept by reference and null until setItems runs, so callers must check it before iterating.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        /**
         * An int id that reads 0 when never set, which here cannot be told apart from a real id of
         * 0.
         */
        private int sid;
        private String store_name;
        private String tel;
        private String address;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
