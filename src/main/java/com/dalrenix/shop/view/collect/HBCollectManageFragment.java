/*
 * Shows the goods and shop collection lists as two pages of a ViewPager with a SlidingTabLayout
 * above them. setupView fills mFragments, installs an adapter that reads mFragments and mTitles by
 * position, and gives every tab an equal share of the screen width. Selecting a tab calls the
 * chosen page's onResume again, so the page can reload its data. The pager and tab layout are
 * looked up in the activity's decor view, not in the fragment's own view.
 */
package com.dalrenix.shop.view.collect;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;

public class HBCollectManageFragment extends BaseFragment {

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final String[] mTitles = {
            "我的收藏"
            , "店铺收藏"
    };
    private MyPagerAdapter mAdapter;
    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // Guards the index, since a tab position may exceed the number of fragments added.
            if (mFragments.size() > position) {
                // onResume is called directly on the page. For HBGoodsCollectFragment this resets
                // it to page 1 and starts an auto refresh.
                mFragments.get(position).onResume();
            }
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_collect_manage;
    }

    @Override
    public void setupView(View view) {

        windowTitleText = "我的关注";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // The order must match mTitles, because the adapter uses one position to index both. Each
        // call to setupView appends two more fragments.
        mFragments.add(new HBGoodsCollectFragment());
        mFragments.add(new HBShopCollectFragment());

        View root = getActivity().getWindow().getDecorView();
        final ViewPager viewPager = ViewFindUtils.find(root, R.id.vp);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        Integer primaryColorId = ContextCompat.getColor(getContext(), R.color.app_main_color);
        Integer textUnselectColorId = ContextCompat.getColor(getContext(), R.color.text_title_color);

        // The tab widths are derived from the result of MMCommConfigure.px2dip(screenWidth).
        int slidingTabMaxSize = MMCommConfigure.px2dip(screenWidth);

        // Integer division over the two fragments added above. For example, 360 gives 180 per tab,
        // and 361 gives 180 with the remainder dropped. An empty list would divide by zero.
        int tabWidth = (int) (slidingTabMaxSize / mFragments.size());

        SlidingTabLayout slidingTabLayout = ViewFindUtils.find(root, R.id.slidingTabLayout);
        slidingTabLayout.setIndicatorColor(primaryColorId);
        slidingTabLayout.setTextUnselectColor(textUnselectColorId);
        slidingTabLayout.setTextSelectColor(primaryColorId);
        slidingTabLayout.setTabWidth(tabWidth);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setTextsize(MMCommConfigure.SLIDINGTAB_TEXT_SIZE);
        slidingTabLayout.setTabPadding(0f);
        slidingTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    /**
     * getCount comes from mFragments and titles come from mTitles, so mTitles needs at least as
     * many entries as mFragments.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem (int position) {
            return mFragments.get(position);
        }
    }
}
