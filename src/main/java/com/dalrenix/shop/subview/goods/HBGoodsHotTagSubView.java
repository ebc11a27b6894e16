/*
 * Neither the constructor nor withDataSource changes any view or stored state.
 */
package com.dalrenix.shop.subview.goods;

import android.content.Context;
import android.widget.LinearLayout;

public class HBGoodsHotTagSubView {

    public HBGoodsHotTagSubView(Context context, LinearLayout superView) {

    }

    public void withDataSource() {
    }
}
