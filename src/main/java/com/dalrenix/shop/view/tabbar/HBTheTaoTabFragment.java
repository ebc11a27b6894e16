/*
 * Builds the recommended-videos tab. On setup it requests the video category list, and once the
 * result arrives it makes one WTRecommendVideo page per category and wires the pages to a
 * ViewPager with a scrollable TabLayout. The success callback only stores the result and posts a
 * message, and handlerUpdateView does the build when a result is held. Video playback shared
 * through GSYVideoManager is paused when the fragment pauses and released when it is destroyed.
 */
package com.dalrenix.shop.view.tabbar;

import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dalrenix.comm.util.MMStringUtils;
import com.dalrenix.comm.util.ViewFindUtils;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.http.handler.CallBackInterface;
import com.dalrenix.http.handler.Router;
import com.dalrenix.http.idea.request.BaseRequest;
import com.dalrenix.http.idea.result.BaseResult;
import com.dalrenix.shop.R;
import com.dalrenix.shop.http.result.VideoCateListResult;
import com.dalrenix.shop.util.MMCommConfigure;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;

/**
 * 主界面--推荐
 */

public class HBTheTaoTabFragment extends BaseFragment {


    private MyPagerAdapter mAdapter;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private TabLayout slidingTabLayout;
    /**
     * Set by the category request's success callback. Both the pager titles and the page list are
     * read from it, so its items and mFragments stay index-aligned.
     */
    private VideoCateListResult videoCateListResult;

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_thetao_tab;
    }

    @Override
    public void setupView(View v) {
        videoCate();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void handlerUpdateView(Message msg) {
        super.handlerUpdateView(msg);

        if (!MMStringUtils.isEmpty(videoCateListResult)) {
            updateView();
        }

    }

    private void updateView() {

        // Clearing first means a repeated update rebuilds the pages instead of adding duplicates.
        // Each page is keyed by its category id.
        mFragments.clear();
        for (int i = 0; i < videoCateListResult.getItems().size(); i++) {
            mFragments.add(new WTRecommendVideo(videoCateListResult.getItems().get(i).getId()));
        }

        // Both the tab layout and the pager are found from the activity's decor view rather than
        // from v, so they must be in the activity's window.
        View decorView = getActivity().getWindow().getDecorView();
        slidingTabLayout = ViewFindUtils.find(decorView, R.id.tabLayout);
        ViewPager viewPager = ViewFindUtils.find(decorView, R.id.vp);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);
        int indicatorWidth = mFragments.isEmpty() ? 0 : MMCommConfigure.px2dip(screenWidth) / mFragments.size();
        Integer white = ContextCompat.getColor(getContext(), R.color.white);
        // Tabs scroll sideways instead of being squeezed to the screen width, and
        // setupWithViewPager takes each tab's text from getPageTitle.
        slidingTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        slidingTabLayout.setupWithViewPager(viewPager);
    }

    private OnTabSelectListener onTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelect(int position) {

            if (mFragments.size() > position) {
                mFragments.get(position).onResume();
            }
        }

        @Override
        public void onTabReselect(int position) {

        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Pauses shared video playback so it does not keep playing once the tab is paused.
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video player once the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows mFragments, so it stays 0 until the first update.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions past the last category fall back to the first category's title; for
            // example, with three categories, position 3 gets the title of item 0.
            return position >= videoCateListResult.getItems().size() ? videoCateListResult.getItems().get(0).getTitle() : videoCateListResult.getItems().get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page rather than creating a new one.
            return mFragments.get(position);
        }
    }

    //视频分类
    private void videoCate() {
        BaseRequest baseRequest = new BaseRequest();
        Router.special.okHttpReuqest(baseRequest, VideoCateListResult.class, new CallBackInterface() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(BaseResult baseResult, String msg) {
                // Stores the result and leaves the view work to the handler. Failures only show
                // the message, so no pages are built.
                videoCateListResult = (VideoCateListResult) baseResult;


                baseViewHandler.sendEmptyMessage(3000);
            }
        });
    }


}
