/*
 * ButterKnife binder that fills SDPayConfirmFragment's eight view fields from the inflated layout
 * in bind and clears the same eight fields in unbind. The fragment's layout must contain every id
 * bound here.
 */
package com.dalrenix.shop.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

/**
 * T is bounded by SDPayConfirmFragment so bind can write the fragment's package-private view
 * fields directly; those fields cannot be made private while this binder assigns them.
 */
public class SDPayConfirmFragment$$ViewBinder<T extends SDPayConfirmFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is found by id in source and then cast to the field's declared type.
     * findRequiredView throws when the id is absent, so a layout missing any of these ids fails
     * here instead of leaving a null field. The quoted string only names the field in that error
     * message.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orderSnTextView, "field 'orderSnTextView'");
        target.orderSnTextView = finder.castView(view, R.id.orderSnTextView, "field 'orderSnTextView'");
        view = finder.findRequiredView(source, R.id.priceTextView, "field 'priceTextView'");
        target.priceTextView = finder.castView(view, R.id.priceTextView, "field 'priceTextView'");
        view = finder.findRequiredView(source, R.id.moneyTextView, "field 'moneyTextView'");
        target.moneyTextView = finder.castView(view, R.id.moneyTextView, "field 'moneyTextView'");
        view = finder.findRequiredView(source, R.id.balanceTextView, "field 'balanceTextView'");
        target.balanceTextView = finder.castView(view, R.id.balanceTextView, "field 'balanceTextView'");
        view = finder.findRequiredView(source, R.id.alipayButton, "field 'alipayButton'");
        target.alipayButton = finder.castView(view, R.id.alipayButton, "field 'alipayButton'");
        view = finder.findRequiredView(source, R.id.weixinButton, "field 'weixinButton'");
        target.weixinButton = finder.castView(view, R.id.weixinButton, "field 'weixinButton'");
        view = finder.findRequiredView(source, R.id.balanceSwitch, "field 'balanceSwitch'");
        target.balanceSwitch = finder.castView(view, R.id.balanceSwitch, "field 'balanceSwitch'");
        view = finder.findRequiredView(source, R.id.balanceRelativeLayout, "field 'balanceRelativeLayout'");
        target.balanceRelativeLayout = finder.castView(view, R.id.balanceRelativeLayout, "field 'balanceRelativeLayout'");
    }

    /**
     * Nulls every field that bind set, in the same order, so the fragment drops its references to
     * the bound views; code that reads these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.orderSnTextView = null;
        target.priceTextView = null;
        target.moneyTextView = null;
        target.balanceTextView = null;
        target.alipayButton = null;
        target.weixinButton = null;
        target.balanceSwitch = null;
        target.balanceRelativeLayout = null;
    }
}
