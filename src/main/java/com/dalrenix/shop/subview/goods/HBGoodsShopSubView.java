/*
 * Builds the per-shop blocks of an order-confirmation view inside a parent LinearLayout. Each shop
 * cell shows the shop name, the goods amount, the delivery and shipping fees, one HBGoodsSubView
 * row per item, a delivery-method radio group, an optional shop coupon group and the discount
 * lines. withDataSource clears the parent and rebuilds all cells; the delivery radio group calls
 * back into this class to flip a shop's expanded flag and rebuild again. Buyer notes per shop are
 * kept by shop id in messageMap, which is updated on focus changes, and in editTextMap, which
 * messageJson reads. Other clicks go to the delegate given at construction.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.CartListItemModel;
import com.dalrenix.shop.http.result.NewFlowCheckoutOrderModel;
import com.dalrenix.shop.http.result.NewFlowCheckoutShopGoodsModel;
import com.dalrenix.shop.util.MMAccountManager;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * desc   : 确认订单  店铺信息
 */

public class HBGoodsShopSubView implements MMConfigKey, CommOnItemClickDelegate {
    private Context context;
    private LinearLayout superView;
    private CommOnItemClickDelegate itemClickDelegate;
    private LinearLayout.LayoutParams layoutParams;
    private int shopViewHeight = 0;
    private View addressView;
    /**
     * The list that is currently drawn; the int-position callbacks index into it, and that
     * position matches the index that addShopView stores on each model.
     */
    private List<NewFlowCheckoutShopGoodsModel> shopGoodsList = new ArrayList<>();
    private NewFlowCheckoutOrderModel checkoutOrderModel;
    /**
     * Text of the note field that most recently changed focus; it is written just before being put
     * into messageMap.
     */
    private String messageTxt = "";
    /**
     * Maps shop id to note text; it outlives rebuilds, so a note typed before a rebuild is
     * restored into the newly inflated EditText.
     */
    private Map<Integer, String> messageMap = new HashMap<>();
    /**
     * Maps shop id to the EditText of the latest build; each rebuild replaces the entry for the
     * same shop id.
     */
    private Map<Integer, EditText> editTextMap = new HashMap<>();
    /**
     * When true, the first shop cell of the next build clears both maps; it is then set to false,
     * so the clear happens at most once for each instance.
     */
    private boolean isClear;
    /**
     * Delivery options passed to the radio group by the most recent addDeliveryView call.
     */
    private String[] array;

    public HBGoodsShopSubView(Context context, LinearLayout superView, CommOnItemClickDelegate itemClickDelegate, boolean isClean) {
        LogUtils.d("start");
        this.context = context;
        this.superView = superView;
        this.itemClickDelegate = itemClickDelegate;
        this.isClear = isClean;
        // Changes the parent's existing LayoutParams in place to screen width; the cast needs the
        // parent to already carry LinearLayout.LayoutParams.
        layoutParams = (LinearLayout.LayoutParams) superView.getLayoutParams();
        layoutParams.width = MMCommConfigure.screenWidth;
        // Replaces the empty map created at the field, so notes start from whatever
        // MMAccountManager holds.
        messageMap = MMAccountManager.share().getMessageMap();
    }

    public void withDataSource(List<NewFlowCheckoutShopGoodsModel> list, NewFlowCheckoutOrderModel checkoutOrderModel) {
        // With an empty list nothing is cleared, and the previously built cells stay on screen.
        if (!MMStringUtils.isEmpty(list)) {
            this.shopGoodsList = list;
            this.checkoutOrderModel = checkoutOrderModel;
            superView.removeAllViews();
            shopViewHeight = 0;
            addShopView(list, checkoutOrderModel);
        }
    }

