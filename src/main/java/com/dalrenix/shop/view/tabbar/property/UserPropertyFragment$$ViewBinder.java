/*
 * Looks up the seven widgets of UserPropertyFragment in a source view by resource id, casts each
 * one to its field type and assigns it to the target, and clears those same fields on unbind. The
 * Finder does both the lookup and the cast, and the quoted string passed with each call names the
 * field for error messages. bind has to run before the fragment touches any of these fields, and
 * after unbind they are null again.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class UserPropertyFragment$$ViewBinder<T extends UserPropertyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView makes every id mandatory, so a layout missing one of them fails here instead
   * of leaving a null field. Six views are cast to TextView and money_detail to Button, so the
   * widget types in the layout must match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge'");
    target.tv_recharge = (TextView) finder.castView(view, R.id.tv_recharge, "field 'tv_recharge'");
    view = finder.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal'");
    target.tv_withdrawal = (TextView) finder.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'");
    view = finder.findRequiredView(source, R.id.tv_user_balance, "field 'tv_user_balance'");
    target.tv_user_balance = (TextView) finder.castView(view, R.id.tv_user_balance, "field 'tv_user_balance'");
    view = finder.findRequiredView(source, R.id.can_withdraw, "field 'can_withdraw'");
    target.can_withdraw = (TextView) finder.castView(view, R.id.can_withdraw, "field 'can_withdraw'");
    view = finder.findRequiredView(source, R.id.tv_time_allmoney, "field 'tv_time_allmoney'");
    target.tv_time_allmoney = (TextView) finder.castView(view, R.id.tv_time_allmoney, "field 'tv_time_allmoney'");
    view = finder.findRequiredView(source, R.id.no_withdraw, "field 'no_withdraw'");
    target.no_withdraw = (TextView) finder.castView(view, R.id.no_withdraw, "field 'no_withdraw'");
    view = finder.findRequiredView(source, R.id.money_detail, "field 'money_detail'");
    target.money_detail = (Button) finder.castView(view, R.id.money_detail, "field 'money_detail'");
  }

  /**
   * Nulls exactly the seven fields that bind set, dropping the fragment's references to the views;
   * any later use of them needs a new bind.
   */
  @Override public void unbind(T target) {
    target.tv_recharge = null;
    target.tv_withdrawal = null;
    target.tv_user_balance = null;
    target.can_withdraw = null;
    target.tv_time_allmoney = null;
    target.no_withdraw = null;
    target.money_detail = null;
  }
}
