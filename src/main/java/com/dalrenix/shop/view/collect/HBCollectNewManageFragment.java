/*
 * Shows the same two collection lists, goods and shop, in a NoScrollViewPager. A SegmentedGroup of
 * radio buttons switches between them instead of a tab strip. setupView fills mFragments and
 * installs the adapter, then attaches a listener that maps each radio button id to a fixed page
 * index. The listener reads the viewPager field, so it only works once setupView has assigned that
 * field.
 */
package com.dalrenix.shop.view.collect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RadioGroup;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view.viewpager.NoScrollViewPager;
import com.dalrenix.shop.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

public class HBCollectNewManageFragment extends BaseFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final String[] mTitles = {
            "商品收藏"
            , "商家收藏"
    };
    private MyPagerAdapter mAdapter;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_collect_manage_new;
    }

    /**
     * Kept as a field so the radio listener can move the pager after setupView ends.
     */
    private NoScrollViewPager viewPager;

    @Override
    public void setupView(View view) {

        windowTitleText = "收藏列表";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The goods page must be at index 0 and the shop page at index 1, matching the radio
        // mapping in onCheckedChangeListener.
        mFragments.add(new HBGoodsCollectFragment());
        mFragments.add(new HBShopCollectFragment());

        View root = getActivity().getWindow().getDecorView();
        viewPager = ViewFindUtils.find(root, R.id.viewpager);

        SegmentedGroup segmentedGroup = ViewFindUtils.find(root, R.id.segmentedGroup);

        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        segmentedGroup.setTintColor(ContextCompat.getColor(getContext(), R.color.goods_radiobutton_background_color));
        // Registered after the adapter is set, so setCurrentItem always has pages to move to.
        segmentedGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Checked ids other than the two radio buttons are ignored and leave the current page
     * unchanged.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
            switch (checkedId) {
                case R.id.goodsCollectRadioButton:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.shopCollectRadioButton:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    };

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter (FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount () {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle (int position) {
            // Indexes mTitles, which holds two entries, so positions beyond 1 would throw.
            return mTitles[position];
        }

        @Override
        public Fragment getItem (int position) {
            return mFragments.get(position);
        }
    }
}
