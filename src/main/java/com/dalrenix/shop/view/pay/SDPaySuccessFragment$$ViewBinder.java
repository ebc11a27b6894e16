/*
 * ButterKnife binder for SDPaySuccessFragment. bind looks up its single container by id, failing
 * if the layout lacks it, and assigns it to the fragment's field; unbind sets that field back to
 * null.
 */
package com.dalrenix.shop.view.pay;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class SDPaySuccessFragment$$ViewBinder<T extends SDPaySuccessFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.orderSnLinearLayout, "field 'orderSnLinearLayout'");
        target.orderSnLinearLayout = finder.castView(view, R.id.orderSnLinearLayout, "field 'orderSnLinearLayout'");
    }

    @Override public void unbind(T target) {
        target.orderSnLinearLayout = null;
    }
}
