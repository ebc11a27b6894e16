/*
 * Models one group of cart items, with an is_settled flag for the group and a goods list of
 * CartListItemModel entries. changeCheckSelected writes one flag value to the group and to all its
 * items. getSelectedSkuIds collects the SKU ids of items that report themselves selected.
 * isSelected reads only the group's own flag.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartListSubModel {

    private String name;
    private int id;
    private int is_settled;
    private List<CartListItemModel> goods;

    /**
     * Maps true to 1 and false to 0; when goods is empty neither the group nor any item changes,
     * so the group flag keeps its old value.
     */
    public void changeCheckSelected(boolean isCheck) {
        if (!MMStringUtils.isEmpty(goods)) {
            int i = isCheck ? 1 : 0;
            setIs_settled(i);
            for (CartListItemModel model : goods) {
                model.setIs_settled(i);
            }
        }
    }

    /**
     * Each SKU id becomes a String by concatenation with an empty string, and the order follows
     * goods.
     */
    public List<String> getSelectedSkuIds() {
        List<String> array = new ArrayList<>();
        if (!MMStringUtils.isEmpty(goods)) {
            for (CartListItemModel model : goods) {
                if (model.isSelected()) {
                    array.add(model.getSku_id() + "");
                }
            }
        }
        return array;
    }

    public boolean isSelected() {
        return getIs_settled() == 1;
    }

    /**
     * Returns the opposite of the current selection without changing is_settled, so the value only
     * takes effect if passed on, for example to changeCheckSelected.
     */
    public boolean selectInvert() {
        boolean isbool = getIs_settled() == 1;
        return !isbool;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_settled() {
        return is_settled;
    }

    public void setIs_settled(int is_settled) {
        this.is_settled = is_settled;
    }

    public List<CartListItemModel> getGoods() {
        return goods;
    }

    public void setGoods(List<CartListItemModel> goods) {
        this.goods = goods;
    }
}
