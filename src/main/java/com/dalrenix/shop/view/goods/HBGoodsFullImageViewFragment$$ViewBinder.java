/*
 * Binds the views of HBGoodsFullImageViewFragment. bind finds the pager and the back button in
 * source, requiring both ids to be present, and stores them in the target's package-visible
 * fields. unbind sets both fields back to null.
 */
package com.dalrenix.shop.view.goods;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBGoodsFullImageViewFragment$$ViewBinder<T extends HBGoodsFullImageViewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.full_iv_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.full_iv_viewpager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.navBackButton, "field 'vBack'");
        target.vBack = view;
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.vBack = null;
    }
}
