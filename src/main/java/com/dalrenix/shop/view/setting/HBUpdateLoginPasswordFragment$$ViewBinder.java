/*
 * Connects the seven views of the login-password page to its fields through ButterKnife. bind
 * finds each required id in the source, casts it to the field's type (TextView, EditText,
 * LinearLayout or Button) and stores it on the target. unbind sets all seven fields back to null.
 */
package com.dalrenix.shop.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBUpdateLoginPasswordFragment$$ViewBinder<T extends HBUpdateLoginPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field name when the layout lacks the id, so a renamed
    // view id surfaces here as a binding failure.
    view = finder.findRequiredView(source, R.id.phoneDesTextView, "field 'phoneDesTextView'");
    target.phoneDesTextView = finder.castView(view, R.id.phoneDesTextView, "field 'phoneDesTextView'");
    view = finder.findRequiredView(source, R.id.captchaEditText, "field 'captchaEditText'");
    target.captchaEditText = finder.castView(view, R.id.captchaEditText, "field 'captchaEditText'");
    view = finder.findRequiredView(source, R.id.passwordEditText, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.passwordEditText, "field 'passwordEditText'");
    view = finder.findRequiredView(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'");
    target.confirmPasswordEditText = finder.castView(view, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'");
    view = finder.findRequiredView(source, R.id.captchaLinearLayout, "field 'captchaLinearLayout'");
    target.captchaLinearLayout = finder.castView(view, R.id.captchaLinearLayout, "field 'captchaLinearLayout'");
    view = finder.findRequiredView(source, R.id.captchaTextView, "field 'captchaTextView'");
    target.captchaTextView = finder.castView(view, R.id.captchaTextView, "field 'captchaTextView'");
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field. A field added to bind needs its null reset here too.
    target.phoneDesTextView = null;
    target.captchaEditText = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.captchaLinearLayout = null;
    target.captchaTextView = null;
    target.submitButton = null;
  }
}
