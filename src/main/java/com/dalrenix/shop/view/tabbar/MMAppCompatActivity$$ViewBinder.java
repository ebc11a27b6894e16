/*
 * Connects the three @Bind fields of the tab activity to views found by id in the given source,
 * and sets those fields back to null on unbind.
 */
package com.dalrenix.shop.view.tabbar;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class MMAppCompatActivity$$ViewBinder<T extends MMAppCompatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so each field is
    // either set or binding stops; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.cartTempTextView, "field 'cartTempTextView'");
    target.cartTempTextView = finder.castView(view, R.id.cartTempTextView, "field 'cartTempTextView'");
    view = finder.findRequiredView(source, R.id.tabs_rg, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.tabs_rg, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the views be collected once the target no longer uses them.
    target.cartTempTextView = null;
    target.radioGroup = null;
    target.status = null;
  }
}
