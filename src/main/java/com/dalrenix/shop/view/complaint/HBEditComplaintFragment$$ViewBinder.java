/*
 * Binds the six view fields of the complaint edit fragment to the views with matching ids in the
 * given source, and clears them again on unbind. bind must run before the fragment uses any of
 * these fields, and unbind only after it stops using them.
 */
package com.dalrenix.shop.view.complaint;

import android.view.View;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBEditComplaintFragment$$ViewBinder<T extends HBEditComplaintFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. Each required find is followed by a cast to the field's
    // declared type, and the quoted field name goes into the message if a view is missing.
    View view;
    view = finder.findRequiredView(source, R.id.typeSpinner, "field 'typeSpinner'");
    target.typeSpinner = finder.castView(view, R.id.typeSpinner, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.numberEditText, "field 'numberEditText'");
    target.numberEditText = finder.castView(view, R.id.numberEditText, "field 'numberEditText'");
    view = finder.findRequiredView(source, R.id.desEditText, "field 'desEditText'");
    target.desEditText = finder.castView(view, R.id.desEditText, "field 'desEditText'");

    view = finder.findRequiredView(source, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    target.imagesLinearLayout =
        finder.castView(view, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");

    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton =
        finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.cancelButton =
        finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is set back to null here, so the fragment must not read these views
    // after unbind.
    target.typeSpinner = null;
    target.numberEditText = null;
    target.desEditText = null;
    target.imagesLinearLayout = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
