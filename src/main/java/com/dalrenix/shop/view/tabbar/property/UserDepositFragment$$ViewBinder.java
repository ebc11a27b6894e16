/*
 * Looks up the six views the withdrawal screen uses by resource id through the ButterKnife finder,
 * casts each one to its field's type and stores it in the fragment, and unbind clears the same six
 * fields. Every lookup is required, so ButterKnife fails at bind time if the layout lacks one of
 * the ids.
 */
package com.dalrenix.shop.view.tabbar.property;

import android.view.View;

import com.dalrenix.shop.R;

public class UserDepositFragment$$ViewBinder<T extends com.dalrenix.shop.view.tabbar.property.UserDepositFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn, and the quoted text passed with it only names
        // the field in an error message.
        View view;
        view = finder.findRequiredView(source, R.id.spinner_simple, "field 'spinner_simple'");
        target.spinner_simple = finder.castView(view, R.id.spinner_simple, "field 'spinner_simple'");
        view = finder.findRequiredView(source, R.id.deposit_recycleview, "field 'deposit_recycleview'");
        target.deposit_recycleview = finder.castView(view, R.id.deposit_recycleview, "field 'deposit_recycleview'");
        view = finder.findRequiredView(source, R.id.deposit_gridview, "field 'deposit_gridview'");
        target.deposit_gridview = finder.castView(view, R.id.deposit_gridview, "field 'deposit_gridview'");
        view = finder.findRequiredView(source, R.id.btn_desposit_submit, "field 'btn_desposit_submit'");
        target.btn_desposit_submit = finder.castView(view, R.id.btn_desposit_submit, "field 'btn_desposit_submit'");
        view = finder.findRequiredView(source, R.id.can_deposit_money, "field 'can_deposit_money'");
        target.can_deposit_money = finder.castView(view, R.id.can_deposit_money, "field 'can_deposit_money'");
        view = finder.findRequiredView(source, R.id.rl_add_deposit, "field 'rl_add_deposit'");
        target.rl_add_deposit = finder.castView(view, R.id.rl_add_deposit, "field 'rl_add_deposit'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field releases the views, so the fragment keeps no reference to a view tree
        // it no longer shows.
        target.spinner_simple = null;
        target.deposit_recycleview = null;
        target.deposit_gridview = null;
        target.btn_desposit_submit = null;
        target.can_deposit_money = null;
        target.rl_add_deposit = null;
    }
}
