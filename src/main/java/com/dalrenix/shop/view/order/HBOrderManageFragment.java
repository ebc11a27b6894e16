/*
 * Shows a user's orders as five pages, switched with a sliding tab strip. Each page is an
 * HBOrderManageItemFragment given one order status key. setupView builds the page fragments,
 * attaches them to a ViewPager through MyPagerAdapter, styles the tab strip and selects a starting
 * tab. Tab selection refreshes the chosen page by calling its onResume. Two buttons send order
 * requests whose success callbacks post message 3000 to the base handler.
 */
package com.dalrenix.shop.view.order;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalrenix.comm.util.MMConfigKey;
import com.dalrenix.comm.util.Printlog;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.request.OrderDetailRequest;
import com.dalrenix.shop.http.request.UserOrderRequest;
import com.dalrenix.shop.http.result.UserOrderResult;
import com.dalrenix.shop.http.result.UserOrderSubModel;
import com.dalrenix.shop.util.MMCommConfigure;

import java.util.ArrayList;

public class HBOrderManageFragment extends BaseFragment {

    /**
     * Holds the page fragments in tab order. Both the adapter and the tab listener read from this
     * list, so its indexes must match the tab positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Parallel to orderKeys. Index i gives the tab title and the status key for the same page, so
     * both arrays must keep the same length and order.
     */
    private final String[] mTitles = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private final String[] orderKeys = {"all", "unpayed", "unshipped", "shipped", "complete"};
    private MyPagerAdapter mAdapter;

    private SlidingTabLayout slidingTabLayout;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_order_manage;
    }

    @Override
    public void setupView(View view) {
        windowTitleText = "我的订单";
        windowTitleType = MMConfigKey.kWindowTitleType.normal;
        view.findViewById(R.id.orderManageButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.orderDetailButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.cancelOrderButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.confirmOrderButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.paymentPayButton).setOnClickListener(getCommOnClickListener());
        view.findViewById(R.id.detailCancelOrderButton).setOnClickListener(getCommOnClickListener());
        // The list is cleared first so that a second setupView call rebuilds five pages instead of
        // appending five more.
        mFragments.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(new HBOrderManageItemFragment(orderKeys[i]));
        }
        // The ViewPager and the tab strip are found in the activity's decor view, not in the
        // fragment's own view, so they may sit anywhere in the window.
        View vWindolw = getActivity().getWindow().getDecorView();
        ViewPager viewPager = ViewFindUtils.find(vWindolw, R.id.vp);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        // Splits the converted screen width equally across the pages. With five pages and a
        // converted width of 360, each tab is 72 wide; integer division drops any remainder.
        int tabItemWidth = MMCommConfigure.px2dip(screenWidth) / mFragments.size();

        Integer slidingTabColorSelectd = ContextCompat.getColor(getContext(), R.color.app_main_color);
        Integer slidingTabTextColorSelectd = ContextCompat.getColor(getContext(), R.color.text_title_color);

        slidingTabLayout = ViewFindUtils.find(vWindolw, R.id.slidingTabLayout);
        slidingTabLayout.setIndicatorColor(slidingTabColorSelectd);
        slidingTabLayout.setTextUnselectColor(slidingTabTextColorSelectd);
        slidingTabLayout.setTextSelectColor(slidingTabColorSelectd);
        slidingTabLayout.setTabWidth(tabItemWidth);
        slidingTabLayout.setTextsize(MMCommConfigure.SLIDINGTAB_TEXT_SIZE);
        slidingTabLayout.setTabPadding(0);
        slidingTabLayout.setViewPager(viewPager);
        // orderIndex picks the starting tab only if it is below the page count. Otherwise the
        // strip keeps its default tab.
        if (MMCommConfigure.orderIndex < mFragments.size()) {
            slidingTabLayout.setCurrentTab(MMCommConfigure.orderIndex);
        }
        // The listener is set after setCurrentTab, so choosing the starting tab does not go
        // through onTabSelect.
        slidingTabLayout.setOnTabSelectListener(onTabSelectListener);
    }

    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {
            // The position is checked against the list before use; onResume is called directly to
            // make the chosen page refresh.
            if (mFragments.size() > position) {
                Fragment fragment = mFragments.get(position);
                fragment.onResume();
            }
        }

        @Override
        public void onTabReselect(int position) {
        }
    };

    @Override
    public void addOnClickListener(View view) {
        // The base class handles the click first. Of the six buttons given the shared listener,
        // only these two cases are handled here.
        super.addOnClickListener(view);
        switch (view.getId()) {
            case R.id.orderManageButton: {
                requestUserOrder();
            }
            break;
            case R.id.orderDetailButton: {
                requestOrderDetail();
            }
            break;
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
            // A position beyond the titles falls back to the first title instead of throwing.
            return position >= mTitles.length ? mTitles[0] : mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    // MARK: - Requset
    private void requestUserOrder() {
        // Asks for the first page of orders with status "all". The result is only logged, and a
        // message is posted to the handler.
        UserOrderRequest request = new UserOrderRequest();
        request.setStatus("all");
        request.setPage(1);
        Router.userOrder.okHttpReuqest(request, UserOrderResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Printlog.i(errorMessage);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                UserOrderResult userOrderResult = (UserOrderResult) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + userOrderResult.getMessage());
            }
        });

    }


    private void requestOrderDetail() {
        OrderDetailRequest request = new OrderDetailRequest();
        // Uses a fixed order number, so every tap requests the same order's details.
        request.setOrder_sn("1706084382734445");
        Router.orderDetail.okHttpReuqest(request, UserOrderSubModel.class, new CallBackInterface() {
            @Override
            public void onFailure(int errorCode, String errorMessage) {
                Printlog.i(errorMessage);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String message) {
                // The cast matches the result class passed to okHttpReuqest above. The same
                // message code 3000 is sent as for the order list.
                UserOrderSubModel userOrderResult = (UserOrderSubModel) baseResult;
                baseViewHandler.sendEmptyMessage(3000);
                Printlog.i("onSuccess" + userOrderResult.getMessage());
            }
        });

    }

    /**
     * Only hands the message to the base class; this fragment adds no handling of its own for code
     * 3000.
     */
    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);
    }
}
