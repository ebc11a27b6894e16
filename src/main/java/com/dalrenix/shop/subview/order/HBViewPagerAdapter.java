package com.dalrenix.shop.subview.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalrenix.comm.util.MMStringUtils;

import java.util.ArrayList;

/**
 * Pages a fixed list of fragments with matching tab titles, handing each page the fragment at its
 * position.
 */
public class HBViewPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    public HBViewPagerAdapter(FragmentManager supportFragmentManager,
                              ArrayList<Fragment> list,String[] titles) {
        super(supportFragmentManager);
        // Titles default to an empty array; unless both the list and the titles are non-empty, the
        // adapter keeps an empty fragment list and reports zero pages.
        this.titles = new String[0];
        if(!MMStringUtils.isEmpty(list) && !MMStringUtils.isEmpty(titles)) {
            this.fragmentList = list;
            this.titles = titles;
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the titles falls back to the first title. For example, 3 fragments with
        // 2 titles gives position 2 the title at index 0.
        if(position >= titles.length) {
            return this.titles[0];
        }
        return this.titles[position];
    }
}
