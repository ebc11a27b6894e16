/*
 * Reuses the two-column goods list but swaps the grid for a sideways-scrolling row. Images are
 * sized so about three items fit across the screen.
 */
package com.dalrenix.shop.subview.tabbar.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;

import com.dalrenix.comm.listener.CommOnItemClickDelegate;

/**
 *
 * @描述 首页横版商品(m_goods_floor_s3)：横向滑动的商品列表
 */
public class HBHomeTwoGoods3View extends HBHomeTwoGoodsView {

    public HBHomeTwoGoods3View(Context context, CommOnItemClickDelegate delegate, LinearLayout superView) {
        // The horizontal manager makes the list scroll sideways. Passing 3 as columns sets each
        // image to a third of the screen width minus the margins.
        super(context, delegate, superView, new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), 3);
    }
}
