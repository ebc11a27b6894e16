/*
 * Shows goods images full screen in a swipeable pager. getIntence packs a url list and a single
 * url into the fragment's arguments. setupView reads them back and installs an adapter that builds
 * one zoomable image view per page and loads its url over the network. The generated binder must
 * fill the pager and back-button fields before setupView uses them.
 */
package com.dalrenix.shop.view.goods;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.dalrenix.comm.image.MMImageUtil;
import com.dalrenix.comm.view.BaseFragment;
import com.dalrenix.comm.view_custom.PinchImageView;
import com.dalrenix.shop.R;

import java.util.ArrayList;
import java.util.List;

public class HBGoodsFullImageViewFragment extends BaseFragment {
    @Bind(R.id.full_iv_viewpager)
    ViewPager mViewPager;
    public static final String U_LIST = "list";
    public static final String U_S = "s";
    private List<String> mImgList;
    @Bind(R.id.navBackButton)
    View vBack;
    private String url;

    /**
     * Both values go into the arguments Bundle so they survive the fragment being recreated.
     * setupView reads them back under the same U_LIST and U_S keys.
     */
    public static Fragment getIntence(ArrayList<String> urlList, String url) {
        Bundle bundle = new Bundle();
        Fragment fragment = new HBGoodsFullImageViewFragment();
        bundle.putStringArrayList(U_LIST, urlList);
        bundle.putString(U_S, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_goods_full_iv;
    }

    @Override
    public void setupView(View view) {
        Bundle bundle = getArguments();
        mImgList = bundle.getStringArrayList(U_LIST);
        // A missing single url becomes an empty string rather than null.
        url = bundle.getString(U_S, "");
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Without a list, a single page shows the single url
                return mImgList != null && !mImgList.isEmpty() ? mImgList.size() : 1;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PinchImageView imageView = new PinchImageView(getContext());


                // With the list [a, b, c] there are three pages, and position 1 shows b. With a
                // null or empty list, the one page shows url.
                String temp = null;
                if (mImgList != null && !mImgList.isEmpty()) {
                    temp = mImgList.get(position);
                } else {
                    temp = url;
                }


                MMImageUtil.showNetImage(getContext(), imageView, temp);

                container.addView(imageView);
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its image view itself, so an identity check matches a
                // page to its view.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeView((View) object);
            }
        });

        vBack.setOnClickListener(getCommOnClickListener());
    }
}
