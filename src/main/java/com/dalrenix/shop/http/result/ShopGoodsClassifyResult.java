/*
 * Describes a classification tree: the result holds a top-level list of nodes, and each node nests
 * its own child list of the same node type, so depth is limited only by the data.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class ShopGoodsClassifyResult extends BaseResult {
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {
        private String id;
        private String name;
        /**
         * A node whose child list is null has no children stored, so code walking the tree must
         * check before recursing.
         */
        private List<ItemBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ItemBean> getChild() {
            return child;
        }

        public void setChild(List<ItemBean> child) {
            this.child = child;
        }
    }
}
