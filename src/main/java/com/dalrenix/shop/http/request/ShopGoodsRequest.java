/*
 * Narrows SearchGoodsListRequest to a single shop by adding shop_id and using GET.
 */
package com.dalrenix.shop.http.request;

public class ShopGoodsRequest extends SearchGoodsListRequest {

    /**
     * Reads as 0 until set.
     */
    private int shop_id;

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.get;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }


}
