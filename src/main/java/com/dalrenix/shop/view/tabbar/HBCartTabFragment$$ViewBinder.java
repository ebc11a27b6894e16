/*
 * Binds six views of the cart screen into the matching fields of a HBCartTabFragment and releases
 * them again. bind looks up each view by id in source, casts it to the field's type and assigns
 * it, and unbind sets the same six fields back to null. The fields must therefore be declared
 * non-private in the fragment. The quoted text names the field in the lookup's error message.
 */
package com.dalrenix.shop.view.tabbar;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBCartTabFragment$$ViewBinder<T extends com.dalrenix.shop.view.tabbar.HBCartTabFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each id as mandatory, so a layout without one of these ids fails
    // here rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.navDeleteButton, "field 'navDeleteButton'");
    target.navDeleteButton = finder.castView(view, R.id.navDeleteButton, "field 'navDeleteButton'");
    view = finder.findRequiredView(source, R.id.bottomLinear, "field 'bottomLinear'");
    target.bottomLinear = finder.castView(view, R.id.bottomLinear, "field 'bottomLinear'");
    view = finder.findRequiredView(source, R.id.cartExpandableListView, "field 'cartExpandableListView'");
    target.cartExpandableListView = finder.castView(view, R.id.cartExpandableListView, "field 'cartExpandableListView'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // The select-all field is filled from the plain R.id.checkbox id, not from an id named after
    // the field.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'allCheckbox'");
    target.allCheckbox = finder.castView(view, R.id.checkbox, "field 'allCheckbox'");
    view = finder.findRequiredView(source, R.id.totalTextView, "field 'totalTextView'");
    target.totalTextView = finder.castView(view, R.id.totalTextView, "field 'totalTextView'");
  }

  @Override
  public void unbind(T target) {
    // unbind must clear the same fields that bind filled, so views do not outlive the fragment's
    // layout.
    target.navDeleteButton = null;
    target.bottomLinear = null;
    target.cartExpandableListView = null;
    target.status = null;
    target.allCheckbox = null;
    target.totalTextView = null;
  }
}
