/*
 * Hosts a three-page comment screen for one order. setupView builds three child fragments from the
 * same order number and puts them in a ViewPager through a FragmentPagerAdapter, then binds a
 * SlidingTabLayout to that pager. The adapter reads its page count and pages straight from
 * mFragments, so the list is filled before the adapter is set. Selecting a tab calls that page's
 * onResume directly, and resuming this fragment does the same for the shop page, so those pages
 * reload their data.
 */
package com.dalrenix.shop.view.comment;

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

public class HBCommentManageFragment extends BaseFragment {
    /**
     * Pages in tab order. The list is cleared and refilled on each setupView, so setting up again
     * does not add duplicate pages.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles by page index. getPageTitle falls back to the first title for any index past the
     * end.
     */
    private final String[] mTitles = {
            "待评价", "已评价", "服务评价"
    };

    private MyPagerAdapter mAdapter;
    /**
     * Kept apart from the list so onResume can reach the third page directly.
     */
    private HBCommentShopFragment commentShopFragment;


    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_comment_manage;
    }

    @Override
    public void setupView(View rootView) {
        windowTitleText = "评价";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        // Every page gets the order number from the arguments, so all three tabs work on the same
        // order.
        String orderSn = this.getArgumentsValue();
        mFragments.clear();
        mFragments.add(new HBCommentPendingFragment(orderSn));
        mFragments.add(new HBCommentDoneFragment(orderSn));
        commentShopFragment = new HBCommentShopFragment(orderSn);
        mFragments.add(commentShopFragment);


        // The pager and tab strip are searched for from the activity window's decor view, not from
        // rootView.
        View root = getActivity().getWindow().getDecorView();
        ViewPager mViewPager = ViewFindUtils.find(root,R.id.vp);


        // Using the child fragment manager ties the pages to this fragment's lifecycle.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);

        // Splits the width evenly by integer division. For example, if px2dip gives 360 and there
        // are three pages, each tab is 120 wide; any remainder is dropped.
        int tab_width = MMCommConfigure.px2dip(screenWidth) / mFragments.size();
        Integer color = ContextCompat.getColor(getContext(), R.color.app_main_color);
        Integer unselectColor = ContextCompat.getColor(getContext(), R.color.text_title_color);
        final SlidingTabLayout mTabLayout_3 = ViewFindUtils.find(root, R.id.slidingTabLayout);
        mTabLayout_3.setIndicatorColor(color);
        mTabLayout_3.setTextUnselectColor(unselectColor);
        mTabLayout_3.setTextSelectColor(color);
        mTabLayout_3.setTabWidth(tab_width);
        mTabLayout_3.setTextsize(MMCommConfigure.SLIDINGTAB_TEXT_SIZE);
        mTabLayout_3.setTabPadding(0);
        // The pager already has its adapter at this point, and the tab strip takes its titles from
        // it.
        mTabLayout_3.setViewPager(mViewPager);
        mTabLayout_3.setCurrentTab(0);
        mTabLayout_3.setOnTabSelectListener(onTabSelectListener);
    }

    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // The bounds check ignores positions past the list. The page's onResume is called by
            // hand so it reloads on every tab switch, not only on a lifecycle resume.
            if (mFragments.size() > position) {
                mFragments.get(position).onResume();
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // This stays null until setupView has run, so the check skips a resume that comes earlier.
        if (null != commentShopFragment) {
            commentShopFragment.onResume();
        }

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= mTitles.length) {
                return mTitles[0];
            }
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }


}
