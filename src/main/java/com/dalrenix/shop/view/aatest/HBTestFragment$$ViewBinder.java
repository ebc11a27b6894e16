/*
 * ButterKnife binder for HBTestFragment: bind finds the required spec container by id and stores
 * it in specLinearLayout, and unbind sets that field back to null.
 */
package com.dalrenix.shop.view.aatest;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBTestFragment$$ViewBinder<T extends com.dalrenix.shop.view.aatest.HBTestFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.specLinearLayout, "field 'specLinearLayout'");
    target.specLinearLayout = finder.castView(view, R.id.specLinearLayout, "field 'specLinearLayout'");
  }

  @Override public void unbind(T target) {
    target.specLinearLayout = null;
  }
}
