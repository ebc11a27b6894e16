/*
 * Binds HBShopGoodsClassify's alarm_clock_expandablelist field to the view with that id when bind
 * runs, and clears the field again in unbind.
 */
package com.dalrenix.shop.view.shop;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

// Generated code from Butter Knife. Do not modify!
public class HBShopGoodsClassify$$ViewBinder<T extends com.dalrenix.shop.view.shop.HBShopGoodsClassify> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with this field description when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.alarm_clock_expandablelist, "field 'alarm_clock_expandablelist'");
    target.alarm_clock_expandablelist = finder.castView(view, R.id.alarm_clock_expandablelist, "field 'alarm_clock_expandablelist'");
  }

  @Override public void unbind(T target) {
    // Nulling the field drops the fragment's reference to the view.
    target.alarm_clock_expandablelist = null;
  }
}
