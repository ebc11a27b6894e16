/*
 * Shows a three-tab coupon screen. setupView creates one HBCouponListFragment per title, each
 * built with a status code, and hands them to a ViewPager through HBViewPagerAdapter. It then
 * links that pager to a SlidingTabLayout styled with equal tab widths. The tab listener is created
 * in the constructor, but it reads mFragments, which only setupView fills. The back button leaves
 * the screen, and the other button opens the coupon center web page.
 */
package com.dalrenix.shop.view.coupon;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.comm.view.AppFragmentManage;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.subview.order.HBViewPagerAdapter;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;

public class HBCouponManageFragment extends BaseFragment {
    @Bind(R.id.couponback)
    Button couponback;
    @Bind(R.id.getcoupon_center)
    Button getcoupon_center;

    /**
     * Pages in title order, so index i here is also index i in the pager and in the tab strip.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private final String[] mTitles = {"未使用", "已使用", "已过期"};
    private OnTabSelectListener onTabSelectListener;

    /**
     * Status codes given to each list page. Their numeric order differs from the tab order; see
     * getCouponStatus.
     */
    public static final int STATUS_NORMAL = 0;
    private final int STATUS_INVALID = 1;
    private final int STATUS_USED = 2;

    public HBCouponManageFragment() {

        onTabSelectListener = new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab calls onResume on that page by hand. The size check skips
                // positions that have no page, as happens before setupView fills the list.
                if (mFragments.size() > position) {
                    mFragments.get(position).onResume();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        };

    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_coupon_manage;
    }

    @Override
    public void setupView(View view) {
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(new HBCouponListFragment(getCouponStatus(i)));
        }
        // The pager and tab strip are looked up in the activity's whole window, not in the view
        // passed to setupView.
        View rootView = getActivity().getWindow().getDecorView();
        ViewPager viewPager = (ViewPager) ViewFindUtils.find(rootView, R.id.viewPager);
        HBViewPagerAdapter viewPagerAdapter = new HBViewPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
        viewPager.setAdapter(viewPagerAdapter);
        // Splits the converted screen width evenly with integer division. For example, 361 / 3
        // gives a tab width of 120.
        int width = MMCommConfigure.px2dip(screenWidth);
        int tabWidth = width / mFragments.size();
        Integer indicatorColor = ContextCompat.getColor(getContext(), R.color.app_main_color);
        Integer textUnselectColor = ContextCompat.getColor(getContext(), R.color.text_title_color);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) ViewFindUtils.find(rootView, R.id.slidingTabLayout);
        slidingTabLayout.setIndicatorColor(indicatorColor);
        slidingTabLayout.setTextUnselectColor(textUnselectColor);
        slidingTabLayout.setTextSelectColor(indicatorColor);
        slidingTabLayout.setTabWidth(tabWidth);
        slidingTabLayout.setTextsize(MMCommConfigure.SLIDINGTAB_TEXT_SIZE);
        slidingTabLayout.setTabPadding(0);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnTabSelectListener(onTabSelectListener);
        couponback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backButtonOnClick();
            }
        });
        getcoupon_center.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCompatActivity(AppFragmentManage.base_webview, MMConfigKey.kBaseWebUrlType.coupon_center.subUrl());
            }
        });
    }

    /**
     * Maps a tab position to a status. 0 gives STATUS_NORMAL (0), 1 gives STATUS_USED (2), 2 gives
     * STATUS_INVALID (1), and any other position falls back to STATUS_NORMAL.
     */
    private int getCouponStatus(int position) {
        int status = STATUS_NORMAL;
        if (position == 1) {
            status = STATUS_USED;
        } else if (position == 2) {
            status = STATUS_INVALID;
        }
        return status;
    }
}
