/*
 * Builds a sort panel with a mask, an "all" option and a "new" option, adds it to the parent
 * layout, and reports taps to a CommOnItemClickDelegate. The shared click listener records the
 * choice in selectedIndex (0 for all, 1 for new) and passes the matching enum's title and name to
 * the delegate. A mask tap sends only the close name. The listener never touches the check marks,
 * so withDataSource must be called afterwards to show the mark of the chosen option.
 * kComplexFilterType supplies each option's title and sort direction.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.shop.R;

public class HBComplexFilterSubView {

    private Context context;
    private CommOnItemClickDelegate itemClickDelegate;
    private LinearLayout allCheckLinearLayout;
    private LinearLayout newCheckLinearLayout;
    private int selectedIndex = 0;

    public HBComplexFilterSubView(Context context, CommOnItemClickDelegate itemClickDelegate, LinearLayout superView) {
        this.context = context;
        this.itemClickDelegate = itemClickDelegate;
        // MATCH_PARENT in both directions lets the panel, including its mask, cover the whole
        // parent.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        View view = LayoutInflater.from(context).inflate(R.layout.include_goods_complex, null);
        view.setLayoutParams(layoutParams);
        superView.addView(view);
        View maskView = view.findViewById(R.id.maskLinearLayout);
        View allView = view.findViewById(R.id.allLinearLayout);
        View newView = view.findViewById(R.id.newLinearLayout);
        allCheckLinearLayout = (LinearLayout) view.findViewById(R.id.allCheckLinearLayout);
        newCheckLinearLayout = (LinearLayout) view.findViewById(R.id.newCheckLinearLayout);

        // All three views share one listener, which dispatches on the view id.
        maskView.setOnClickListener(onClickListener);
        allView.setOnClickListener(onClickListener);
        newView.setOnClickListener(onClickListener);

    }


    /**
     * Any selectedIndex other than 0 shows the "new" mark. INVISIBLE rather than GONE keeps the
     * hidden mark's space, so the rows do not shift.
     */
    public void withDataSource() {

        if (selectedIndex == 0) {
            allCheckLinearLayout.setVisibility(View.VISIBLE);
            newCheckLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            allCheckLinearLayout.setVisibility(View.INVISIBLE);
            newCheckLinearLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a delegate the tap is ignored, and selectedIndex also stays unchanged
            // because the return comes before the switch.
            if (MMStringUtils.isEmpty(itemClickDelegate)) {
                return;
            }
            switch (v.getId()) {
                case R.id.maskLinearLayout:
                    // Uses the single-argument overload and leaves selectedIndex as it was, so the
                    // previous choice survives closing.
                    itemClickDelegate.onItemClick(kComplexFilterType.complexFilter_close.name());
                    break;

                case R.id.allLinearLayout:
                    selectedIndex = 0;
                    kComplexFilterType allType = kComplexFilterType.complexFilter_all;
                    // Sends the title "综合", the constant name "complexFilter_all" and a fixed 0.
                    itemClickDelegate.onItemClick(allType.getComplexFilterTitle(), allType.name(), 0);
                    break;

                case R.id.newLinearLayout:
                    selectedIndex = 1;
                    kComplexFilterType newType = kComplexFilterType.complexFilter_new;
                    itemClickDelegate.onItemClick(newType.getComplexFilterTitle(), newType.name(), 0);
                    break;

                default:
                    break;
            }

        }
    };


    /**
     * The delegate receives these constants' name() strings, so renaming a constant changes the
     * value sent.
     */
    public enum kComplexFilterType {
        complexFilter_close,
        complexFilter_all,
        complexFilter_new,
        ;

        /**
         * complexFilter_close maps to an empty title. The other two constants map to "综合" and
         * "新品".
         */
        public String getComplexFilterTitle(){
            String title = "";
            switch (this) {
                case complexFilter_close:
                    title = "";
                    break;
                case complexFilter_all:
                    title = "综合";
                    break;
                case complexFilter_new:
                    title = "新品";
                    break;
                default:
                    break;
            }

            return title;
        }

        /**
         * 排序方向 desc / asc
         */
        public String getSelectedAscTxt() {


            // complexFilter_all maps to "desc", complexFilter_new to "asc", and close to an empty
            // string.
            String asc = "";
            switch (this) {
                case complexFilter_close:
                    asc = "";
                    break;
                case complexFilter_all:
                    asc = "desc";
                    break;
                case complexFilter_new:
                    asc = "asc";
                    break;
                default:
                    break;
            }

            return asc;
        }
    }

    /**
     * 获取到选中的字段
     */
    public String getComplexFilterColumn() {

        // Returns "id" whatever option is selected.
        String column = "id";

        return column;
    }

    /**
     * Stays 0 from construction until the new option is tapped.
     */
    public int getSelectedIndex() {

        return selectedIndex;
    }

}
