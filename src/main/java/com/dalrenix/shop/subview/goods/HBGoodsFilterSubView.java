/*
 * Builds the goods sort bar with three options (overall, price, sales) and keeps the chosen sort
 * key and direction for callers to read. The constructor inflates the bar, and withDataSource must
 * follow it to create the items and attach the click listeners. A tap on price or sales makes that
 * item selected (or flips its direction on a repeat tap), stores its type name and "asc"/"desc"
 * string, and calls fragmentDelegate.blockAction with the filter key. A tap on the overall item
 * instead notifies the click delegate. Every other item is reset on each tap, so at most one item
 * shows as selected.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.view.BaseFragmentDelegate;
import com.dalrenix.shop.R;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsFilterSubView implements MMConfigKey {
    private Context context;
    private BaseFragmentDelegate fragmentDelegate;
    private CommOnItemClickDelegate commOnItemClickDelegate;

    /**
     * Defaults to "id", the type name of the overall option, so a sort key exists before any tap.
     */
    private String selectedTypeName = kFilterType.all.getTypeName();
    /**
     * Stays empty until withDataSource sets it to "desc" from the overall item.
     */
    private String selectedAscTxt = "";

    /**
     * Filled in the fixed order overall, price, sales; updateAllFilterName depends on index 0
     * being the overall item.
     */
    private List<HBGoodsFilterItemSubView> list = new ArrayList<HBGoodsFilterItemSubView>();

    private View filterView;

    public HBGoodsFilterSubView(Context context, BaseFragmentDelegate fragmentDelegate, CommOnItemClickDelegate commOnItemClickDelegate, LinearLayout superView) {
        this.context = context;
        this.fragmentDelegate = fragmentDelegate;
        this.commOnItemClickDelegate = commOnItemClickDelegate;
        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        filterView = LayoutInflater.from(context).inflate(R.layout.include_goods_filter, null);
        filterView.setLayoutParams(gp);
        superView.addView(filterView);
    }

    public void withDataSource() {
        LinearLayout allLinearLayout = (LinearLayout) filterView.findViewById(R.id.allLinearLayout);
        LinearLayout priceLinearLayout = (LinearLayout) filterView.findViewById(R.id.priceLinearLayout);
        LinearLayout salesLinearLayout = (LinearLayout) filterView.findViewById(R.id.salesLinearLayout);

        HBGoodsFilterItemSubView allFilterItemView = addFilterItemSubView(context, allLinearLayout, kFilterType.all);
        HBGoodsFilterItemSubView priceFilterItemView = addFilterItemSubView(context, priceLinearLayout, kFilterType.shopPrice);
        HBGoodsFilterItemSubView salesFilterItemView = addFilterItemSubView(context, salesLinearLayout, kFilterType.sales);

        // The overall option shows no up arrow.
        allFilterItemView.hiddeTopImageutton();

        list.add(allFilterItemView);
        list.add(priceFilterItemView);
        list.add(salesFilterItemView);

        // The overall item has just been reset, so this is "desc".
        selectedAscTxt = allFilterItemView.getIsAscString();

        // Only the overall item gets a key equal to the "all" name; the empty keys send price and
        // sales to resetItemView.
        addOnClickListener(allLinearLayout, allFilterItemView, kFilterType.all.name());
        addOnClickListener(priceLinearLayout, priceFilterItemView, "");
        addOnClickListener(salesLinearLayout, salesFilterItemView, "");

    }

    /**
     * Does nothing before withDataSource has filled the list.
     */
    public void updateAllFilterName(String name) {
        if (MMStringUtils.isEmpty(list) || !(list.size() > 0)) {
            return;
        }

        list.get(0).updateName(name);
    }

    private void addOnClickListener(View view, final HBGoodsFilterItemSubView filterItemView, final String key) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no click delegate set, every tap is ignored, including price and sales taps
                // that would not call it.
                if (MMStringUtils.isEmpty(commOnItemClickDelegate)) {
                    return;
                }

                // The key was fixed when the listener was attached, so each container always takes
                // the same branch.
                if (key.equals(HBGoodsFilterSubView.kFilterType.all.name())) {
                    resetItemViewNotAll(list, filterItemView);
                } else {
                    resetItemView(list, filterItemView);
                }

            }
        });
    }

    /**
     * Items are matched by identity, so exactly one entry gets the selection logic and blockAction
     * fires once per tap. Example: tapping price twice gives "shop_price"/"desc" after the first
     * tap and "shop_price"/"asc" after the second, while overall and sales are reset each time.
     */
    private void resetItemView(List<HBGoodsFilterItemSubView> list, HBGoodsFilterItemSubView filterItemView) {

        for (HBGoodsFilterItemSubView v : list) {
            if (v == filterItemView) {

                if (v.isSelected()) {
                    v.startAnimation();
                } else {
                    v.selectedAction();
                }

                // These values are read only after the item's direction has been updated, so the
                // stored string matches the arrows.
                selectedTypeName = filterItemView.getFilterType().getTypeName();
                selectedAscTxt = filterItemView.getIsAscString();

                fragmentDelegate.blockAction(kMainFragmentType.filter.name());

            } else {
                v.resetrItemView();
            }
        }

    }

    /**
     * Used only for the overall item. It leaves selectedTypeName and selectedAscTxt as they were
     * and reports the tap through commOnItemClickDelegate instead of fragmentDelegate.
     */
    private void resetItemViewNotAll(List<HBGoodsFilterItemSubView> list, HBGoodsFilterItemSubView filterItemView) {

        for (HBGoodsFilterItemSubView v : list) {
            if (v == filterItemView) {

                // A first tap sends the filter key with position 0; a tap while already selected
                // sends the "all" key through the one-argument call.
                if (!v.isSelected()) {
                    commOnItemClickDelegate.onItemClick(kMainFragmentType.filter.name(), 0);
                } else {
                    commOnItemClickDelegate.onItemClick(kFilterType.all.name());
                }

                // selectedAction makes both arrows visible again, so the top arrow is hidden once
                // more afterwards.
                v.selectedAction();
                v.hiddeTopImageutton();

            } else {
                v.resetrItemView();
            }
        }
    }

    /**
     * Creates the item inside its container and binds its type straight away, so its views are
     * ready before any listener is attached.
     */
    private HBGoodsFilterItemSubView addFilterItemSubView(Context context, LinearLayout linearLayout, kFilterType filterType) {
        HBGoodsFilterItemSubView filterItemSubView = new HBGoodsFilterItemSubView(context, linearLayout);
        filterItemSubView.withDataSource(filterType);
        return filterItemSubView;
    }

    public String getSelectedTypeName() {
        return selectedTypeName;
    }

    public void setSelectedTypeName(String selectedTypeName) {
        this.selectedTypeName = selectedTypeName;
    }

    public String getSelectedAscTxt() {
        return selectedAscTxt;
    }

    public void setSelectedAscTxt(String selectedAscTxt) {
        this.selectedAscTxt = selectedAscTxt;
    }

    /**
     * Sort options. getTypeName gives the key stored in selectedTypeName, and getTypeLabel gives
     * the text shown on the item.
     */
    public enum kFilterType {
        all,
        shopPrice,
        sales;

        /**
         * The empty default is never returned for the three declared constants.
         */
        public String getTypeName() {
            String txt = "";
            switch (this) {
                case all:
                    txt = "id";
                    break;
                case shopPrice:
                    txt = "shop_price";
                    break;
                case sales:
                    txt = "sales";
                    break;
            }
            return txt;
        }

        public String getTypeLabel() {
            String txt = "";
            switch (this) {
                case all:
                    txt = "综合排序";
                    break;
                case shopPrice:
                    txt = "价格";
                    break;
                case sales:
                    txt = "销量";
                    break;
            }
            return txt;
        }


    }

}
