/*
 * Connects the balance payment fragment to its layout: bind looks up the password field and the
 * submit button by id and assigns them, and unbind sets both back to null.
 */
package com.dalrenix.shop.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBBalancePayFragment$$ViewBinder<T extends HBBalancePayFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balanceEditText, "field 'balanceEditText'");
    target.balanceEditText = finder.castView(view, R.id.balanceEditText, "field 'balanceEditText'");
    // Both views are required, so a layout missing either id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.submitButton, "field 'submitButton'");
    target.submitButton = finder.castView(view, R.id.submitButton, "field 'submitButton'");
  }

  @Override public void unbind(T target) {
    target.balanceEditText = null;
    target.submitButton = null;
  }
}
