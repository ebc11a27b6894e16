/*
 * Holds a cart listing response as a list of CartListSubModel groups plus price and number fields,
 * and derives two cart-wide values from those groups. isAllSelected checks each group's own
 * selected flag. getSelectedSkuIds gathers the selected item SKU ids from every group, in list
 * order, and joins them into one comma-separated string.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class CartListResult extends BaseResult {

    /**
     * Starts as an empty list, but setList can replace it with any list, so both derived methods
     * test it with MMStringUtils.isEmpty before looping.
     */
    private List<CartListSubModel> list = new ArrayList<>();
    private String priceFormat;
    private Double price;
    private int number;


    /**
     * Returns false for an empty list and true only if every group reports isSelected; the loop
     * stops at the first unselected group.
     */
    public boolean isAllSelected() {
        boolean isbool = false;
        if (!MMStringUtils.isEmpty(list)) {
            isbool = true;
            for (CartListSubModel subModel : list) {
                if (!subModel.isSelected()) {
                    isbool = false;
                    break;
                }
            }
        }
        return isbool;
    }

    /**
     * Example: groups yielding [3, 5] and [8] give "3,5,8"; when no item is selected the result is
     * the empty string.
     */
    public String getSelectedSkuIds() {
        String txt = "";
        List<String> array = new ArrayList<>();
        if (!MMStringUtils.isEmpty(list)) {
            for (CartListSubModel subModel : list) {
                array.addAll(subModel.getSelectedSkuIds());
            }
        }
        if (!MMStringUtils.isEmpty(array)) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < array.size(); i++) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(array.get(i));
            }
            txt = buffer.toString();
        }
        return txt;
    }

    public List<CartListSubModel> getList() {
        return list;
    }

    public void setList(List<CartListSubModel> list) {
        this.list = list;
    }

    public String getPriceFormat() {
        return priceFormat;
    }

    public void setPriceFormat(String priceFormat) {
        this.priceFormat = priceFormat;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
