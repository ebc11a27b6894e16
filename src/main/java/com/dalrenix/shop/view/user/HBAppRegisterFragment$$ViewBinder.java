/*
 * Attaches the registration screen's ten widgets to an HBAppRegisterFragment and clears them
 * again. bind looks up each required id in the source view and casts the view to its field's type.
 * unbind sets the same ten fields back to null, so both lists must change together.
 */
package com.dalrenix.shop.view.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBAppRegisterFragment$$ViewBinder<T extends HBAppRegisterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The layout must contain every id listed here. A missing id, or a view of the wrong type, makes
   * the finder fail and report the quoted field name.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.accountEditText, "field 'accountEditText'");
    target.accountEditText = finder.castView(view, R.id.accountEditText, "field 'accountEditText'");
    view = finder.findRequiredView(source, R.id.captchaEditText, "field 'captchaEditText'");
    target.captchaEditText = finder.castView(view, R.id.captchaEditText, "field 'captchaEditText'");
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.passwordEditText, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'");
    target.confirmPasswordEditText = finder.castView(view, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'");
    // The view with this id is cast to LinearLayout, so in the layout it must be a LinearLayout or
    // a subclass of it.
    view = finder.findRequiredView(source, R.id.captchaLinearLayout, "field 'captchaLinearLayout'");
    target.captchaLinearLayout = finder.castView(view, R.id.captchaLinearLayout, "field 'captchaLinearLayout'");
    view = finder.findRequiredView(source, R.id.captchaTextView, "field 'captchaTextView'");
    target.captchaTextView = finder.castView(view, R.id.captchaTextView, "field 'captchaTextView'");
    view = finder.findRequiredView(source, R.id.promCodeEditText, "field 'promCodeEditText'");
    target.promCodeEditText = finder.castView(view, R.id.promCodeEditText, "field 'promCodeEditText'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.agreementButton, "field 'agreementButton'");
    target.agreementButton = finder.castView(view, R.id.agreementButton, "field 'agreementButton'");
    view = finder.findRequiredView(source, R.id.registerButton, "field 'registerButton'");
    target.registerButton = finder.castView(view, R.id.registerButton, "field 'registerButton'");
  }

  /**
   * After this runs, the fragment's widget fields are null, so anything that fires later, such as
   * a countdown tick, finds them empty.
   */
  @Override public void unbind(T target) {
    target.accountEditText = null;
    target.captchaEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.captchaLinearLayout = null;
    target.captchaTextView = null;
    target.promCodeEditText = null;
    target.checkbox = null;
    target.agreementButton = null;
    target.registerButton = null;
  }
}
