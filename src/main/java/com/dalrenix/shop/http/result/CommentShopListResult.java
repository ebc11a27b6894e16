/*
 * Carries a list of items plus an integer pageCount as a BaseResult subclass. Each item is a
 * CommentShopListModelv2 that groups an order_sn, a shop_name and one GoodsListSubModel. Each
 * entry therefore ties exactly one goods object to one order and shop.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class CommentShopListResult extends BaseResult {
    private List<CommentShopListModelv2> items;
    private int pageCount;

    public List<CommentShopListModelv2> getItems() {
        return items;
    }

    public void setItems(List<CommentShopListModelv2> items) {
        this.items = items;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Static nested, so instances need no enclosing CommentShopListResult and can be built alone.
     * The items list holds these directly, each with plain accessors only.
     */
    public static class CommentShopListModelv2 {
        private String order_sn;
        private String shop_name;
        private GoodsListSubModel goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public GoodsListSubModel getGoods() {
            return goods;
        }

        public void setGoods(GoodsListSubModel goods) {
            this.goods = goods;
        }
    }
}
