/*
 * Connects the views of the settings fragment to its fields through ButterKnife. bind looks up
 * each of eleven required ids in the source with the Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets the same eleven fields back to null. bind
 * has to run once the layout is inflated and before setupView touches the fields, and any field
 * added to one method needs a matching line in the other.
 */
package com.dalrenix.shop.view.setting;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * T is bounded by HBSettingFragment so the binder can assign that fragment's package-private view
 * fields directly.
 */
public class HBSettingFragment$$ViewBinder<T extends HBSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source, and castView converts the result to the field's type. A layout missing one of these
    // ids, or using another widget type for it, stops binding at that line.
    view = finder.findRequiredView(source, R.id.loginPasswordLinearLayout, "field 'loginPasswordLinearLayout'");
    target.loginPasswordLinearLayout = finder.castView(view, R.id.loginPasswordLinearLayout, "field 'loginPasswordLinearLayout'");
    view = finder.findRequiredView(source, R.id.payPasswordLinearLayout, "field 'payPasswordLinearLayout'");
    target.payPasswordLinearLayout = finder.castView(view, R.id.payPasswordLinearLayout, "field 'payPasswordLinearLayout'");
    view = finder.findRequiredView(source, R.id.individualLinearLayout, "field 'individualLinearLayout'");
    target.individualLinearLayout = finder.castView(view, R.id.individualLinearLayout, "field 'individualLinearLayout'");
    view = finder.findRequiredView(source, R.id.authenticationLinearLayout, "field 'authenticationLinearLayout'");
    target.authenticationLinearLayout = finder.castView(view, R.id.authenticationLinearLayout, "field 'authenticationLinearLayout'");
    view = finder.findRequiredView(source, R.id.mechanicApplyLinearLayout, "field 'mechanicApplyLinearLayout'");
    target.mechanicApplyLinearLayout = finder.castView(view, R.id.mechanicApplyLinearLayout, "field 'mechanicApplyLinearLayout'");
    view = finder.findRequiredView(source, R.id.messageLinearLayout, "field 'messageLinearLayout'");
    target.messageLinearLayout = finder.castView(view, R.id.messageLinearLayout, "field 'messageLinearLayout'");
    view = finder.findRequiredView(source, R.id.cacheClearLinearLayout, "field 'cacheClearLinearLayout'");
    target.cacheClearLinearLayout = finder.castView(view, R.id.cacheClearLinearLayout, "field 'cacheClearLinearLayout'");
    view = finder.findRequiredView(source, R.id.feedbackLinearLayout, "field 'feedbackLinearLayout'");
    target.feedbackLinearLayout = finder.castView(view, R.id.feedbackLinearLayout, "field 'feedbackLinearLayout'");
    view = finder.findRequiredView(source, R.id.aboutLinearLayout, "field 'aboutLinearLayout'");
    target.aboutLinearLayout = finder.castView(view, R.id.aboutLinearLayout, "field 'aboutLinearLayout'");
    view = finder.findRequiredView(source, R.id.cacheTextView, "field 'cacheTextView'");
    target.cacheTextView = finder.castView(view, R.id.cacheTextView, "field 'cacheTextView'");
    view = finder.findRequiredView(source, R.id.logoutButton, "field 'logoutButton'");
    target.logoutButton = finder.castView(view, R.id.logoutButton, "field 'logoutButton'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind filled, so the fragment keeps no view references after
    // unbinding.
    target.loginPasswordLinearLayout = null;
    target.payPasswordLinearLayout = null;
    target.individualLinearLayout = null;
    target.authenticationLinearLayout = null;
    target.mechanicApplyLinearLayout = null;
    target.messageLinearLayout = null;
    target.cacheClearLinearLayout = null;
    target.feedbackLinearLayout = null;
    target.aboutLinearLayout = null;
    target.cacheTextView = null;
    target.logoutButton = null;
  }
}
