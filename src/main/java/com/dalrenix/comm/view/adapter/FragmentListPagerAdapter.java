/*
 * Pager adapter whose pages are the given fragment list, one fragment per position.
 */
package com.dalrenix.comm.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 以 Fragment 列表为页面的 ViewPager 适配器
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    protected List<? extends Fragment> fragmentList;

    public FragmentListPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
