package com.dalrenix.shop.view.tabbar.property;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.shop.R;
import com.dalrenix.shop.subview.order.HBViewPagerAdapter;
import com.dalrenix.shop.util.MMCommConfigure;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * rechargeAll
 * 全部记录：充值记录 / 提现记录 两个标签
 */
public class RechargeAllFragment extends BaseFragment {

    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewPager;

    private final String[] mTitles = {"充值记录", "提现记录"};

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_recharge_all;
    }

    @Override
    public void setupView(View view) {
        slidingTabLayout = (SlidingTabLayout) view.findViewById(R.id.slidingTabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        windowTitleText = "全部记录";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new UserRechargeListFragment());
        fragments.add(new UserDepositListFragment());
        viewPager.setAdapter(new HBViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments, mTitles));
        slidingTabLayout.setTabWidth(MMCommConfigure.px2dip(screenWidth) / mTitles.length);
        slidingTabLayout.setViewPager(viewPager);
    }
}
