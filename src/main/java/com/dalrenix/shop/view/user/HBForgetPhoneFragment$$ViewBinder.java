/*
 * Attaches the password-recovery screen's number field and submit button to an
 * HBForgetPhoneFragment, and unbind sets both back to null. bind fails if either id is missing
 * from the source view or has the wrong type.
 */
package com.dalrenix.shop.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBForgetPhoneFragment$$ViewBinder<T extends HBForgetPhoneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accountEditText, "field 'accountEditText'");
    target.accountEditText = finder.castView(view, R.id.accountEditText, "field 'accountEditText'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
  }

  @Override public void unbind(T target) {
    target.accountEditText = null;
    target.submitButton = null;
  }
}
