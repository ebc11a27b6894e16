/*
 * Connects UserDepositAccountListFragment to its layout: bind finds six views by resource id in
 * source and assigns each to the fragment's package-private field, cast to the declared type, and
 * unbind sets all six back to null.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class UserDepositAccountListFragment$$ViewBinder<T extends UserDepositAccountListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field text, and castView fails the
    // same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    target.loadmoreTextView = finder.castView(view, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    view = finder.findRequiredView(source, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    target.footer = finder.castView(view, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    // btn_bind is the one view this binder adds beyond the five that UserAccountRecord's binder
    // handles.
    view = finder.findRequiredView(source, R.id.btn_bind, "field 'btn_bind'");
    target.btn_bind = finder.castView(view, R.id.btn_bind, "field 'btn_bind'");
  }

  /**
   * Clearing the fields releases the fragment's hold on the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refresh = null;
    target.progressbar = null;
    target.loadmoreTextView = null;
    target.footer = null;
    target.btn_bind = null;
  }
}
