/*
 * Result holder exposing an order model, a String[] of best times, a list of shop goods models and
 * a list of GoodsLimitSub entries, plus an int flag that starts at -1 and a boolean that starts
 * false. limitGoodsNames builds display text from the limit list, and the other methods are plain
 * accessors.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.http.idea.result.BaseResult;

import java.util.List;

public class NewFlowCheckoutResult extends BaseResult{

    private NewFlowCheckoutOrderModel order;
    private String[] bestTimeList;
    private List<NewFlowCheckoutShopGoodsModel> shopOrders;
    private List<GoodsLimitSub> limit;
    /**
     * Starts at -1 instead of Java's default 0, so an unset flag differs from one explicitly set
     * to 0.
     */
    private int flag = -1;
    private boolean isDeliveryTime = false;

    // Joins the names of restricted goods and appends the regional sale restriction notice
    public String limitGoodsNames(){
        StringBuilder buffer = new StringBuilder();
        if(!MMStringUtils.isEmpty(limit)){
            StringBuilder tmpBuffer = new StringBuilder();
            // The full-width comma goes before every name except the first, so names A and B give
            // "A，B".
            for(int i =0 ; i < limit.size() ; i++){
                GoodsLimitSub model = limit.get(i);
                if(i > 0){
                    tmpBuffer.append("，");
                }
                // StringBuilder appends a null name as the text "null", so a null name never
                // leaves the joined text empty.
                tmpBuffer.append(model.getName());
            }

            // Skips the notice only when the joined text is empty, such as for a single entry with
            // an empty name; for names A and B the result is "A，B", then the \n\r pair, then the
            // notice.
            if(!MMStringUtils.isEmpty(tmpBuffer.toString())){
                buffer.append(tmpBuffer.toString());
                buffer.append("\n\r在此区域限售");
            }
        }
        // Returns an empty string, not null, when MMStringUtils reports the list empty.
        return buffer.toString();
    }

    public String[] getBestTimeList() {
        return bestTimeList;
    }

    public void setBestTimeList(String[] bestTimeList) {
        this.bestTimeList = bestTimeList;
    }

    public NewFlowCheckoutOrderModel getOrder() {
        return order;
    }

    public void setOrder(NewFlowCheckoutOrderModel order) {
        this.order = order;
    }

    public List<NewFlowCheckoutShopGoodsModel> getShopOrders() {
        return shopOrders;
    }

    public void setShopOrders(List<NewFlowCheckoutShopGoodsModel> shopOrders) {
        this.shopOrders = shopOrders;
    }

    public boolean isDeliveryTime() {
        return isDeliveryTime;
    }

    public void setDeliveryTime(boolean deliveryTime) {
        isDeliveryTime = deliveryTime;
    }

    public List<GoodsLimitSub> getLimit() {
        return limit;
    }

    public void setLimit(List<GoodsLimitSub> limit) {
        this.limit = limit;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
