/*
 * Binds the ten view fields of the refund editing fragment to the views in its layout by resource
 * id, and clears them again. bind looks up each view in source through the finder and casts it to
 * the type of the field it fills. unbind sets the same ten fields back to null, so the fragment
 * keeps no references to those views.
 */
package com.dalrenix.shop.view.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBEditRefundFragment$$ViewBinder<T extends com.dalrenix.shop.view.refund.HBEditRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Holds each looked-up view briefly before the cast assigns it to its field.
    View view;
    // The quoted text names the field in the error that ButterKnife raises when a required id is
    // missing, so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.typeRefundSpinner, "field 'typeRefundSpinner'");
    // castView returns the type of the assigned field (Spinner here, EditText or Button
    // elsewhere); a view of another type makes binding fail.
    target.typeRefundSpinner = finder.castView(view, R.id.typeRefundSpinner, "field 'typeRefundSpinner'");
    view = finder.findRequiredView(source, R.id.causesRefundSpinner, "field 'causesRefundSpinner'");
    target.causesRefundSpinner = finder.castView(view, R.id.causesRefundSpinner, "field 'causesRefundSpinner'");
    view = finder.findRequiredView(source, R.id.numberLinearLayout, "field 'numberLinearLayout'");
    target.numberLinearLayout = finder.castView(view, R.id.numberLinearLayout, "field 'numberLinearLayout'");
    view = finder.findRequiredView(source, R.id.numberEditText, "field 'numberEditText'");
    target.numberEditText = finder.castView(view, R.id.numberEditText, "field 'numberEditText'");
    view = finder.findRequiredView(source, R.id.priceEditText, "field 'priceEditText'");
    target.priceEditText = finder.castView(view, R.id.priceEditText, "field 'priceEditText'");
    view = finder.findRequiredView(source, R.id.modeRefundSpinner, "field 'modeRefundSpinner'");
    target.modeRefundSpinner = finder.castView(view, R.id.modeRefundSpinner, "field 'modeRefundSpinner'");
    view = finder.findRequiredView(source, R.id.explainEditText, "field 'explainEditText'");
    target.explainEditText = finder.castView(view, R.id.explainEditText, "field 'explainEditText'");
    view = finder.findRequiredView(source, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    target.imagesLinearLayout = finder.castView(view, R.id.imagesLinearLayout, "field 'imagesLinearLayout'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
    view = finder.findRequiredView(source, R.id.cancelButton, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.cancelButton, "field 'cancelButton'");
  }

  @Override
  public void unbind(T target) {
    // The fields cleared here must match the fields assigned in bind; a field added to one method
    // needs the same line in the other.
    target.typeRefundSpinner = null;
    target.causesRefundSpinner = null;
    target.numberLinearLayout = null;
    target.numberEditText = null;
    target.priceEditText = null;
    target.modeRefundSpinner = null;
    target.explainEditText = null;
    target.imagesLinearLayout = null;
    target.submitButton = null;
    target.cancelButton = null;
  }
}
