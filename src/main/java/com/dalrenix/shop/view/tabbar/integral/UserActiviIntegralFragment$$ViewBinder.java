/*
 * Binds the eight views that UserActiviIntegralFragment uses. It finds each one by id in the
 * source that ButterKnife passes, casts it to the field's type and assigns it to the target.
 * unbind sets the same eight fields back to null. The fragment's setupView calls methods on
 * refresh, recyclerView, footer, loadmoreTextView and progressbar, so bind must have run before
 * it.
 */
package com.dalrenix.shop.view.tabbar.integral;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.canyinghao.canrecyclerview.CanRecyclerViewHeaderFooter;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.dalrenix.shop.R;

public class UserActiviIntegralFragment$$ViewBinder<T extends UserActiviIntegralFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout; castView then casts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.can_content_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.can_content_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    target.loadmoreTextView = finder.castView(view, R.id.loadmoreTextView, "field 'loadmoreTextView'");
    // The field is named footer, not after its id, and the description string follows the field
    // name.
    view = finder.findRequiredView(source, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    target.footer = finder.castView(view, R.id.canRecyclerViewHeaderFooter, "field 'footer'");
    view = finder.findRequiredView(source, R.id.linearlayout_bc, "field 'linearlayout_bc'");
    target.linearlayout_bc = finder.castView(view, R.id.linearlayout_bc, "field 'linearlayout_bc'");
    view = finder.findRequiredView(source, R.id.tv_profession_title, "field 'tv_profession_title'");
    target.tv_profession_title = finder.castView(view, R.id.tv_profession_title, "field 'tv_profession_title'");
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tv_integral'");
    target.tv_integral = finder.castView(view, R.id.tv_integral, "field 'tv_integral'");
  }

  @Override
  public void unbind(T target) {
    // Once these are cleared, fragment code that runs later must check for null, as blockAction
    // and onResume do for refresh.
    target.recyclerView = null;
    target.refresh = null;
    target.progressbar = null;
    target.loadmoreTextView = null;
    target.footer = null;
    target.linearlayout_bc = null;
    target.tv_profession_title = null;
    target.tv_integral = null;
  }
}
