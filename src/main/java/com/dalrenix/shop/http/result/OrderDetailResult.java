/*
 * Wraps an order-detail response: the order model and a list of delay-day values, on top of
 * BaseResult. It also offers two derived views: day labels for display and the order's shop id.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailResult extends BaseResult {

    private OrderDetailModel order;
    private List<String> delay_days;

    /**
     * Appends "天" to each delay_days entry in order, so ["3","7"] becomes ["3天","7天"]. When
     * MMStringUtils.isEmpty reports the list as empty, it returns the zero-length array it started
     * with rather than null.
     */
    public String[] getDelayDaysTxtArray() {
        String[] array = new String[0];
        if (!MMStringUtils.isEmpty(delay_days)) {
            ArrayList<String> list = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            for (String day : delay_days) {
                StringBuffer buffer = new StringBuffer();
                buffer.append(day)
                        .append("天");
                list.add(buffer.toString());
            }
            // The array is sized to the list, so toArray fills this same array instead of
            // allocating another.
            array = new String[list.size()];
            list.toArray(array);
        }
        return array;
    }

    /**
     * Returns 0 when MMStringUtils.isEmpty reports the order as empty. Otherwise it reads the id
     * from the order's shop.
     */
    public int getShopId(){
        int shopId=0;
        if(!MMStringUtils.isEmpty(order)){
            shopId=order.getShop().getId();
        }
        return shopId;
    }

    public OrderDetailModel getOrder() {
        return order;
    }

    public void setOrder(OrderDetailModel order) {
        this.order = order;
    }

    public List<String> getDelay_days() {
        return delay_days;
    }

    public void setDelay_days(List<String> delay_days) {
        this.delay_days = delay_days;
    }
}
