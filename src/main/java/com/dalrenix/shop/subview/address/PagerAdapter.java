package com.dalrenix.shop.subview.address;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 地址选择的页面适配器(每级地区一页)
 */
public class PagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public PagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    /** 页面列表变化后刷新 */
    public void dataSetChanged(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    // 列表清空重建后，同一位置是新的页面
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragmentList.get(position));
    }
}
