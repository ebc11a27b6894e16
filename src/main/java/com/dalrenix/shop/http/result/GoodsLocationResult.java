/*
 * Response for a goods delivery lookup: a delivery fee kept as a string, an int number and a
 * region model. number defaults to 0 and the other two fields to null until they are set.
 */
package com.dalrenix.shop.http.result;

import com.dalrenix.http.idea.result.BaseResult;

public class GoodsLocationResult extends BaseResult {
    private String deliveryFee;
    private int number;
    private GoodsLocationRegionModel region;

    public String getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(String deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public GoodsLocationRegionModel getRegion() {
        return region;
    }

    public void setRegion(GoodsLocationRegionModel region) {
        this.region = region;
    }
}
