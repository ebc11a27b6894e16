/*
 * Supplies a ViewPager with one fragment per address-region level through
 * FragmentListPagerAdapter, and lets the caller swap in a whole new fragment list when the levels
 * change.
 */
package com.dalrenix.shop.subview.address;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.dalrenix.comm.view.adapter.FragmentListPagerAdapter;

import java.util.List;

/**
 * 地址选择的页面适配器(每级地区一页)
 */
public class PagerAdapter extends FragmentListPagerAdapter {

    public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

    /** 页面列表变化后刷新 */
    public void dataSetChanged(List<Fragment> fragmentList) {
        // The new list replaces the inherited field by reference before the notify, so the pager's
        // count and pages come from it afterwards.
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    // 列表清空重建后，同一位置是新的页面
    @Override
    public long getItemId(int position) {
        // The id comes from the fragment object rather than its index, so after a rebuild a
        // position normally gets a new id whenever it holds a different fragment instance.
        return System.identityHashCode(fragmentList.get(position));
    }
}