    private int addShopView(List<NewFlowCheckoutShopGoodsModel> list, NewFlowCheckoutOrderModel checkoutOrderModel) {
        int postion = 0;
        for (int i = 0; i < list.size(); i++) {
            NewFlowCheckoutShopGoodsModel model = list.get(i);
            final int shopId = model.getShop_id();
            model.setIndex(i);

            // Inflates with no root, so the XML root's layout attributes are not applied; the next
            // line sets MATCH_PARENT (-1) width and WRAP_CONTENT (-2) height.
            LinearLayout cellView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.fragment_commodity_confirm_shop, null);
            cellView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            LinearLayout shopLinearLayout = cellView.findViewById(R.id.shopLinearLayout);
            TextView shopNameTextView = cellView.findViewById(R.id.shopNameTextView);
            TextView shipCostTextView = cellView.findViewById(R.id.shipCostTextView);
            TextView shipCostValueTextView = cellView.findViewById(R.id.shipCostValueTextView);
            TextView deliveryCostTextView = cellView.findViewById(R.id.deliveryCostTextView);
            TextView deliveryCostValueTextView = cellView.findViewById(R.id.deliveryCostValueTextView);
            final TextView goodsAmountTextView = cellView.findViewById(R.id.goodsAmountTextView);
            LinearLayout commodityLinearLayout = cellView.findViewById(R.id.commodityLinearLayout);
            LinearLayout deliveryLinearLayout = cellView.findViewById(R.id.deliveryLinearLayout);
            LinearLayout shopBonusLinearLayout = cellView.findViewById(R.id.shopBonusLinearLayout);
            final EditText messageEditText = cellView.findViewById(R.id.messageEditText);
            // This check sits inside the loop but can only be true on the first iteration, because
            // isClear is forced to false right after.
            if (isClear) {
                messageMap.clear();
                editTextMap.clear();
            }
            isClear = false;
            // Keyed by shop id, so two shops with the same id share one entry and the later
            // EditText wins.
            editTextMap.put(shopId, messageEditText);
            if (messageMap.containsKey(shopId)) {
                messageEditText.setText(messageMap.get(shopId));
            }
            // Saves the text on any focus change, gaining or losing, so leaving the field stores
            // what the buyer typed.
            messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    EditText editText = (EditText) view;
                    messageTxt = editText.getText().toString();
                    messageMap.put(shopId, messageTxt);
                }
            });

            shopNameTextView.setText(model.getShopInfo().getShop_name());

            goodsAmountTextView.setText(model.getOrder_amount_format()); //商品金额
            String delivery = model.getExpress_amount_format();
            // An empty express amount hides both delivery fee views; otherwise the value is shown
            // with a "+" prefix.
            if (MMStringUtils.isEmpty(delivery)) {
                deliveryCostTextView.setVisibility(View.GONE);
                deliveryCostValueTextView.setVisibility(View.GONE);
            } else {
                deliveryCostTextView.setVisibility(View.VISIBLE);
                deliveryCostValueTextView.setVisibility(View.VISIBLE);
                deliveryCostValueTextView.setText("+" + delivery);
            }
            addCommodityView(commodityLinearLayout, model);
            String shippingAmount = model.getShipping_amount_format(); //配送费用
            // The "NO_ZITI" marker hides the shipping fee row here, and addDeliveryView also uses
            // it to drop the second delivery option.
            if (MMStringUtils.isEmpty(shippingAmount) || shippingAmount.equals("NO_ZITI")) {
                shipCostTextView.setVisibility(View.GONE);
                shipCostValueTextView.setVisibility(View.GONE);
            } else {
                shipCostTextView.setVisibility(View.VISIBLE);
                shipCostValueTextView.setVisibility(View.VISIBLE);
                shipCostValueTextView.setText("+" + shippingAmount);
            }
            addDeliveryView(deliveryLinearLayout, model, shippingAmount);

            addBonusView(shopBonusLinearLayout, model);

            // The cell is attached before the click listener and discount lines are set, and both
            // of those look up views within the cell by id.
            superView.addView(cellView);
            // The header click reports the shop info id, not shop_id, together with the grounp
            // type name.
            shopViewOnClickListener(shopLinearLayout, model.getShopInfo().getId());
            updateDiscountAmountView(cellView, model);
        }
        return postion;
    }

    private void updateDiscountAmountView(View view, NewFlowCheckoutShopGoodsModel shopModel) {
        LinearLayout discountAmountLinearLayout = view.findViewById(R.id.discountAmountLinearLayout);
        TextView discountAmountTextView = view.findViewById(R.id.discountAmountTextView);
        LinearLayout fullcutAmountLinearLayout = view.findViewById(R.id.fullcutAmountLinearLayout);
        TextView fullcutAmountTextView = view.findViewById(R.id.fullcutAmountTextView);
        /**
         * 用户折扣（等级折扣）、满减
         */
        if (shopModel.getUser_discount_amount() > 0) {
            discountAmountLinearLayout.setVisibility(View.VISIBLE);
            StringBuffer string = new StringBuffer();
            string.append("-").append(shopModel.getUser_discount_amount_format());
            discountAmountTextView.setText(string.toString());
        } else {
            discountAmountLinearLayout.setVisibility(View.GONE);
        }
        if (shopModel.getFull_cut_amount() > 0) {
            fullcutAmountLinearLayout.setVisibility(View.VISIBLE);
            StringBuffer string = new StringBuffer();
            string.append("-").append(shopModel.getFull_cut_amount_format());
            fullcutAmountTextView.setText(string.toString());
        } else {
            fullcutAmountLinearLayout.setVisibility(View.GONE);
        }
    }

    //添加商品cell
    private int addCommodityView(LinearLayout commoditysLinearLayout, NewFlowCheckoutShopGoodsModel shopModel) {
        int commodityH = 0;
        List<CartListItemModel> list = shopModel.getShopInfo().getGoods();
        if (list.size() < 1) {
            commodityH = 0;
        } else {
            // Height estimate is the item count times the fixed row height; for example, 3 items
            // give 3 * HBGoodsSubView.viewHeight().
            commodityH = list.size() * HBGoodsSubView.viewHeight();
            for (int i = 0; i < list.size(); i++) {
                CartListItemModel model = list.get(i);
                HBGoodsSubView goodsSubView = new HBGoodsSubView(context, commoditysLinearLayout, itemClickDelegate);
                // Only the last item row gets the shop's full-gift model, and it is set before
                // withDataSource because that call builds the giveaway area.
                if (i == list.size() - 1) {
                    goodsSubView.setFullGiftGoodsModel(shopModel.getFull_gift());
                }
                goodsSubView.withDataSource(model);
            }

        }
        return commodityH;
    }

    //配送方式
    public int addDeliveryView(LinearLayout deliveryLinearLayout, NewFlowCheckoutShopGoodsModel shopModel, String shipping_amount_format) {
        int deliveryHeight = 0;
        // Height estimate is four radio rows when the shop's delivery section is expanded, and one
        // row otherwise.
        if (shopModel.isShopDelivery()) {
            deliveryHeight = HBRadioGroupSubView.viewHeight() * 4;
        } else {
            deliveryHeight = HBRadioGroupSubView.viewHeight();
        }
        // An empty format becomes "" so that the equals check below always has a non-null
        // receiver.
        if (MMStringUtils.isEmpty(shipping_amount_format)) {
            shipping_amount_format = "";
        }
        String types1 = "送货上门";
        String types2 = "用户自提";
        String selectString = "";
        // ship_type 1 preselects the first option and 2 the second; any other value leaves
        // selectString empty, so nothing is preselected.
        switch (shopModel.getShip_type()) {
            case 1:
                selectString = types1;
                break;
            case 2:
                selectString = types2;
                break;
        }
        if (shipping_amount_format.equals("NO_ZITI")) {
            array = new String[]{types1};
        } else {
            array = new String[]{types1, types2};
        }

        // Cleared first so that a repeated call does not stack a second radio group in the same
        // layout.
        deliveryLinearLayout.removeAllViews();
        HBRadioGroupSubView radioGroupSubView = new HBRadioGroupSubView(context, deliveryLinearLayout, "配送方式");
        radioGroupSubView.withDataSource(shopModel.getShop_id(), kDetailRadioGroupType.shop_delivery_type.name(), "配送方式", selectString, array, false, false);
        // This class is the delegate, so open/close events come to onItemClick(String, int) and
        // int[] selections are passed on to the outer delegate.
        radioGroupSubView.setOnItemClickDelegate(this);
        return deliveryHeight;
    }

    //店铺优惠券
    private int addBonusView(LinearLayout bonusLinearLayout, NewFlowCheckoutShopGoodsModel shopModel) {
        int postion = 0;
        // With no shop info or no coupon list, the coupon layout stays empty and the method
        // returns 0.
        if (MMStringUtils.isEmpty(shopModel.getShopInfo()) || MMStringUtils.isEmpty(shopModel.getShopInfo().getBonusList())) {
            return postion;
        }
        HBRadioGroupSubView radioGroupSubView = new HBRadioGroupSubView(context, bonusLinearLayout, "店铺优惠券");
        radioGroupSubView.withDataSource(kDetailRadioGroupType.shop_bonus.name(), shopModel.getShop_id(), "店铺优惠劵", shopModel.getShopInfo().getBonusList(), false);
        // Coupon selections go straight to the outer delegate and do not pass through this class.
        radioGroupSubView.setOnItemClickDelegate(this.itemClickDelegate);
        return postion;
    }

    @Override
    public void onItemClick(String s, int i) {
        Printlog.idata(s + "配送方式选择=");
        // i is the shop position; a value outside the list is ignored, as is any string other than
        // open or close.
        if (shopGoodsList.size() > i) {
            String open = HBRadioGroupSubView.RadioGroupType.open.name();
            String close = HBRadioGroupSubView.RadioGroupType.close.name();
            if (Objects.equals(s, open)) {
                //展开
                shopGoodsList.get(i).setShopDelivery(true);
                // For example, "open" at i = 1 marks shop 1 as expanded, and the rebuild then
                // gives its delivery section the four-row height.
                withDataSource(shopGoodsList, checkoutOrderModel);
            } else if (Objects.equals(s, close)) {
                //收起
                shopGoodsList.get(i).setShopDelivery(false);
                withDataSource(shopGoodsList, checkoutOrderModel);
            }

        }
    }

    @Override
    public void onItemClick(String s, int[] i) {
        // Reads i[1], so the array must have at least two elements before it is passed to the
        // outer delegate.
        Printlog.idata(s + "配送方式选择=" + i[1]);
        itemClickDelegate.onItemClick(s, i);
    }


    @Override
    public void onItemClick(View view, int i) {

    }

    @Override
    public void onItemClick(String s) {

    }


    @Override
    public void onItemClick(String s, Object o) {

    }

    @Override
    public void onItemClick(String s, String s1, int i) {

    }

    @Override
    public void onItemClick(Object o) {

    }

    @Override
    public void onItemClick(int i) {
        // Whatever i is, this collapses the first shop and rebuilds all cells.
        if (shopGoodsList.size() > 0) {
            shopGoodsList.get(0).setShopDelivery(false);
            withDataSource(shopGoodsList, checkoutOrderModel);
        }
    }

    /**
     * Builds a JSON array with one {"id": shopId, "postScript": text} object per EditText, reading
     * the live field text rather than messageMap.
     */
    public String messageJson() {
        JSONArray jsonArray = new JSONArray();

        // The order of a HashMap is unspecified, so the array's order need not follow the shop
        // order on screen.
        Iterator<Map.Entry<Integer, EditText>> entries = editTextMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Integer, EditText> entry = entries.next();
            String postScript = entry.getValue().getText().toString();

            JSONObject json = new JSONObject();
            json.put("id", entry.getKey());
            json.put("postScript", postScript);
            jsonArray.add(json);
        }
        Printlog.idata("订单提交: " + jsonArray.toString());
        return jsonArray.toString();
    }

    private void shopViewOnClickListener(View shopLinearLayout, final int shopId) {
        shopLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!MMStringUtils.isEmpty(itemClickDelegate)) {
                    itemClickDelegate.onItemClick(kCartExpandableType.grounp.name(), shopId);
                }
            }
        });
    }

}
