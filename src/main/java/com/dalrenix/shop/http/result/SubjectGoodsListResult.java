/*
 * Extends BaseResult with a list of goods entries; each ItemsBean carries an int sku_id and sales
 * count plus name, thumb and shop_price strings, all stored and returned unchanged.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class SubjectGoodsListResult extends BaseResult {
    /**
     * Null until setItems runs; the getter returns the same list object that was set, so changes
     * to that list show through.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int sku_id;
        private String name;
        private String thumb;
        /**
         * The price stays a string and is never parsed here, while sales is an int that reads 0
         * when it was never set.
         */
        private String shop_price;
        private int sales;

        public int getSku_id() {
            return sku_id;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }
    }
}
