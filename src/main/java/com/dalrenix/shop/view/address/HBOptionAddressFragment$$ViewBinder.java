/*
 * Binds HBOptionAddressFragment's single container field. bind finds the view with id
 * optionAddressLinearLayout in the source, fails if it is absent, casts it to LinearLayout and
 * stores it. unbind resets the field to null.
 */
package com.dalrenix.shop.view.address;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalrenix.shop.R;

public class HBOptionAddressFragment$$ViewBinder<T extends HBOptionAddressFragment> implements ButterKnife.ViewBinder<T> {
    public HBOptionAddressFragment$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.optionAddressLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.optionAddressLinearLayout, "field 'optionAddressLinearLayout'"), R.id.optionAddressLinearLayout, "field 'optionAddressLinearLayout'");
    }

    public void unbind(T target) {
        target.optionAddressLinearLayout = null;
    }
}
