/*
 * Looks up the five views of the category tab's layout by id and stores each one, cast to its
 * widget type, in the matching field of an HBCategoryTabFragment. unbind later clears those same
 * fields. bind must run before the fragment uses any of them.
 */
package com.dalrenix.shop.view.tabbar;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBCategoryTabFragment$$ViewBinder<T extends HBCategoryTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup, and each found view is cast straight
    // into its field. The quoted field name labels the error ButterKnife raises when a required id
    // is missing or the view has the wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.navigationLayout, "field 'navigationLayout'");
    target.navigationLayout = finder.<LinearLayout>castView(view, R.id.navigationLayout, "field 'navigationLayout'");
    view = finder.findRequiredView(source, R.id.nestedScrollView, "field 'nestedScrollView'");
    target.nestedScrollView = finder.<NestedScrollView>castView(view, R.id.nestedScrollView, "field 'nestedScrollView'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.<ListView>castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.subSortLinearLayout, "field 'subSortLinearLayout'");
    target.subSortLinearLayout = finder.<LinearLayout>castView(view, R.id.subSortLinearLayout, "field 'subSortLinearLayout'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.<RelativeLayout>castView(view, R.id.status, "field 'status'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the five fields that bind set, so the fragment keeps no references to the old
    // view tree after unbinding.
    target.navigationLayout = null;
    target.nestedScrollView = null;
    target.listView = null;
    target.subSortLinearLayout = null;
    target.status = null;
  }
}
