/*
 * Copies the fragment's text field and two buttons out of a view hierarchy into the fragment's
 * fields, and clears them again later. bind must run before the fragment uses those fields.
 */
package com.dalrenix.shop.view.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBRefundTrackingFragment$$ViewBinder<T extends com.dalrenix.shop.view.refund.HBRefundTrackingFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup raises an error that names the field if its id is missing, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.trackingEditText, "field 'trackingEditText'");
    target.trackingEditText = finder.castView(view, R.id.trackingEditText, "field 'trackingEditText'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references, so the fragment must not touch them again
    // until bind runs.
    target.trackingEditText = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
