/*
 * Pager adapter over prebuilt pages, one goods GridView per page.
 */
package com.dalrenix.shop.view.tabbar.home_pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 首页促销商品翻页：每页一个商品GridView
 */
public class HBPagerGoodsViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public HBPagerGoodsViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key returned by instantiateItem, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        // A view that still has a parent can't be added again; destroyItem removes it so the same
        // view can return later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
