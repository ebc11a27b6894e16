/*
 * ButterKnife binder for HBFilterTestFragment: bind looks up the two required views in the source
 * by resource id, casts them and stores them in the fragment's fields. unbind sets the same two
 * fields back to null, so the fragment holds no views afterwards. A view missing from the layout
 * makes findRequiredView fail during binding.
 */
package com.dalrenix.shop.view.aatest;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBFilterTestFragment$$ViewBinder<T extends com.dalrenix.shop.view.aatest.HBFilterTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.allFilterLinearLayout, "field 'allFilterLinearLayout'");
    target.allFilterLinearLayout = finder.castView(view, R.id.allFilterLinearLayout, "field 'allFilterLinearLayout'");
    view = finder.findRequiredView(source, R.id.filterPullImageView, "field 'filterPullImageView'");
    target.filterPullImageView = finder.castView(view, R.id.filterPullImageView, "field 'filterPullImageView'");
  }

  @Override public void unbind(T target) {
    target.allFilterLinearLayout = null;
    target.filterPullImageView = null;
  }
}
