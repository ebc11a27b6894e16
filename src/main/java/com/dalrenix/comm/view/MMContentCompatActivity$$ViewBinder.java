/*
 * Binds the status_ff view to the activity's field in bind, failing with ButterKnife's error if
 * the id is absent, and unbind sets the field back to null.
 */
package com.dalrenix.comm.view;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class MMContentCompatActivity$$ViewBinder<T extends MMContentCompatActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.status_ff, "field 'status_ff'");
    target.status_ff = finder.castView(view, R.id.status_ff, "field 'status_ff'");
  }

  @Override public void unbind(T target) {
    target.status_ff = null;
  }
}
